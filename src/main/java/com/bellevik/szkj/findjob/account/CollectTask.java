/*
 * Adds a job to the user's collection or removes it. Session.toggleCollect executes this task with
 * a status string and a parameter map. The background step posts the map to collectJobUrl when the
 * string is "未收藏" and to cancelCollectUrl otherwise. The UI step then updates the clicked
 * ImageView's background and selected state.
 */
package com.bellevik.szkj.findjob.account;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.Map;

public class CollectTask extends AsyncTask {
    final Session session;
    private ImageView imageView;

    public CollectTask(Session session, View v) {
        super();
        this.session = session;
        this.imageView = (ImageView) v;
    }

    protected String collectInBackground(Object... args) {
        HttpHelper client = new HttpHelper();
        // args[0] must be a String and args[1] a Map, in that order; these casts sit outside the
        // try and would throw.
        String op = (String) args[0];
        Map params = (Map) args[1];
        try {
            if (client.httpPost(params, op.equals("未收藏") ? ApiUrls.collectJobUrl
                    : ApiUrls.cancelCollectUrl) == null) return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // The status string is passed through to onCollectDone so it can apply the same test
        // again; null means failure.
        return op;
    }

    protected void onCollectDone(String op) {
        if (op == null) {
            session.showNetworkError();
            return;
        }
        // This repeats the request's test. With "未收藏" a collect was sent, so the view shows
        // collect_blue and becomes selected; otherwise it shows collect_normal and is deselected.
        boolean normal = op.equals("未收藏");
        int img = normal ? R.drawable.collect_blue : R.drawable.collect_normal;
        imageView.setBackgroundResource(img);
        session.showToast(normal ? "收藏成功" : "取消收藏");
        imageView.setSelected(normal);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return collectInBackground(args);
    }

    @Override
    protected void onPostExecute(Object op) {
        onCollectDone((String) op);
    }
}
