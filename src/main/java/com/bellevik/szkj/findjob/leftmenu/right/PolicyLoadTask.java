/*
 * Fetches one category's policy articles off the UI thread for PolicyActivity. fetchArticles GETs
 * the first URL, reads each entry of the JSON "data" array into an ArticleItem with url, title,
 * publish time and body, and appends it to the activity's items list. showArticles then binds that
 * list to the ListView with NoticeSimpleAdapter and hides progress.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.NoticeSimpleAdapter;
import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class PolicyLoadTask extends AsyncTask<Object, Object, List<ArticleItem>> {

    final PolicyActivity activity;

    PolicyLoadTask(PolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected List<ArticleItem> doInBackground(Object[] objects) {
        // The activity passes a one-element String[], so the cast holds.
        return fetchArticles((String[]) objects);
    }

    @Override
    protected void onPostExecute(List<ArticleItem> articles) {
        showArticles(articles);
    }

    protected List<ArticleItem> fetchArticles(String... params) {

        HttpHelper client = new HttpHelper();

        String response = client.httpGet(params[0]);

        JSONTokener tokener = new JSONTokener(response);
        JSONObject json;

        // On a JSONException, such as a missing "data" key or item field, the stack trace is
        // printed and the items parsed so far are returned.
        try {
            json = new JSONObject(tokener);

            JSONArray data = json.getJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject itemJson = data.getJSONObject(i);

                ArticleItem item = new ArticleItem();
                item.setUrl(itemJson.getString("url"));
                item.setTitle(itemJson.getString("title"));
                // The JSON key is the all-lowercase "publishtime".
                item.setPublishTime(itemJson.getString("publishtime"));
                item.setBody(itemJson.getString("body"));

                activity.items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return activity.items;
    }

    protected void showArticles(List<ArticleItem> items) {
        super.onPostExecute(items);
        NoticeSimpleAdapter adapter = new NoticeSimpleAdapter(this.activity, R.layout.news2_item, items);
        activity.listView.setAdapter(adapter);
        activity.helper.hideProgress();
    }

}
