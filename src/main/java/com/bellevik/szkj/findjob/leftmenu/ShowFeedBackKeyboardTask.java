/*
 * TimerTask that asks the input method manager to show the soft keyboard for the feedback input
 * field, running on the Timer's thread once scheduled.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowFeedBackKeyboardTask extends TimerTask {

    final LeftMenuFeedBack feedBackActivity;

    ShowFeedBackKeyboardTask(LeftMenuFeedBack feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager =
                (InputMethodManager)feedBackActivity.feedbackInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without the SHOW_IMPLICIT or SHOW_FORCED option.
        inputMethodManager.showSoftInput(feedBackActivity.feedbackInput, 0);
    }
}
