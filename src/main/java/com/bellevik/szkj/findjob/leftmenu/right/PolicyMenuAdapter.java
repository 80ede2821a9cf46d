/*
 * Binds each category ArticleItem to a list row by setting its title on R.id.categoryName.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

class PolicyMenuAdapter extends BaseListAdapter<ArticleItem> {

    final PolicyMenuActivty activity;

    public PolicyMenuAdapter(PolicyMenuActivty activity, Context context, int layoutResourceId, List<ArticleItem> items) {
        super(context, layoutResourceId, items);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, ArticleItem item) {
        // The row shows the title only; PolicyMenuActivty reads the id when the row is clicked.
        holder.setText(R.id.categoryName, item.getTitle());
    }
}
