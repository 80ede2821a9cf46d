/*
 * Downloads the school list on a background thread and shows it in HighSchoolUnionActivity's grid.
 * doInBackground passes the URL array to fetchItems, which parses the response's "data" array into
 * ArticleItems appended to the activity's items list. onPostExecute then passes that same list to
 * showItems on the UI thread to build the adapter and hide progress.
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

class HighSchoolUnionLoadTask extends AsyncTask<Object, Object, List<ArticleItem>> {

    final HighSchoolUnionActivity activity;

    HighSchoolUnionLoadTask(HighSchoolUnionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected List<ArticleItem> doInBackground(Object[] objects) {
        // The cast holds because the activity passes a String[]; only its first element, the URL,
        // is used.
        return fetchItems((String[]) objects);
    }

    @Override
    protected void onPostExecute(List<ArticleItem> items) {
        showItems(items);
    }

    protected List<ArticleItem> fetchItems(String... params) {

        HttpHelper client = new HttpHelper();

        String response = client.httpGet(params[0]);

        JSONTokener tokener = new JSONTokener(response);
        JSONObject json;

        // A parse error or a missing field stops the loop; items added before it are kept and
        // still shown.
        try {
            json = new JSONObject(tokener);

            JSONArray data = json.getJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject itemJson = data.getJSONObject(i);
                ArticleItem item = new ArticleItem();
                item.setName(itemJson.getString("name"));
                item.setImage(itemJson.getString("image"));
                item.setUrl(itemJson.getString("url"));

                // Appends to the activity's own list, so the positions onItemClick receives match
                // the adapter rows.
                activity.items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return activity.items;
    }

    protected void showItems(List<ArticleItem> items) {
        super.onPostExecute(items);

        HighSchoolUnionGridAdapter adapter = new HighSchoolUnionGridAdapter(this.activity, activity,R.layout.highschool_cell,items);
        activity.gridView.setAdapter(adapter);

        activity.helper.hideProgress();
    }

}
