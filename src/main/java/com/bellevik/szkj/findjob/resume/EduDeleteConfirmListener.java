/*
 * Positive-button handler for an education delete dialog. It keeps the list position chosen when
 * the dialog was built, and its click starts EduDeleteThread, which reads both fields.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.DialogInterface;

class EduDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ResumeMyEduActivity activity;
    final int position;

    EduDeleteConfirmListener(ResumeMyEduActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new EduDeleteThread(this).start();
    }
}
