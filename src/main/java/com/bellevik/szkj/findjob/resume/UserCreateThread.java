/*
 * Posts the personal-info form to the create-user endpoint on its own thread and reports through
 * messageHandler. run posts the stored map, parses the reply and caches the email, name and phone
 * in prefs. It then sends the reply code and data, or -2 with an error text on any exception.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;

import java.util.Map;

class UserCreateThread extends Thread {
    final ResumePersonInforInputActivity activity;
    // Built on the UI thread at creation, before finish() lets onDestroy clear the city codes.
    final Map<String, String> params;

    UserCreateThread(ResumePersonInforInputActivity activity) {
        this.activity = activity;
        this.params = activity.buildUserParams();
    }

    @Override
    public void run() {
        try {
            FeedbackResultParser resultParser = new FeedbackResultParser();
            ApiResponse feedback = resultParser.parseFeedback(activity.httpRequester.httpPost(params, ApiUrls.baseUrl + "api/per-resume/create-user"));
            // These prefs are written whatever code the server returned, once the post and the
            // parse succeed. A throw before this point leaves them unchanged.
            activity.userStore.saveUserPref("userEmail", activity.emailInput.getText().toString());
            activity.userStore.saveUserPref("userName", activity.nameInput.getText().toString());
            activity.userStore.saveUserPref("userMobile", activity.phoneView.getText().toString());
            Message message = new Message();
            // Any exception skips this message; the catch sends the network error instead.
            message.what = feedback.getCode();
            message.obj = feedback.getData().toString();
            activity.messageHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
