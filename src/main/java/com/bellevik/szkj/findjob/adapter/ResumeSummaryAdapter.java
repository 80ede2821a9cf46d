/*
 * Shows an education history as rows with a start--end date line and a school, degree and major
 * line joined by tab-bar-tab. Because plain concatenation is used, null fields print as null
 * instead of throwing.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.EducationItem;

import java.util.List;

public class ResumeSummaryAdapter extends BaseListAdapter<EducationItem> {

	public ResumeSummaryAdapter(Context context, int resource,
			List<EducationItem> objects) {
		super(context, resource, objects);
	}

	@Override
	protected void bindItem(ViewHolder holder, EducationItem item) {
		holder.setText(R.id.resume_summary_date, item.getStartDate() + "--" + item.getEndDate());
		holder.setText(R.id.resume_summary_deatils, item.getSchool() + "\t|\t" + item.getDegree() + "\t|\t" + item.getMajor());
	}

}
