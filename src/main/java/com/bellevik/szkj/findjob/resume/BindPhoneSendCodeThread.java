/*
 * Runs on a worker thread to ask the server for a check code for the number typed in the
 * activity's phoneInput. It posts the number with the activity's jsonHelper and parses the reply
 * with FeedbackResultParser. Code 200 also starts the activity's countDownTimer. Any exception is
 * only printed, so nothing reaches toastHandler and the timer does not start.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.account.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class BindPhoneSendCodeThread extends Thread {
    final ResumeBindingPhoneActivity activity;

    BindPhoneSendCodeThread(ResumeBindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> params = new HashMap<>();
        // The number is sent exactly as typed; nothing here checks its format or whether it is
        // empty.
        params.put("mobile", this.activity.phoneInput.getText().toString());
        try {
            FeedbackResultParser resultParser = new FeedbackResultParser();
            ApiResponse result = resultParser.parseFeedback(this.activity.jsonHelper.httpPost(params, ApiUrls.sendCheckNumberForChangeUrl));
            // The reply code and message go to toastHandler, whatever the outcome.
            Message msg = this.activity.toastHandler.obtainMessage();
            msg.obj = result.getMessage().toString();
            msg.what = result.getCode();
            this.activity.toastHandler.sendMessage(msg);
            if (result.getCode() == 200) {
                this.activity.countDownTimer.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
