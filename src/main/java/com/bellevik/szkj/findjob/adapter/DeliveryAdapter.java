/*
 * Binds a delivered job's name, company and delivery date to its row and gives the favorite view a
 * FavoriteClickListener for that job, which acts through the Session this adapter creates.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.JobItem;

import java.util.List;

public class DeliveryAdapter extends BaseListAdapter<JobItem> {
    Session session;

    public DeliveryAdapter(Context context, int resourceId, List<JobItem> items) {
        super(context, resourceId, items);
        session = new Session(context);
    }

    @Override
    protected void bindItem(ViewHolder holder, JobItem item) {
        holder
                .setText(R.id.delivery_name_view, item.getName())
                .setText(R.id.company_view, item.getCompany())
                .setText(R.id.delivery_date_view, item.getDeliveryDate())
                .setOnClickListener(R.id.favorite_view, new FavoriteClickListener(this, item));
    }
}
