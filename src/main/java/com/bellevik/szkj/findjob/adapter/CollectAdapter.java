/*
 * Binds a collected job's name, title, date with location, company and content to its row, and
 * makes the collect view a toggle through CollectClickListener.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.CollectItem;

import java.util.List;

public class CollectAdapter extends BaseListAdapter<CollectItem> {
    Session session;

    public CollectAdapter(Context context, int resourceId, List<CollectItem> items) {
        super(context, resourceId, items);
        session = new Session(context);
    }

    @Override
    protected void bindItem(ViewHolder holder, CollectItem item) {
        // setSelectedTag runs last and sets the collect view's background to favored when
        // getCollected() is 1 and favor otherwise, replacing the favored background set just
        // before; it also tags the view with the item.
        holder
                .setText(R.id.collect_name_view, item.getName())
                .setText(R.id.collect_job_title_view, item.getJobTitle())
                .setText(R.id.collect_date_view, item.getDate()+"\t|\t"+item.getLocation())
                .setText(R.id.company_name_view, item.getCompanyName())
                .setText(R.id.collect_content_view, item.getContent())
                .setBackgroundRes(R.id.collect_view, R.drawable.favored)
                .setOnClickListener(R.id.collect_view, new CollectClickListener(this, item))
                .setSelectedTag(R.id.collect_view, item, item.getCollected() == 1, R.drawable.favored, R.drawable.favor);
    }
}
