/*
 * List adapter that shows each support item as a title and an icon loaded by Picasso. getView
 * inflates item_support_list only when no recycled view is given, and stores a
 * SupportItemViewHolder in the view's tag so recycled rows reuse their looked-up title and icon
 * views.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.SupportItem;
import com.squareup.picasso.Picasso;

import java.util.List;

class SupportCenterAdapter extends BaseAdapter {
    final LeftMenuSupportCenter supportCenter;
    Context context;

    List<SupportItem> supportItems;
    private LayoutInflater inflater;
    /**
     * The list is held as given, not copied, and every element must be a SupportItem.
     */
    public SupportCenterAdapter(LeftMenuSupportCenter supportCenter, Context context, List supportItems) {
        this.supportCenter = supportCenter;
        this.supportItems = supportItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return supportItems.size();
    }

    @Override
    public Object getItem(int position) {
        return supportItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is just the position, so IDs do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportItemViewHolder holder = null;
        if (convertView == null) {
            holder = new SupportItemViewHolder(this);
            convertView = inflater.inflate(R.layout.item_support_list, parent, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.item_support_list_title);
            holder.iconView = (ImageView)convertView.findViewById(R.id.item_support_list_icon);
            convertView.setTag(holder);
        } else {
            holder = (SupportItemViewHolder)convertView.getTag();
        }
        holder.titleView.setText(supportItems.get(position).getTitle());
        // The not_loaded drawable shows while the image loads and stays if loading fails.
        Picasso.with(context).load(supportItems.get(position).getImageUrl()).placeholder(R.drawable.not_loaded)
                .error(R.drawable.not_loaded).into(holder.iconView);
        return convertView;
    }
}
