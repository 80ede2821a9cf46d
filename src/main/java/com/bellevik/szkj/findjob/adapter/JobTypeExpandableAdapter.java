/*
 * Backs the inner level of the job-type picker: group rows show a subgroup name, and child rows
 * show a checkbox and label for one job type. The constructor loads saved names and codes from
 * Session, and getChildView checks a box when its code is in selectedCodes. JobTypeCheckListener
 * edits both lists and writes them back, and JobTypeRowClickListener lets a tap anywhere on a row
 * toggle its box. Rows are recycled through JobTypeViewHolder tags, and the label's tag is set to
 * the item currently shown.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobGroup;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;

import java.util.ArrayList;
import java.util.List;

public class JobTypeExpandableAdapter extends BaseExpandableListAdapter {

    List<JobGroup> groups;
    Context context;
    /**
     * These empty lists are replaced in the constructor by the lists split from prefs.
     */
    List<String> selectedNames = new ArrayList<>();
    List<String> selectedCodes = new ArrayList<>();
    /**
     * Shared with each JobTypeCheckListener through the owner field.
     */
    Session prefs;

    public JobTypeExpandableAdapter(Context context, List<JobGroup> groups) {
        this.context = context;
        this.groups = groups;
        prefs=new Session(context);
        // Both lists are read from comma-separated prefs, the intension ones in the resume
        // intention mode (as JobTypeCheckListener saves them). Index i of names matches index i of
        // codes only while every add and remove touches both lists.
        boolean intension = prefs.getIntension("intension").equals("1");
        selectedNames = CommonUtils.splitNonEmpty(intension ? prefs.getIntension("intensionJobType")
                : prefs.getUserPref("jobType"), ",");
        selectedCodes = CommonUtils.splitNonEmpty(intension ? prefs.getIntension("intensionJobTypeCode")
                : prefs.getUserPref("jobTypeCode"), ",");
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
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child is looked up before the recycling check, so both the new-row branch and the
        // reused-row branch can tag the label with it.
        final JobGroup childItem= groups.get(groupPosition).getChildren()
                .get(childPosition);
        JobTypeViewHolder holder;

        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.ex_list_child, parent, false);
            holder = new JobTypeViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.textView1);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox);

            // Attached only when the row is inflated. It works through the holder, not a position,
            // and the holder's checkbox always carries the current child's listener, so a recycled
            // row still toggles the right item.
            convertView.setOnClickListener(new JobTypeRowClickListener(this,holder));
            convertView.setTag(holder);
            // The label tag is set in both branches, so it names the child now shown.
            holder.label.setTag(childItem);
        } else {
            holder = (JobTypeViewHolder) convertView.getTag();
            holder.label.setTag(childItem);
        }
        // A reused row gets this child's listener and check state. The listener is attached before
        // setChecked, so restoring a saved check fires it; the contains() guard in the listener
        // keeps that from adding the code twice.
        holder.checkBox
                .setOnCheckedChangeListener(new JobTypeCheckListener(this,groupPosition,childPosition));
        // Check state comes from selectedCodes, not from the recycled checkbox; for example, code
        // 34 is checked only if "34" is in the list.
        boolean selected = selectedCodes.contains(String.valueOf(childItem
                .getCode()));
        // If a reused box was checked and this child is not selected, setting false fires the new
        // listener with isChecked false. The code is absent, so nothing is removed and the lists
        // are saved unchanged.
        holder.checkBox.setChecked(selected);
        holder.label.setText(childItem.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's children are the selectable job types shown under it.
        return groups.get(groupPosition).getChildren().size();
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
        // Group rows use the subgroup layout and a holder whose checkBox stays null; only the
        // label is filled.
        final JobGroup group = groups.get(groupPosition);

        JobTypeViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.ex_list_subgroup, parent, false);
            holder = new JobTypeViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);
            holder.label.setTag(group);
        } else {
            holder = (JobTypeViewHolder) convertView.getTag();
            holder.label.setTag(group);
        }
        holder.label.setText(group.getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the groups list keeps its order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
