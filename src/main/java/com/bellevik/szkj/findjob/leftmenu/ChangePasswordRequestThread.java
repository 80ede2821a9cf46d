/*
 * Builds the password-change form from the session IDs and the three password fields, posts it to
 * ApiUrls.modifyPasswordUrl, parses the reply with FeedbackResultParser and passes its code and
 * body on, closing the screen on code 200.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the password change off the main thread. The outcome reaches the activity only through
 * toastHandler.
 */
class ChangePasswordRequestThread extends Thread {

    final ChangePasswordActivity changePasswordActivity;

    ChangePasswordRequestThread(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }
    @Override
    public void run() {
        super.run();
        Map<String, String> params = new HashMap<String, String>();
        if (changePasswordActivity.helper.getUserIdLength() != 0) {
            params.put("user_id", changePasswordActivity.helper.getUserId());
        }
        // Both ID checks write the same user_id key, so when a user and a company ID are both
        // stored, the company ID wins.
        if (changePasswordActivity.helper.getCompanyIdLength() != 0) {
            params.put("user_id", changePasswordActivity.helper.getCompanyId());
        }
        // All three passwords are trimmed, so leading or trailing spaces are never sent.
        params.put("oldpassword",
                changePasswordActivity.oldPasswordInput.getText().toString().trim());
        params.put("password",
                changePasswordActivity.newPasswordInput.getText().toString().trim());
        params.put("repassword",
                changePasswordActivity.confirmPasswordInput.getText().toString().trim());
        // role is "1" for a user and "2" for a company, the company again winning when both exist;
        // with neither ID stored, no role is sent.
        if (changePasswordActivity.helper.getUserIdLength() != 0) {
            params.put("role", "1");
        }
        if (changePasswordActivity.helper.getCompanyIdLength() != 0) {
            params.put("role", "2");
        }
        try {
            String jsonData = new HttpHelper().httpPost(params, ApiUrls.modifyPasswordUrl);
            ApiResponse response = new FeedbackResultParser().parseFeedback(jsonData);
            Message msg = new Message();
            msg.what = response.getCode();
            msg.obj = response.getBody();
            changePasswordActivity.toastHandler.sendMessage(msg);
            // Any other code only reaches the handler and leaves the screen open.
            if (response.getCode() == 200) {
                changePasswordActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a parse error, reaches the handler as what -2 with a
            // check-network message.
            changePasswordActivity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
