/*
 * Positive-button handler for a work-experience delete dialog. It keeps the list position chosen
 * when the dialog was built, and its click starts ExperienceDeleteThread, which reads both fields.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.DialogInterface;

class ExperienceDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ResumeMyJobExperienceActivity activity;
    final int position;

    ExperienceDeleteConfirmListener(ResumeMyJobExperienceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new ExperienceDeleteThread(this).start();
    }
}
