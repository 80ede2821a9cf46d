package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;

/**
 * Creates an education entry when eduId is null and edits one otherwise. The parsed reply goes to
 * toastHandler, then the activity finishes.
 */
class AddEduBackgroundThread extends Thread {
    final AddEduBackgroundActivity activity;

    AddEduBackgroundThread(AddEduBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.eduId == null) {
                activity.saveResult = new FeedbackResultParser().parseFeedback(activity.jsonHelper.httpPost(activity.buildParams(), ApiUrls.baseUrl + "api/per-resume/create-education"));
            } else {
                activity.saveResult = new FeedbackResultParser().parseFeedback(activity.jsonHelper.httpPost(activity.buildParams(), ApiUrls.baseUrl + "api/per-resume/edit-education/id/" + activity.eduId));
            }
            Message message = new Message();
            // Any exception skips both this message and finish; the catch reports the failure.
            message.what = activity.saveResult.getCode();
            message.obj = activity.saveResult.getData().toString();
            activity.toastHandler.sendMessage(message);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            activity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
