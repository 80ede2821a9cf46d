/*
 * Confirms logout: it clears the SZKJ.xml and intension.xml preference stores through the settings
 * activity's session, shows a success message and closes the settings screen.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LeftMenuSystemSettings settingsActivity;

    LogoutConfirmListener(LeftMenuSystemSettings settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingsActivity.userPrefs.clearPrefs("SZKJ.xml");
        settingsActivity.userPrefs.clearPrefs("intension.xml");
        settingsActivity.userPrefs.showToast("退出成功！");
        settingsActivity.finish();
    }
}
