/*
 * Negative-button listener for the delete confirmation that ResumeListHandler builds. onClick does
 * nothing, and no resume is deleted.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.DialogInterface;

class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    final ResumeListHandler handler;

    DeleteDialogCancelListener(ResumeListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
