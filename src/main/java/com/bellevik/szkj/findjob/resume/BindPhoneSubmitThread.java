/*
 * Runs on a worker thread to submit a new mobile number and its check code for the logged-in user
 * or company. It builds the form from the activity's prefs and inputs, posts it to
 * changeMobileUrl, and reports the parsed reply through toastHandler. A network or parse failure
 * sends code -2 with a network hint instead and lets the user submit again.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.account.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class BindPhoneSubmitThread extends Thread {
    final ResumeBindingPhoneActivity activity;

    BindPhoneSubmitThread(ResumeBindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> params = new HashMap<>();
        // Both checks write the key user_id. When prefs holds both a user id and a company id, the
        // company id is the one sent.
        if (this.activity.prefs.getUserIdLength() != 0) {
            params.put("user_id", this.activity.prefs.getUserId());
        }
        if (this.activity.prefs.getCompanyIdLength() != 0) {
            params.put("user_id", this.activity.prefs.getCompanyId());
        }
        params.put("mobile", this.activity.phoneInput.getText().toString());
        params.put("checknumber", this.activity.codeInput.getText().toString());
        // role follows the same order: 1 for a user and 2 for a company, with 2 winning when both
        // ids are set. With neither id set, no user_id and no role are sent.
        if (this.activity.prefs.getUserIdLength() != 0) {
            params.put("role", "1");
        }
        if (this.activity.prefs.getCompanyIdLength() != 0) {
            params.put("role", "2");
        }
        try {
            FeedbackResultParser resultParser = new FeedbackResultParser();
            ApiResponse result = resultParser.parseFeedback(this.activity.jsonHelper.httpPost(params, ApiUrls.changeMobileUrl));
            Message msg = new Message();
            msg.what = result.getCode();
            msg.obj = result.getMessage().toString();
            this.activity.toastHandler.sendMessage(msg);
            // The message is sent for every code. Only 200 stores the number as userMobile and
            // closes the screen; any other code lets the user submit again.
            if (result.getCode() == 200) {
                this.activity.prefs.saveUserPref("userMobile", this.activity.phoneInput.getText().toString());
                this.activity.finish();
            } else {
                // This run method is on a worker thread, so allowSubmit is handed to the UI thread
                // through runOnUiThread.
                this.activity.runOnUiThread(this.activity::allowSubmit);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.activity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
            this.activity.runOnUiThread(this.activity::allowSubmit);
        }
    }
}
