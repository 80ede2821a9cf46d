/*
 * Worker thread that saves the text of commentInput as the self-introduction of the resume whose
 * id is stored in prefs. It posts the form to create-selfintroduction and parses the reply with
 * FeedbackResultParser.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.account.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class SelfIntroSaveThread extends Thread {
    final ResumeCommentMyActivity activity;

    SelfIntroSaveThread(ResumeCommentMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("resume_id", this.activity.prefs.getUserPref("resumeId"));
            // status is sent with the fixed value 1 on every save.
            params.put("status", "1");
            // Leading and trailing whitespace is trimmed before sending. An empty field is still
            // posted, as an empty string.
            params.put("p_introduction", this.activity.commentInput.getText().toString().trim());
            FeedbackResultParser resultParser = new FeedbackResultParser();
            ApiResponse result = resultParser.parseFeedback(this.activity.jsonHelper.httpPost(params, ApiUrls.baseUrl + "api/per-resume/create-selfintroduction"));
            Message msg = new Message();
            msg.what = result.getCode();
            msg.obj = result.getMessage().toString();
            // The reply code and message go to toastHandler. Any failure sends the network error
            // instead.
            this.activity.toastHandler.sendMessage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
