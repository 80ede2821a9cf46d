/*
 * Worker thread that saves the work experience form of AddWorkExperienceActivity. It posts the
 * activity's buildParams to the create endpoint, or to the edit endpoint with jobId. It stores the
 * parsed reply in the activity's saveResult and reports it through toastHandler.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.account.ApiUrls;

class WorkExperienceSaveThread extends Thread {
    final AddWorkExperienceActivity activity;

    WorkExperienceSaveThread(AddWorkExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // No id yet means a new entry, otherwise the existing one is edited
            if (this.activity.jobId == null) {
                FeedbackResultParser feedbackResultParser = new FeedbackResultParser();
                this.activity.saveResult = feedbackResultParser.parseFeedback(this.activity.jsonHelper.httpPost(this.activity.buildParams(), ApiUrls.baseUrl + "api/per-resume/create-workexperience"));
            } else {
                FeedbackResultParser feedbackResultParser = new FeedbackResultParser();
                this.activity.saveResult = feedbackResultParser.parseFeedback(this.activity.jsonHelper.httpPost(this.activity.buildParams(), ApiUrls.baseUrl + "api/per-resume/edit-workexperience/id/" + this.activity.jobId));
            }
            // The code and message go to toastHandler as what and obj. The activity finishes whatever
            // the code is.
            Message msg = new Message();
            msg.what = this.activity.saveResult.getCode();
            msg.obj = this.activity.saveResult.getMessage().toString();
            this.activity.toastHandler.sendMessage(msg);
            this.activity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception the activity is not finished. Only code -2 with the network hint is
            // sent, and saveResult keeps whatever it held before.
            this.activity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
