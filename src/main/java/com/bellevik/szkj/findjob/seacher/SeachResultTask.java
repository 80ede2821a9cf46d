/*
 * Loads one page of job search results off the UI thread and merges it into the owning
 * SeachResultActivity. The request goes through the activity's own httpHelper. The parser receives
 * the activity along with the response body, and the header text afterwards reads
 * activity.totalCount. The activity's loading flag decides whether the page starts a new list or
 * extends the one already shown.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.AsyncTask;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.parser.JobListParser;

import java.util.List;

class SeachResultTask extends AsyncTask<String, Void, List<JobItem>> {

    final SeachResultActivity activity;
    SeachResultTask(SeachResultActivity activity){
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
        return new JobListParser().parseJobsWithCount(activity.httpHelper.httpGet(params[0]),activity);
    }

    protected void showResult(List<JobItem> jobItem) {
        super.onPostExecute(jobItem);
        activity.countView.setText("为您找到"+activity.totalCount+"个类似职位");
        // With loading false the page is shown as a fresh result set, the page counter advances
        // and the progress indicator is hidden; otherwise the page is appended and the existing
        // adapter is notified.
        if(!activity.loading){
            activity.showResults(jobItem);
            activity.page++;
            activity.appHelper.hideProgress();
        }else {
            activity.appendResults(jobItem);
            activity.adapter.notifyDataSetChanged();
        }
        // Every page is also added to resultList, whichever branch ran, and the footer's progress
        // bar is hidden in both cases.
        activity.resultList.addAll(jobItem);
        activity.footerView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
