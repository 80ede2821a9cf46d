/*
 * Loads the saved-jobs list in the background and parses it into collect items. It then has the
 * activity render the list and hide its progress indicator.
 */
package com.bellevik.szkj.findjob.my;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.CollectItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.PostListParser;

import java.util.List;

class CollectTask extends AsyncTask<String, Integer, List<CollectItem>> {

    private final MyCollectActivity activity;

    CollectTask(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<CollectItem> doInBackground(String... params) {
        HttpHelper helper = new HttpHelper();
        String response = helper.httpGet(params[0]);
        PostListParser parser = new PostListParser();
        // Writes the list straight into the activity's field, because showList and onItemClick
        // read collects rather than the task's result.
        activity.collects = parser.parsePosts(response);
        return activity.collects;
    }

    @Override
    protected void onPostExecute(List<CollectItem> result) {
        super.onPostExecute(result);
        activity.showList();
        activity.helper.hideProgress();
    }

}
