/*
 * Adapter for the pushed message list that puts each item's message, not its title, into the row's
 * title view. It keeps the list activity alongside the items.
 */
package com.bellevik.szkj.findjob.jpush;

import android.content.Context;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.BaseListAdapter;
import com.bellevik.szkj.findjob.adapter.ViewHolder;
import com.bellevik.szkj.findjob.model.NewsItem;

import java.util.List;

class NewsListAdapter extends BaseListAdapter<NewsItem> {

	final InformationPushNewsListActivity activity;

	public NewsListAdapter(InformationPushNewsListActivity activity,
			Context context, int resource, List<NewsItem> items) {
		super(context, resource, items);
		this.activity = activity;
	}

	@Override
	protected void bindItem(ViewHolder holder, NewsItem item) {
		holder.setText(R.id.news_item_title, item.getMessage());
	}

}
