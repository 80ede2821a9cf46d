/*
 * On click, passes the view, whether the item is collected now and its id to
 * Session.toggleCollect, then flips the local flag: 1 - 1 gives 0, 1 - 0 gives 1.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

import com.bellevik.szkj.findjob.model.CollectItem;

class CollectClickListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final CollectItem item;

    CollectClickListener(CollectAdapter adapter, CollectItem collectItem) {
        this.adapter = adapter;
        item = collectItem;
    }

    @Override
    public void onClick(View v) {
        adapter.session.toggleCollect(v, item.getCollected() == 1, item.getId());
        item.setCollected(1 - item.getCollected());
    }
}
