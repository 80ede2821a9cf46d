/*
 * Fills education rows with school, a degree-and-major line, and a start-to-end date line.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.EducationItem;

import java.util.List;

public class JobRecordAdapter extends BaseListAdapter<EducationItem>{
	
	public JobRecordAdapter(Context context, int resource, List<EducationItem> objects) {
		super(context, resource, objects);
	}
	@Override
	protected void bindItem(ViewHolder holder, EducationItem record) {
		// toString is called on every field here, so a null school, degree, major or date throws
		// NullPointerException while the row is bound.
		holder.setText(R.id.job_record_school,record.getSchool().toString());
		holder.setText(R.id.job_record_major,record.getDegree().toString()+"\t\t|\t\t"+record.getMajor().toString());
		holder.setText(R.id.job_record_duration,record.getStartDate().toString()+"\t至\t"+record.getEndDate().toString());
	}

}
