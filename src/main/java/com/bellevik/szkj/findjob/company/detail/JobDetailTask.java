/*
 * Loads one job's details off the UI thread and fills JobDeatilFragment's views with them.
 * doInBackground passes the URL array to fetchJobDetail, which fetches it with HttpHelper, parses
 * it and stores the result in the fragment's jobDetail. onPostExecute, on the UI thread, calls
 * showJobDetail, which sets the texts, hides the remark line when there is no remark, sets the
 * apply and blacklist buttons from the statuses, and hides the progress.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.AsyncTask;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.parser.JobDetailParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class JobDetailTask extends AsyncTask {

    final JobDeatilFragment fragment;

    JobDetailTask(JobDeatilFragment fragment){
        super();
        this.fragment =fragment;
    }

    protected JobItem fetchJobDetail(String... url) {

        HttpHelper httpHelper = new HttpHelper();
        JobDetailParser parser = new JobDetailParser();
        // Stored on the fragment because BlacklistButtonListener later reads its blacklist status and
        // id.
        fragment.jobDetail = parser.parseJobDetail(httpHelper.httpGet(url[0]));
        return fragment.jobDetail;
    }

    protected void showJobDetail(JobItem jobItem) {
        // The base AsyncTask.onPostExecute does nothing, so this call has no effect on the result.
        super.onPostExecute(jobItem);
        fragment.titleView.setText(jobItem.getTitle());
        fragment.salaryView.setText(jobItem.getSalary());
        // Company name and detail are joined as name, tab, bar, tab, detail, for example
        // "A\t|\tB".
        fragment.companyView.setText(jobItem.getCompanyName()+"\t|\t"+jobItem.getCompanyDetail());
        fragment.educationView.setText(jobItem.getEducation());
        fragment.experienceView.setText(jobItem.getExperience());
        fragment.workPlaceView.setText(jobItem.getWorkPlace());
        // Appending an empty string makes the value text; for an int this avoids the setText(int)
        // overload, which treats its argument as a string resource id.
        fragment.numberView.setText(jobItem.getNumber()+"");
        fragment.requirementView.setText(jobItem.getRequirement());
        fragment.publishTimeView.setText(jobItem.getPublishTime());

        // An empty remark hides the view with id line; remarkView then keeps its layout text.
        if (jobItem.getRemark().length() != 0){
            fragment.remarkView.setText(jobItem.getRemark());
        } else {
            fragment.rootView.findViewById(R.id.line).setVisibility(View.GONE);
        }

        // Status 1 means already applied, so the button is disabled, greyed and relabelled the
        // same way ApplyResultHandler does after a successful apply.
        if (jobItem.getApplyStatus() == 1){
            fragment.applyButton.setText("已经申请");
            fragment.applyButton.setClickable(false);
            fragment.applyButton.setBackgroundResource(R.drawable.button_grey);
        } else {
            fragment.applyButton.setText("投递简历");
            fragment.applyButton.setBackgroundResource(R.drawable.button_green);
        }

        // Status 1 shows the cancel label, matching BlacklistButtonListener, which removes from the
        // blacklist on any non-zero status.
        if (jobItem.getBlacklistStatus() == 1){
            fragment.blacklistButton.setText("取消拉黑");
        } else {
            fragment.blacklistButton.setText("加入黑名单");
        }

        // Hides the progress that initViews showed before starting this task.
        fragment.helper.hideProgress();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute is called with a String[] and that array is passed through as the varargs array
        // itself, so the cast holds.
        return fetchJobDetail((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showJobDetail((JobItem)result);
    }
}
