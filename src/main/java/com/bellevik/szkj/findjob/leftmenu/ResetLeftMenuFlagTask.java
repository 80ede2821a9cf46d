/*
 * TimerTask that resets the static LeftMenuActivity.backPressedOnce flag to false; it runs on the
 * Timer's thread, not the UI thread.
 */
package com.bellevik.szkj.findjob.leftmenu;

import java.util.TimerTask;

class ResetLeftMenuFlagTask extends TimerTask {

    final LeftMenuActivity leftMenuActivity;

    ResetLeftMenuFlagTask(LeftMenuActivity leftMenuActivity) {
        this.leftMenuActivity = leftMenuActivity;
    }

    @Override
    public void run() {
        LeftMenuActivity.backPressedOnce = false;
    }
}
