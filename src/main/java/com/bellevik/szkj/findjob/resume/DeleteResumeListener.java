/*
 * Dialog listener that keeps the list handler and the row position. Any button click, whatever its
 * which value, starts a DeleteResumeThread, which reads both fields.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.DialogInterface;

class DeleteResumeListener implements DialogInterface.OnClickListener {
    final ResumeListHandler owner;
    final int position;

    DeleteResumeListener(ResumeListHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Thread deleteResumeThread = new DeleteResumeThread(this);
        deleteResumeThread.start();
    }
}
