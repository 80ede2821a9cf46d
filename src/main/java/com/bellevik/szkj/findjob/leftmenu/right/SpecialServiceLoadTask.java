/*
 * Loads the special service announcements in the background. Unlike the other load tasks here, it
 * replaces activity.items with a freshly parsed list instead of appending to it. On the UI thread
 * it then asks the activity to build its adapter and hides the progress indicator.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.parser.AnnouncementParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class SpecialServiceLoadTask
  extends AsyncTask<String, Void, List<ArticleItem>>
{
  final SpecialServiceListActivity activity;

  SpecialServiceLoadTask(SpecialServiceListActivity activity)
  {
    this.activity = activity;
  }
  
  protected List<ArticleItem> fetchSpecialServices(String... urls)
  {
    String response = new HttpHelper().httpGet(urls[0]);
    // The list is assigned here because setupAdapter takes no arguments and reads activity.items.
    // AsyncTask finishes doInBackground before onPostExecute starts, so the new list is in place
    // when the adapter is built.
    this.activity.items = new AnnouncementParser().parseAnnouncements(response);
    return this.activity.items;
  }
  
  protected void showSpecialServices(List<ArticleItem> list)
  {
    super.onPostExecute(list);
    this.activity.setupAdapter();
    this.activity.helper.hideProgress();
  }

  @Override
  protected List<ArticleItem> doInBackground(String... urls)
  {
    return fetchSpecialServices(urls);
  }

  @Override
  protected void onPostExecute(List<ArticleItem> list)
  {
    showSpecialServices(list);
  }
}
