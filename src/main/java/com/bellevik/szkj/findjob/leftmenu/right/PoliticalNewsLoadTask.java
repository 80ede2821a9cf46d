package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.AsyncTask;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.parser.NewsParser;

import java.util.Collections;
import java.util.List;

/**
 * Fetches a page of news in the background and appends it to the activity's list.
 */
class PoliticalNewsLoadTask
  extends AsyncTask<String, Void, List<ArticleItem>>
{
  final PoliticalNewsActivity activity;

  PoliticalNewsLoadTask(PoliticalNewsActivity activity)
  {
    this.activity = activity;
  }
  
  protected List<ArticleItem> fetchNews(String... urls)
  {
    return new NewsParser().parseNews(this.activity.client.httpGet(urls[0]));
  }
  
  protected void showNews(List<ArticleItem> list)
  {
    super.onPostExecute(list);
    // The footer appears once a page has arrived.
    this.activity.footerView.findViewById(R.id.id_layout_have_data).setVisibility(View.VISIBLE);
    this.activity.addItems(list);
    this.activity.adapter.notifyDataSetChanged();
    int i = 0;
    // Ids of all items are appended on every load, so ids may hold duplicates. Min and max are
    // unaffected.
    while (i < this.activity.items.size())
    {
      this.activity.ids.add(this.activity.items.get(i).getId());
      i += 1;
    }
    // Collections.min and max throw on an empty list, so they are skipped until an item has been
    // loaded. For example, ids 12, 15 and 9 give 9 and 15.
    if (!this.activity.ids.isEmpty())
    {
      this.activity.minId = Collections.min(this.activity.ids);
      this.activity.maxId = Collections.max(this.activity.ids);
    }
    this.activity.helper.hideProgress();
  }

  @Override
  protected List<ArticleItem> doInBackground(String... urls)
  {
    return fetchNews(urls);
  }

  @Override
  protected void onPostExecute(List<ArticleItem> list)
  {
    showNews(list);
  }
}
