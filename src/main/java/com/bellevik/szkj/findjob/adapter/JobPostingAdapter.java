/*
 * Fills job-posting rows with title, company, area and date, salary and job type, and wires a
 * collect toggle on each row. The toggle is drawn from the item's collected flag, which
 * JobPostingClickListener flips after calling Session, so the next bind shows the new state.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.account.Session;

import java.util.List;

public class JobPostingAdapter extends BaseListAdapter<JobItem> {

    Session prefs;
    public JobPostingAdapter(Context context, int resource, List<JobItem> objects) {
        super(context, resource, objects);
        // One Session per adapter, reached by every row's click listener through this field.
        prefs = new Session(context);
    }
    @Override
    protected void bindItem(ViewHolder holder, final JobItem posting) {
        holder.setText(R.id.job_posting_title, posting.getTitle());
        holder.setText(R.id.job_posting_name,posting.getCompanyName());
        String placeAndDate=posting.getArea()+"|"+posting.getPublishDate();
        holder.setText(R.id.job_posting_date,placeAndDate);
        holder.setText(R.id.job_posting_salary,posting.getSalary());
        holder.setText(R.id.job_type_brief, posting.getJobType());
        // A new listener is made on each bind and captures this posting, so a recycled row acts on
        // the item it now shows.
        holder.setOnClickListener(R.id.job_posting_toggle,new JobPostingClickListener(this,posting));
        // Passes true only when collected equals 1, together with the on and off icons.
        holder.setSelectedTag(R.id.job_posting_toggle,posting,posting.getCollected()==1,
                R.mipmap.ic_toggle_on,R.mipmap.ic_toggle_off);
    }
}
