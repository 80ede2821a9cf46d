/*
 * Receives the outcome of a feedback submission and either reports an error or thanks the user and
 * closes the screen.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.Handler;
import android.os.Message;

class FeedBackHandler extends Handler {

    final LeftMenuFeedBack feedBackActivity;

    FeedBackHandler(LeftMenuFeedBack feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 200 counts as success; SubmitFeedBackThread sends 0 after an exception, so
        // that case shows the network error and keeps the screen open.
        if (msg.what != 200) {
            feedBackActivity.helper.showNetworkError();
            return;
        }
        feedBackActivity.helper.showToast("谢谢你的反馈，我们会努力改善！");
        feedBackActivity.finish();
    }
}
