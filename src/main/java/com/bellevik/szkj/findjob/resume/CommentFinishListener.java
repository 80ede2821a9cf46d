/*
 * Click listener that closes the ResumeCommentMyActivity it was given; the clicked view is not
 * used.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;

class CommentFinishListener implements View.OnClickListener {
    final ResumeCommentMyActivity activity;

    CommentFinishListener(ResumeCommentMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
