/*
 * Negative-button listener for the logout dialog in system settings: it only dismisses the dialog
 * and leaves the stored session untouched.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final LeftMenuSystemSettings settingsActivity;

    DialogDismissListener(LeftMenuSystemSettings settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
