/*
 * Posts the feedback text and stored user ID off the main thread and reports back to
 * LeftMenuFeedBack only through its handler, which shows the result and may close the screen.
 */
package com.bellevik.szkj.findjob.leftmenu;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class SubmitFeedBackThread extends Thread {

    final LeftMenuFeedBack feedBackActivity;

    SubmitFeedBackThread(LeftMenuFeedBack feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> params = new HashMap<String, String>();
        // The suggestion is sent as typed, without trimming, and user_id is sent even when it is
        // empty.
        params.put("suggestion", feedBackActivity.feedbackInput.getText().toString());
        params.put("user_id", feedBackActivity.helper.getUserId());
        try {
            String jsonData = new HttpHelper().httpPost(params, ApiUrls.askAdviceUrl);
            ApiResponse response = new FeedbackResultParser().parseFeedback(jsonData);
            // Code 200 reaches the handler, and an exception reaches it as 0. Other codes leave the
            // screen open with no message.
            if (response.getCode() == 200) {
                feedBackActivity.handler.sendEmptyMessage(200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in posting or parsing ends up here, so a parse failure looks like a
            // network error to the handler.
            feedBackActivity.handler.sendEmptyMessage(0);
        }
    }
}
