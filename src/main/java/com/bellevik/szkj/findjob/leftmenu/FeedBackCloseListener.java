/*
 * Click listener that closes the feedback screen by calling finish on the LeftMenuFeedBack
 * activity passed to its constructor.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {

    final LeftMenuFeedBack feedBackActivity;

    FeedBackCloseListener(LeftMenuFeedBack feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void onClick(View v) {
        feedBackActivity.finish();
    }
}
