/*
 * Lets a click anywhere on a job-type row flip that row's checkbox. Because the checked state
 * changes, this fires the checkbox's current JobTypeCheckListener.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

class JobTypeRowClickListener implements View.OnClickListener{
    final JobTypeViewHolder holder;
    final JobTypeExpandableAdapter owner;
    JobTypeRowClickListener(JobTypeExpandableAdapter owner,JobTypeViewHolder holder){
        this.owner=owner;
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox
                .isChecked());
    }
}
