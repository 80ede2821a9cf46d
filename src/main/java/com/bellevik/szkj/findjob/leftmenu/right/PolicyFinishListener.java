/*
 * Closes PolicyActivity by calling finish() on it when its back view is clicked.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

class PolicyFinishListener implements View.OnClickListener {

    final PolicyActivity activity;

    PolicyFinishListener(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
