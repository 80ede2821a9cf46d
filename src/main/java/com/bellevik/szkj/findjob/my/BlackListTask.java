/*
 * Fetches the given URL off the UI thread and parses the body into job items. It then hands them
 * to the blacklist activity on the UI thread for display.
 */
package com.bellevik.szkj.findjob.my;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.CompanyListParser;

import java.util.List;

class BlackListTask extends AsyncTask<String, Integer, List<JobItem>> {

    private final MyBlackListActivity activity;

    BlackListTask(MyBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<JobItem> doInBackground(String... params) {
        HttpHelper helper = new HttpHelper();
        // params[0] is the full request URL, which is the blacklist base URL with the user id
        // appended.
        String response = helper.httpGet(params[0]);
        CompanyListParser parser = new CompanyListParser();
        return parser.parseCompanies(response);
    }

    @Override
    protected void onPostExecute(List<JobItem> result) {
        super.onPostExecute(result);
        activity.showList(result);
    }
}
