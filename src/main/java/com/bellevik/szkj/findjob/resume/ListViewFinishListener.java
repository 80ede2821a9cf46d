/*
 * Click listener that closes the ListViewLocalJsonActivity it was given; the clicked view is not
 * used.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;

class ListViewFinishListener implements View.OnClickListener {
    final ListViewLocalJsonActivity activity;

    ListViewFinishListener(ListViewLocalJsonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
