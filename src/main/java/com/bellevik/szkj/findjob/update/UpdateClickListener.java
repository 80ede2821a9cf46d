/*
 * Positive-button handler for the update dialog: a click makes the manager show its progress
 * dialog and start the download thread.
 */
package com.bellevik.szkj.findjob.update;

import android.content.DialogInterface;

class UpdateClickListener implements android.content.DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateClickListener(UpdateManager manager)
    {
        this.manager = manager;
    }
    public void onClick(DialogInterface dialog, int which)
    {
        manager.downloadApk();
    }
}
