/*
 * Fetches sent-back job entries off the UI thread and passes them to the owning
 * JobSendBackActivity. Parsing uses JobParser rather than JobListParser. The parsed list is stored
 * on activity.sendBackList from the worker thread and then passed to showSendBacks on the UI
 * thread.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.JobParser;

import java.util.List;

class JobSendBackTask extends AsyncTask<String, Void, List<JobItem>> {

    final JobSendBackActivity activity;
    JobSendBackTask(JobSendBackActivity activity){
        this.activity = activity;
    }

    @Override
        protected List<JobItem> doInBackground(String... params) {
            return requestInBackground(params);
        }

    @Override
    protected void onPostExecute(List<JobItem> sendBackList) {
        showResult(sendBackList);
    }

    /**
     * Only params[0] is read, so execute needs at least one URL.
     */
    protected List<JobItem> requestInBackground(String... params) {
        activity.sendBackList = new JobParser().parseJobs(new HttpHelper().httpGet(params[0]));
        return activity.sendBackList;
    }

    protected void showResult(List<JobItem> sendBackList) {
        super.onPostExecute(sendBackList);
        activity.showSendBacks(sendBackList);
    }
}
