/*
 * Fetches the support-center list in the background and parses it with BannerListParser. On the UI
 * thread it then binds the list to the support center's list view through a new
 * SupportCenterAdapter and hides the progress indicator.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.SupportItem;
import com.bellevik.szkj.findjob.parser.BannerListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class LoadSupportListTask extends AsyncTask<String, Void, List<SupportItem>> {

    final LeftMenuSupportCenter supportCenter;

    LoadSupportListTask(LeftMenuSupportCenter supportCenter) {
        this.supportCenter = supportCenter;
    }
    @Override
    protected  List<SupportItem> doInBackground(String... params) {
        return fetchSupportList(params);
    }

    protected List<SupportItem> fetchSupportList(String... params) {
        // Also stores the parsed list in supportCenter.helpItems, written from the worker thread,
        // so the field is set before onPostExecute runs.
        supportCenter.helpItems = new BannerListParser().parseBanners(new HttpHelper().httpGet(params[0]));
        return supportCenter.helpItems;
    }

    @Override
    protected void onPostExecute(List<SupportItem> supportItems) {
        showSupportList(supportItems);
    }

    protected void showSupportList(List<SupportItem> supportItems) {
        super.onPostExecute(supportItems);
        supportCenter.helpListView.setAdapter(new SupportCenterAdapter(supportCenter, supportCenter, supportItems));
        supportCenter.helper.hideProgress();
    }
}
