/*
 * Click listener that dismisses the activity's renameDialog without saving anything or changing
 * titleView.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;

class ResumeNameCancelListener implements View.OnClickListener {
    final CreateStandardResumeActivity activity;

    ResumeNameCancelListener(CreateStandardResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.renameDialog.dismiss();
    }
}
