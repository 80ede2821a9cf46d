/*
 * Loads a resume's job intention and fills six text views on the intention screen. doInBackground
 * fetches with its own HttpHelper and parses the reply with JobWantedParser into a
 * ResumeBasicInfo. onPostExecute hands that object to onJobIntensionLoaded on the UI thread.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ResumeBasicInfo;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.JobWantedParser;

class JobIntensionLoadTask extends AsyncTask<String, String, ResumeBasicInfo> {
    final ResumeJobIntensionActivity activity;

    JobIntensionLoadTask(ResumeJobIntensionActivity activity) {
        this.activity = activity;
    }

    protected ResumeBasicInfo fetchJobIntension(String... jobUrls) {
        HttpHelper httpRequester = new HttpHelper();
        JobWantedParser jobParser = new JobWantedParser();
        // Only the first URL is read, any further ones are ignored, and an empty argument list
        // throws here.
        return jobParser.parseJobWanted(httpRequester.httpGet(jobUrls[0]));
    }

    protected void onJobIntensionLoaded(ResumeBasicInfo result) {
        super.onPostExecute(result);
        // Each field is copied only when it is non-null, so a field the reply lacks keeps whatever
        // text the view already had. For example, a reply with only a salary changes salaryText
        // alone.
        if (result.getJobStatus() != null) {
            activity.jobStatusText.setText(result.getJobStatus());
        }
        if (result.getSalary() != null) {
            activity.salaryText.setText(result.getSalary());
        }
        if (result.getIntension() != null) {
            activity.intensionText.setText(result.getIntension());
        }
        if (result.getJobType() != null) {
            activity.jobTypeText.setText(result.getJobType());
        }
        if (result.getIndustry() != null) {
            activity.industryText.setText(result.getIndustry());
        }
        if (result.getApplyJob() != null) {
            activity.applyJobText.setText(result.getApplyJob());
        }
    }

    // You can say the type varargs as like array
    // So in this case, we can pass the more than one string as arguments
    @Override
    protected ResumeBasicInfo doInBackground(String... jobUrls) {
        return fetchJobIntension(jobUrls);
    }

    @Override
    protected void onPostExecute(ResumeBasicInfo result) {
        onJobIntensionLoaded(result);
    }
}
