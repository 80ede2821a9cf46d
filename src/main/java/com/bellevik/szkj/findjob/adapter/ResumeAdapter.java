/*
 * Shows each resume's name in its row; LoadResumesTask fills the dialog list with it.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ResumeItem;

import java.util.List;

public class ResumeAdapter extends BaseListAdapter<ResumeItem> {

    public ResumeAdapter(Context context, int resourceId, List<ResumeItem> items) {
        super(context, resourceId, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, ResumeItem item) {
        holder.setText(R.id.resume_name_view, item.getName());
    }
}
