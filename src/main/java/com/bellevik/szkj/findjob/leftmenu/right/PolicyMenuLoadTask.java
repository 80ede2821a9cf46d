/*
 * Loads the policy menu categories off the UI thread and shows them in the activity's list.
 * doInBackground does an HTTP GET on the first URL and turns each object of the response's "data"
 * array into an ArticleItem with its id and title. It appends these to the activity's shared items
 * list. onPostExecute then runs on the UI thread, wraps that list in a PolicyMenuAdapter, sets it
 * on the activity's listView and hides the progress indicator.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class PolicyMenuLoadTask
  extends AsyncTask<String, Void, List<ArticleItem>>
{
  final PolicyMenuActivty activity;

  PolicyMenuLoadTask(PolicyMenuActivty activity)
  {
    this.activity = activity;
  }
  
  /**
   * Only urls[0] is read. A JSONException stops the loop but keeps the items added so far, and the
   * list is still returned, so the adapter shows a partial result rather than nothing.
   */
  protected List<ArticleItem> loadCategories(String... urls)
  {
    HttpHelper httpHelper = new HttpHelper();
    JSONTokener tokener = new JSONTokener(httpHelper.httpGet(urls[0]));
    try
    {
      JSONArray jsonArray = new JSONObject(tokener).getJSONArray("data");
      int i = 0;
      while (i < jsonArray.length())
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        ArticleItem item = new ArticleItem();
        item.setId(jsonObject.getInt("id"));
        // The item's title comes from the "category" key, not "title".
        item.setTitle(jsonObject.getString("category"));
        this.activity.items.add(item);
        i += 1;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Returns the activity's own list, not a copy, so a second run adds the same categories again.
    return this.activity.items;
  }
  
  protected void showCategories(List<ArticleItem> list)
  {
    super.onPostExecute(list);
    PolicyMenuAdapter adapter = new PolicyMenuAdapter(this.activity, this.activity, R.layout.policy_menu_item, list);
    this.activity.listView.setAdapter(adapter);
    this.activity.helper.hideProgress();
  }

  @Override
  protected List<ArticleItem> doInBackground(String... urls)
  {
    return loadCategories(urls);
  }

  @Override
  protected void onPostExecute(List<ArticleItem> list)
  {
    showCategories(list);
  }
}
