/*
 * Negative-button handler for the update dialog; its click does nothing, so pressing it only
 * dismisses the dialog.
 */
package com.bellevik.szkj.findjob.update;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    final UpdateManager manager;

    CancelClickListener(UpdateManager manager)
    {
        this.manager = manager;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
