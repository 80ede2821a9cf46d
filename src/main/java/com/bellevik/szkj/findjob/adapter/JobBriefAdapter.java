/*
 * Fills a brief job row with the company name, title, an experience and publish-date line, and the
 * salary. Each value goes to the fixed view id named in bindItem.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;

import java.util.List;

public class JobBriefAdapter extends BaseListAdapter<JobItem> {
    
    public JobBriefAdapter(Context context, int resource, List<JobItem> objects) {
        super(context, resource, objects);
    }
    @Override
    protected void bindItem(ViewHolder holder, JobItem job) {
        holder.setText(R.id.job_brief_name, job.getCompanyName());
        holder.setText(R.id.job_brief_title,job.getTitle());
        // The view with the salary id gets experience and publish date joined by tab-bar-tab. The
        // view with the requirements id gets the salary.
        holder.setText(R.id.job_brief_salary, job.getExperience() + "\t\t|\t\t" + job.getPublishDate());
        holder.setText(R.id.job_brief_requirements,job.getSalary());
    }
}
