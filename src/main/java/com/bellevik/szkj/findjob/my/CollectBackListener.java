/*
 * Closes the favorites activity when its back button is clicked, returning to the previous screen.
 */
package com.bellevik.szkj.findjob.my;

import android.view.View;

class CollectBackListener implements View.OnClickListener {

    final MyCollectActivity activity;

    CollectBackListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
