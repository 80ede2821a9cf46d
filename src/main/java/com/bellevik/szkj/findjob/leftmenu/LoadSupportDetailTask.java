/*
 * Loads one support-center article in the background and shows it on the detail activity.
 * doInBackground fetches and parses it through fetchSupportDetail, and onPostExecute hands the
 * result to showSupportDetail on the UI thread, where null means failure.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.SupportItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class LoadSupportDetailTask extends AsyncTask<String, Void, SupportItem> {
    final LeftMenuSupportCenterDetailActivity detailActivity;

    LoadSupportDetailTask(LeftMenuSupportCenterDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    protected SupportItem doInBackground(String... params) {
        return fetchSupportDetail(params);
    }

    /**
     * params[0] is the detail URL. The response must hold a "data" object with "title" and "body"
     * strings; for a failed request or any other response, null is returned.
     */
    protected SupportItem fetchSupportDetail(String... params) {
        SupportItem item = new SupportItem();
        String response = new HttpHelper().httpGet(params[0]);
        JSONTokener tokener = new JSONTokener(response);
        try {
            // A missing "data", "title" or "body" throws an exception that is caught below, so a
            // partly filled item is never returned.
            JSONObject dataObject = new JSONObject(tokener).getJSONObject("data");
            item.setTitle(dataObject.getString("title"));
            item.setBody(dataObject.getString("body"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    @Override
    protected void onPostExecute(SupportItem supportItem) {
        showSupportDetail(supportItem);
    }

    protected void showSupportDetail(SupportItem item) {
        super.onPostExecute(item);
        if (item == null) {
            // A new Session is built here only to show the network error.
            new Session(detailActivity).showNetworkError();
            return;
        }
        detailActivity.titleView.setText(item.getTitle().toString());
        // The body is shown with two tab characters in front of it.
        detailActivity.contentView.setText("\t\t" + item.getBody().toString());
    }
}
