/*
 * Binds each ArticleItem to a grid cell for HighSchoolUnionActivity, loading its image into
 * R.id.image and putting its name into R.id.name.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

class HighSchoolUnionGridAdapter extends BaseListAdapter<ArticleItem> {

    final HighSchoolUnionActivity activity;

    public HighSchoolUnionGridAdapter(HighSchoolUnionActivity activity, Context context, int layoutResourceId, List<ArticleItem> items) {
        super(context, layoutResourceId, items);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, ArticleItem item) {
        // Only image and name are shown; the url is read by the activity's click handler.
        holder.loadImage(R.id.image,item.getImage());
        holder.setText(R.id.name, item.getName());
    }
}
