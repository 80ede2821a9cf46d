/*
 * Click listener that closes the ResumePreviewActivity it was given; the clicked view is not used.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;

class ResumePreviewFinishListener implements View.OnClickListener {
    final ResumePreviewActivity activity;

    ResumePreviewFinishListener(ResumePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
