/*
 * On click, asks the JobSelectDialogAdapter to show its dialog.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final JobSelectDialogAdapter adapter;

    ResetClickListener(JobSelectDialogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showDialog();
    }
}
