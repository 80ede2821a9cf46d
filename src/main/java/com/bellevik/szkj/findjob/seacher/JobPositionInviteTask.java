/*
 * Fetches invite notices off the UI thread and passes them to the owning
 * JobPositionInviteActivity. The background step parses the response with CompanyNoticeListParser
 * and stores the list on activity.inviteList. The result step then runs on the UI thread, asks the
 * activity to show the list and hides the progress indicator.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.CategoryItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.CompanyNoticeListParser;

import java.util.List;

class JobPositionInviteTask extends AsyncTask<String, Void, List<CategoryItem>>{

    final JobPositionInviteActivity activity;
    JobPositionInviteTask(JobPositionInviteActivity activity){
        this.activity = activity;
    }

    @Override
        protected List<CategoryItem> doInBackground(String... params) {
            return requestInBackground(params);
        }

    @Override
    protected void onPostExecute(List<CategoryItem> inviteList) {
        showResult(inviteList);
    }

    /**
     * Only params[0] is read, so execute needs at least one URL; activity.inviteList is written
     * from the worker thread.
     */
    protected List<CategoryItem> requestInBackground(String... params) {
        activity.inviteList = new CompanyNoticeListParser().parseCompanyNotices(new HttpHelper().httpGet(params[0]));
        return activity.inviteList;
    }

    protected void showResult(List<CategoryItem> inviteList) {
        super.onPostExecute(inviteList);
        activity.showInvites(inviteList);
        activity.appHelper.hideProgress();
    }


}
