/*
 * Posts a user and company id pair to the blacklist push or pull endpoint, chosen from the
 * Session's action button state. Afterwards it swaps that button's text, shows a toast and inverts
 * its selected state on the UI thread. The untyped AsyncTask overrides only cast their arguments
 * and delegate to the typed helpers. Session.toggleBlacklistPull sets session.actionButton before
 * executing, so the button read here is the one that was clicked.
 */
package com.bellevik.szkj.findjob.account;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class BlacklistReverseTask extends AsyncTask {
    final Session session;
    Context context;
    String companyId;

    BlacklistReverseTask(Session session, Context context, String companyId) {
        super();
        this.session = session;
        this.context = context;
        this.companyId = companyId;
    }

    protected String runUnblacklistInBackground(String... args) {
        HttpHelper client = new HttpHelper();
        // This runs on the background thread. Here a selected button means push, which is the
        // reverse of BlacklistTask's mapping.
        boolean selected = session.actionButton.isSelected();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", session.getUserPref("userId"));
            params.put("com_id", companyId);
            Log.e("黑名单...", args +"");
            // A null response is handled like an exception: the task returns null and the network
            // error toast is shown.
            if (client.httpPost(params, selected ? ApiUrls.blacklistPushUrl
                    : ApiUrls.blacklistPullUrl) == null) return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // The first argument serves only as a success marker. Session passes "", which is
        // non-null, so onUnblacklistDone treats it as success.
        return args[0];
    }

    protected void onUnblacklistDone(String op) {
        if (op == null) {
            session.showNetworkError();
            return;
        }
        // The state is read again after the request, so the text and toast describe the action
        // just sent as long as the button has not changed in the meantime.
        boolean normal = session.actionButton.isSelected();
        session.actionButton.setText(normal?"取消拉黑":"拉黑该公司");
        session.showToast(normal ? "拉黑成功！" : "取消拉黑！");
        session.actionButton.setSelected(!normal);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return runUnblacklistInBackground((String[]) args);
    }

    @Override
    protected void onPostExecute(Object op) {
        onUnblacklistDone((String) op);
    }
}
