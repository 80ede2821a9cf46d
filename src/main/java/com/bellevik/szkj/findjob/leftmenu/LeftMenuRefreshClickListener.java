/*
 * Click listener that opens the left menu's drag layout by calling open on
 * LeftMenuActivity.dragLayout, whatever view was clicked.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.view.View;

class LeftMenuRefreshClickListener implements View.OnClickListener {

    final LeftMenuActivity leftMenuActivity;

    LeftMenuRefreshClickListener(LeftMenuActivity leftMenuActivity) {
        this.leftMenuActivity = leftMenuActivity;
    }

    @Override
    public void onClick(View v) {
        leftMenuActivity.dragLayout.open();
    }
}
