/*
 * Fills a text-only notice row with title, description and date, with no image and no method to
 * add items. The row layout must hold the header, description and date ids used here.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

public class NoticeSimpleAdapter extends BaseListAdapter<ArticleItem> {

    public NoticeSimpleAdapter(Context context, int resource, List<ArticleItem> objects) {
        super(context, resource, objects);
    }
    @Override
    protected void bindItem(ViewHolder holder, ArticleItem notice) {
        holder.setText(R.id.tv_group_header1, notice.getTitle());
        holder.setText(R.id.tv_group_description_holder, notice.getDescription());
        holder.setText(R.id.tv_date, notice.getDate());
    }
}
