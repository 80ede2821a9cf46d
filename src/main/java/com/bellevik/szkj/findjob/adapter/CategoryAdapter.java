/*
 * Fills one list row per category, writing the item's id, name and description into three text
 * views. The row layout id passed to the constructor must contain all three view ids used in
 * bindItem.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.CategoryItem;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CategoryItem> {

    public CategoryAdapter(Context context,int resource, List<CategoryItem> objects) {
        super(context,resource, objects);
    }
    @Override
    protected void bindItem(ViewHolder holder, CategoryItem category) {
        holder.setText(R.id.category_id,category.getId());
        holder.setText(R.id.category_name,category.getName());
        holder.setText(R.id.job_posting_salary,category.getDescription());
    }
}
