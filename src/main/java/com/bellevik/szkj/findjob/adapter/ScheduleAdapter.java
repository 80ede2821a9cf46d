/*
 * Binds a work experience row: title, date, and the start and end times joined with 至 between
 * tabs.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.WorkExperience;

import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<WorkExperience> {
    public ScheduleAdapter(Context context, int resourceId, List<WorkExperience> items) {
        super(context, resourceId, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, WorkExperience item) {
        // toString() is called on each getter's result, so a null field throws while binding.
        holder.setText(R.id.jobs_view, item.getTitle().toString());
        holder.setText(R.id.interview_date, item.getDate().toString());
        holder.setText(R.id.interview_place, item.getStartTime().toString() + "\t至\t" + item.getEndTime().toString());
    }
}
