package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

/**
 * Binds each item's title, date and description, plus an image when a url is present.
 */
public class InterviewAdapter extends BaseListAdapter<ArticleItem> {
    public InterviewAdapter(Context context, int resourceId, List<ArticleItem> items) {
        super(context, resourceId, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, ArticleItem item) {
        holder.setText(R.id.title_view, item.getTitle());
        // The date fills interview_company and the description fills interview_address.
        holder.setText(R.id.interview_company, item.getDate());
        holder.setText(R.id.interview_address, item.getDescription());
        // The null test comes first, since length() on a null url would throw; with no url the
        // image view is not touched.
        if (item.getImageUrl() != null && item.getImageUrl().length() != 0 && item.getImageUrl() != "") {
            holder.loadImage(R.id.interview_image, item.getImageUrl());
        }
    }

}
