package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.EventItem;

import java.util.List;

public class JobStatusAdapter extends BaseListAdapter<EventItem> {

    public JobStatusAdapter(Context context, int resourceId, List<EventItem> items) {
        super(context, resourceId, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, EventItem item) {
        holder.loadImage(R.id.status_head, item.getAvatarUrl());
        holder.setText2(R.id.username, item.getUsername());
        // A null title or hr is not written, so those views keep their current text.
        if (item.getTitle() != null && item.getTitle() != "") {
            holder.setText2(R.id.title, item.getTitle());
        }
        if (item.getHr() != null && item.getHr() != "") {
            holder.setText2(R.id.hr, item.getHr());
        }
        // A company given as the text "null", in any letter case, is also skipped.
        if (item.getCompany() != null && !item.getCompany().toLowerCase().equals("null") && item.getCompany().toString() != null) {
            holder.setText2(R.id.pull_company, item.getCompany());
        }
        // Status 0, 1 and 2 each write a label into their own view. Any other value writes none.
        if (item.getStatus() == 0) {
            holder.setText2(R.id.status_not_started, "未开始");
        } else if (item.getStatus() == 1) {
            holder.setText2(R.id.status_in_progress, "进行中");
        } else if (item.getStatus() == 2) {
            holder.setText2(R.id.status_ended, "已结束");
        }
    }
}
