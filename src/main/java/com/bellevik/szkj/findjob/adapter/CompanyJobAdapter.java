/*
 * Shows a work-experience list with one row per entry: a start--end date line, a one-line summary,
 * and the description text.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.WorkExperience;

import java.util.List;

public class CompanyJobAdapter extends BaseListAdapter<WorkExperience> {
    public CompanyJobAdapter(Context context, int resource, List<WorkExperience> objects) {
        super(context, resource, objects);
    }
    @Override
    protected void bindItem(ViewHolder holder, WorkExperience job) {
        holder.setText(R.id.resume_job_duration, job.getStartDate() + "--" + job.getEndDate());
        // Joins company, industry, position and salary into one line, each with a Chinese label
        // and separated by tab-bar-tab. Because this is string concatenation, a null field prints
        // as the text null instead of throwing.
        holder.setText(R.id.resume_job_briefs, "公司:" + job.getCompany() + "\t|\t行业:" + job.getIndustry() + "\t|\t职位:" + job.getPosition() + "\t|\t薪金:" + job.getSalary());
        holder.setText(R.id.resume_job_desc, job.getDescription());
    }
}
