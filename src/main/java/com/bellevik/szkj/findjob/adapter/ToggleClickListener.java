/*
 * On click, toggles a job's collected state through Session.toggleCollect and flips the local flag
 * between 0 and 1 so the next click sends the opposite state.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

import com.bellevik.szkj.findjob.model.JobItem;

class ToggleClickListener implements View.OnClickListener {
    final JobSelectDialogAdapter adapter;
    final JobItem item;

    ToggleClickListener(JobSelectDialogAdapter adapter, JobItem job) {
        this.adapter = adapter;
        item = job;
    }

    @Override
    public void onClick(View v) {
        adapter.prefs.toggleCollect(v, item.getCollected() == 1, item.getId());
        item.setCollected(1 - item.getCollected());
    }
}
