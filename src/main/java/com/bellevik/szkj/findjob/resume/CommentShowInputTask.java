/*
 * TimerTask that asks the input method service to show the soft keyboard for the activity's
 * commentInput. It runs whenever its Timer fires it, and flag 0 passes no extra show-input flags.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CommentShowInputTask extends TimerTask {
    final ResumeCommentMyActivity activity;

    CommentShowInputTask(ResumeCommentMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.activity.commentInput, 0);
    }
}
