/*
 * Fetches recommended jobs off the UI thread and binds them to the owning JobRecommendActivity's
 * list. The background step parses the response for the first URL argument with JobListParser and
 * keeps it on activity.recommendList. The UI-thread step builds a JobPostingAdapter with the
 * list_item_job_post row layout, attaches it to activity.listView and hides the progress
 * indicator.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.JobPostingAdapter;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.JobListParser;

import java.util.List;

class JobRecommendTask extends AsyncTask<String, Void, List<JobItem>> {

    final JobRecommendActivity activity;
    JobRecommendTask(JobRecommendActivity activity){
        this.activity = activity;
    }

    @Override
    protected List<JobItem> doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(List<JobItem> jobItem) {
        showResult(jobItem);
    }

    protected List<JobItem> requestInBackground(String... params) {
        activity.recommendList = new JobListParser().parseJobs(new HttpHelper().httpGet(params[0]));
        return activity.recommendList;
    }

    protected void showResult(List<JobItem> jobItem) {
        super.onPostExecute(jobItem);
        // A new adapter over this result alone replaces any earlier one on every run, so earlier
        // results are not kept in the list.
        activity.adapter = new JobPostingAdapter(activity, R.layout.list_item_job_post, jobItem);
        activity.listView.setAdapter(activity.adapter);
        activity.appHelper.hideProgress();
    }


}
