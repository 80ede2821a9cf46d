/*
 * Click listener that closes the support-center detail screen by calling finish on the activity it
 * was built with.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {

    final LeftMenuSupportCenterDetailActivity detailActivity;

    DetailCloseListener(LeftMenuSupportCenterDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.finish();
    }
}
