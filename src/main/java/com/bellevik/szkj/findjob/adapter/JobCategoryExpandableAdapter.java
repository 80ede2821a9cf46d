/*
 * Drives the outer level of a two-level category picker. Each group row shows a group name, and
 * its single child is a whole nested expandable list built from that group's children with
 * JobTypeExpandableAdapter. Group rows are recycled through GroupViewHolder tags, but the nested
 * list is built new on every getChildView call. getGroup, getChild and both id methods return the
 * positions themselves, which the true answer from hasStableIds relies on while the groups list
 * keeps its order.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobGroup;

import java.util.List;

public class JobCategoryExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<JobGroup> groups;

	public JobCategoryExpandableAdapter(Context context,
			List<JobGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Ignores convertView and builds a new nested list and adapter each time. The new
		// JobTypeExpandableAdapter reloads its checked codes from Session, so check state comes
		// from prefs rather than from an earlier view.
		CustomExpandableListView secondLevel = new CustomExpandableListView(
				context);
		secondLevel.setAdapter(new JobTypeExpandableAdapter(context,
                groups.get(groupPosition).getChildren()));
		// Passing null removes the default expand arrow of the nested list.
		secondLevel.setGroupIndicator(null);
		return secondLevel;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one child per group: the nested list that holds all of the group's own children.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		JobGroup group = groups.get(groupPosition);
		GroupViewHolder holder;
		// A row is inflated only when there is none to recycle. Its holder is stored as the view
		// tag and read back for reused rows.
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ex_list_group, parent, false);
			holder = new GroupViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.label.setText(group.getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
