/*
 * On click, passes the view and the job id as a string to the delivery adapter's
 * Session.toggleBlacklistPull.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

import com.bellevik.szkj.findjob.model.JobItem;

class FavoriteClickListener implements View.OnClickListener {
    final DeliveryAdapter adapter;
    final JobItem item;

    FavoriteClickListener(DeliveryAdapter adapter, JobItem job) {
        this.adapter = adapter;
        item = job;
    }

    @Override
    public void onClick(View v) {
        adapter.session.toggleBlacklistPull(v, String.valueOf(item.getId()));
    }
}
