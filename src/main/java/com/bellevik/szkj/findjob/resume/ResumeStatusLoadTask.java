/*
 * AsyncTask that reads how complete each section of the current resume is and shows it in
 * CreateStandardResumeActivity. The background step waits, fetches the create-resume URL for the
 * resumeId in prefs, and copies the resume name and five status integers from the reply's data
 * object into a ResumeStatus. The UI step writes the name into titleView and, for each section, 完整
 * or 不完整.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;
import android.util.Log;

import com.bellevik.szkj.findjob.model.ResumeStatus;
import com.bellevik.szkj.findjob.account.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ResumeStatusLoadTask extends AsyncTask<String, Object, ResumeStatus> {
    final CreateStandardResumeActivity activity;

    ResumeStatusLoadTask(CreateStandardResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResumeStatus doInBackground(String[] urls) {
        return fetchResumeStatus(urls);
    }

    protected ResumeStatus fetchResumeStatus(String... urls) {
        try {
            // A fixed 500 ms pause comes before the request. An interrupt only prints its stack,
            // and the request still goes out.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ResumeStatus resumeStatus = new ResumeStatus();
        // The urls argument is not used; the URL is built from the resumeId stored in prefs.
        String jsonStr = this.activity.jsonHelper.httpGet(ApiUrls.baseUrl + "api/per-resume/create-resume/resume_id/" + this.activity.prefs.getUserPref("resumeId"));
        JSONTokener jsonParser = new JSONTokener(jsonStr);
        // A bad body or a missing key stops the copying at that point. The partly filled object is
        // still returned, with the later fields left as ResumeStatus starts them.
        try {
            JSONObject response = new JSONObject(jsonParser);
            JSONObject data = response.getJSONObject("data");
            resumeStatus.setResumeName(data.getString("resumename"));
            resumeStatus.setUserStatus(data.getInt("user_status"));
            resumeStatus.setJobIntentStatus(data.getInt("jobintent_status"));
            resumeStatus.setIntroStatus(data.getInt("intro_status"));
            resumeStatus.setEducationStatus(data.getInt("education_status"));
            resumeStatus.setExperienceStatus(data.getInt("experience_status"));
            Log.e("Example.edit__titleId......", this.activity.prefs.getUserPref("resumeId"));
            return resumeStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            return resumeStatus;
        }
    }

    protected void showResumeStatus(ResumeStatus resumeStatus) {
        super.onPostExecute(resumeStatus);
        this.activity.titleView.setText(resumeStatus.getResumeName());
        // Each status is compared with 1, so any other value shows 不完整.
        if (resumeStatus.getUserStatus() == 1) {
            this.activity.personalView.setText("完整");
        } else {
            this.activity.personalView.setText("不完整");
        }
        if (resumeStatus.getEducationStatus() == 1) {
            this.activity.eduView.setText("完整");
        } else {
            this.activity.eduView.setText("不完整");
        }
        if (resumeStatus.getJobIntentStatus() == 1) {
            this.activity.intensionView.setText("完整");
        } else {
            this.activity.intensionView.setText("不完整");
        }
        if (resumeStatus.getExperienceStatus() == 1) {
            this.activity.experienceView.setText("完整");
        } else {
            this.activity.experienceView.setText("不完整");
        }
        if (resumeStatus.getIntroStatus() == 1) {
            this.activity.commentView.setText("完整");
        } else {
            this.activity.commentView.setText("不完整");
        }
    }

    @Override
    protected void onPostExecute(ResumeStatus resumeStatus) {
        showResumeStatus(resumeStatus);
    }
}
