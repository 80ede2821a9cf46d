/*
 * Fills notice rows with a title, publish date and a thumbnail loaded from the notice's image URL,
 * and lets callers append notices to the backing list.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter<ArticleItem> {
    private List<ArticleItem> notices;
    public NoticeAdapter(Context context, int resource, List<ArticleItem> objects) {
        super(context, resource, objects);
        this.notices=objects;
    }
    @Override
    protected void bindItem(ViewHolder holder, ArticleItem notice) {
        holder.setText(R.id.notice_title, notice.getTitle().toString());
        holder.setText(R.id.notice_publish_date, notice.getDate());
        // toString is called on the title and image URL, so a notice with either value null fails
        // at bind time.
        holder.loadImage(R.id.news_thumbnail,notice.getImageUrl().toString());
    }

    /**
     * Appends to the list given at construction; redrawing is left to the caller.
     */
    public void addNotice(ArticleItem notice){
        notices.add(notice);
    }
}
