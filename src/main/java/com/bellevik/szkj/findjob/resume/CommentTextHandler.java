/*
 * Handler that writes the message's obj into the activity's commentInput and puts the cursor at
 * the end. SelfIntroLoadThread sends the loaded text here; obj must be a CharSequence for the
 * cast.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Handler;
import android.os.Message;

class CommentTextHandler extends Handler {
    final ResumeCommentMyActivity activity;

    CommentTextHandler(ResumeCommentMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.commentInput.setText((CharSequence) msg.obj);
        this.activity.commentInput.setSelection(this.activity.commentInput.getText().length());
    }
}
