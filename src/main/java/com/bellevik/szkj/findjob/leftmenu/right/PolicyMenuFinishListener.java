/*
 * Finishes PolicyMenuActivty when its back view is clicked.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.view.View;

class PolicyMenuFinishListener implements View.OnClickListener {

    final PolicyMenuActivty activity;

    PolicyMenuFinishListener(PolicyMenuActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
