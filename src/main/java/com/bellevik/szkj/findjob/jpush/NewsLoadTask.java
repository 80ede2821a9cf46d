/*
 * Loads the push message list in the background by fetching the given URL, parsing the response
 * into NewsItems and storing them on the activity. Then, on the main thread, it wraps them in a
 * NewsListAdapter on the activity's list.
 */
package com.bellevik.szkj.findjob.jpush;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.NewsItem;
import com.bellevik.szkj.findjob.parser.NoticeListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class NewsLoadTask extends AsyncTask<String, Void, List<NewsItem>> {
	final InformationPushNewsListActivity activity;

	NewsLoadTask(InformationPushNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<NewsItem> doInBackground(String... params) {
		HttpHelper httpHelper = new HttpHelper();
		String json = httpHelper.httpGet(params[0]);
		// This is assigned from the worker thread so that onItemClick can later index the same
		// list.
		activity.newsItems = new NoticeListParser().parseNotices(json);
		return activity.newsItems;
	}

	@Override
	protected void onPostExecute(List<NewsItem> result) {
		super.onPostExecute(result);
		NewsListAdapter newsListAdapter = new NewsListAdapter(activity,
				activity, R.layout.co_policy_notice_list_item, result);
		activity.newsList.setAdapter(newsListAdapter);
	}
}
