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
        holder.setText(R.id.username, item.getUsername());
        // A null title or hr shows as empty text, so a reused row drops the previous item's text.
        holder.setText(R.id.title, item.getTitle() == null ? "" : item.getTitle());
        holder.setText(R.id.hr, item.getHr() == null ? "" : item.getHr());
        // A company given as the text "null", in any letter case, also shows as empty text.
        holder.setText(R.id.pull_company, item.getCompany() == null || item.getCompany().toLowerCase().equals("null") ? "" : item.getCompany());
        // Status 0, 1 and 2 each write a label into their own view and clear the other two. Any
        // other value leaves all three empty.
        holder.setText(R.id.status_not_started, item.getStatus() == 0 ? "未开始" : "");
        holder.setText(R.id.status_in_progress, item.getStatus() == 1 ? "进行中" : "");
        holder.setText(R.id.status_ended, item.getStatus() == 2 ? "已结束" : "");
    }
}
