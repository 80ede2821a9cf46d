/*
 * Fetches the service hall entries in the background and shows them in the activity's grid.
 * doInBackground parses the "data" array of the GET response into ArticleItems with url, title and
 * image, and adds them to the activity's items list. onPostExecute installs a fresh
 * ServicehallJobAdapter over the result on the UI thread.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class ServicehallLoadTask
  extends AsyncTask<String, Void, List<ArticleItem>>
{
  final ServicehallActivity activity;

  ServicehallLoadTask(ServicehallActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Every "data" element needs "url", "title" and "image". A missing key or a failed request stops
   * parsing and gives null; earlier items stay in the activity's list. Items go into the
   * activity's list, so repeated runs accumulate.
   */
  protected List<ArticleItem> loadJobs(String... urls)
  {
    HttpHelper httpHelper = new HttpHelper();
    // Only the first URL passed to execute is requested.
    JSONTokener tokener = new JSONTokener(httpHelper.httpGet(urls[0]));
    try
    {
      JSONArray jsonArray = new JSONObject(tokener).getJSONArray("data");
      int i = 0;
      while (i < jsonArray.length())
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        ArticleItem item = new ArticleItem();
        item.setUrl(jsonObject.getString("url"));
        item.setTitle(jsonObject.getString("title"));
        item.setImage(jsonObject.getString("image"));
        this.activity.items.add(item);
        i += 1;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Null is the failure signal that showJobs checks.
      return null;
    }
    return this.activity.items;
  }
  
  protected void showJobs(List<ArticleItem> list)
  {
    super.onPostExecute(list);
    // A null result means the request or the parsing failed. The network error is shown, but the
    // grid still gets an adapter over activity.items, so entries from earlier runs or from a
    // partial parse stay visible.
    if (list == null)
    {
      this.activity.helper.showNetworkError();
      list = this.activity.items;
    }
    // Each run creates a new adapter and replaces the previous one, instead of notifying the old
    // one.
    ServicehallJobAdapter adapter = new ServicehallJobAdapter(this.activity, this.activity, R.layout.servicehall_item, list);
    this.activity.gridView.setAdapter(adapter);
    // Progress is hidden on the success path and on the failure path alike.
    this.activity.helper.hideProgress();
  }

  @Override
  protected List<ArticleItem> doInBackground(String... urls)
  {
    return loadJobs(urls);
  }

  @Override
  protected void onPostExecute(List<ArticleItem> list)
  {
    showJobs(list);
  }
}
