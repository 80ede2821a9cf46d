/*
 * Closes the blacklist activity when its back button is clicked, returning to the previous screen.
 */
package com.bellevik.szkj.findjob.my;

import android.view.View;

class BlackListBackListener implements View.OnClickListener {

    final MyBlackListActivity activity;

    BlackListBackListener(MyBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
