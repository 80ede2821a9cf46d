/*
 * Click listener that closes the support-center list screen by calling finish on the
 * LeftMenuSupportCenter activity it was given.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.view.View;

class SupportCenterCloseListener implements View.OnClickListener {

    final LeftMenuSupportCenter supportCenterActivity;

    SupportCenterCloseListener(LeftMenuSupportCenter supportCenterActivity) {
        this.supportCenterActivity = supportCenterActivity;
    }

    @Override
    public void onClick(View v) {
        supportCenterActivity.finish();
    }
}
