/*
 * Tracks which jobs are ticked for applying: a logged-in check adds the job id to selectedJobIds
 * and turns its select view blue, an uncheck removes it and turns it white, and message 0 then
 * tells UiHandler to refresh the count bar.
 */
package com.bellevik.szkj.findjob.adapter;

import android.widget.CompoundButton;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;

class ResumeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final JobSelectDialogAdapter adapter;
    final ViewHolder holder;
    final JobItem item;

    ResumeCheckListener(JobSelectDialogAdapter adapter, ViewHolder holder, JobItem job) {
        this.adapter = adapter;
        this.holder = holder;
        item = job;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An empty user id means no login. The login dialog is shown, the box flips back and the
        // selection stays unchanged.
        if (adapter.prefs.getUserId().length() == 0) {
            adapter.prefs.showLoginDialog();
            buttonView.setChecked(!isChecked);
            return;
        }
        // The box's tag must hold the JobItem; its flag is flipped rather than set from isChecked.
        JobItem taggedItem = (JobItem) buttonView.getTag();
        taggedItem.setChecked(!taggedItem.isChecked());
        if (isChecked) {
            holder.setBackgroundRes(R.id.job_select_view, R.drawable.check_background_blue);
            adapter.selectedJobIds.add(item.getId() + "");
        } else {
            holder.setBackgroundRes(R.id.job_select_view, R.drawable.check_background_white);
            adapter.selectedJobIds.remove(item.getId() + "");
        }
        adapter.handler.sendEmptyMessage(0);
    }
}
