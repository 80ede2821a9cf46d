/*
 * When a resume is picked in the dialog list, starts a ResumeSubmitThread with the clicked
 * position so the post runs off the UI thread.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final JobSelectDialogAdapter adapter;

    ItemClickListener(JobSelectDialogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Thread thread = new ResumeSubmitThread(this, position);
        thread.start();
    }
}
