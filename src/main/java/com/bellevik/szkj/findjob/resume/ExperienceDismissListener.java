/*
 * Negative-button handler for the work-experience delete dialog. It only dismisses the dialog and
 * leaves the experience list as it was.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.DialogInterface;

class ExperienceDismissListener implements DialogInterface.OnClickListener {
    final ResumeMyJobExperienceActivity activity;

    ExperienceDismissListener(ResumeMyJobExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
