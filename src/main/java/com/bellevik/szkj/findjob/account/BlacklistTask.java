/*
 * Toggles a company on the user's blacklist. The background step posts user_id and com_id to
 * blacklistPullUrl when the Session's action button is selected, and to blacklistPushUrl
 * otherwise. The UI step then swaps the button text and inverts its selected state.
 * Session.toggleBlacklistPush must set actionButton before execute. A null result, caused by an
 * exception or a null response, shows the network error toast and leaves the button untouched.
 */
package com.bellevik.szkj.findjob.account;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class BlacklistTask extends AsyncTask {
    final Session session;
    Context context;
    String companyId;

    BlacklistTask(Session session, Context context, String companyId) {
        super();
        this.session = session;
        this.context = context;
        this.companyId = companyId;
    }

    protected String runBlacklistInBackground(String... args) {
        HttpHelper client = new HttpHelper();
        boolean selected = session.actionButton.isSelected();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", session.getUserPref("userId"));
            params.put("com_id", companyId);
            Log.e("黑名单...", args +"");
            // The opposite URL choice from BlacklistReverseTask, for the same button state.
            if (client.httpPost(params, selected ? ApiUrls.blacklistPullUrl
                    : ApiUrls.blacklistPushUrl) == null) return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // Any non-null first argument marks success; Session passes an empty string.
        return args[0];
    }

    protected void onBlacklistDone(String op) {
        if (op == null) {
            session.showNetworkError();
            return;
        }
        boolean normal = session.actionButton.isSelected();
        session.actionButton.setText(normal?"拉黑该公司":"取消拉黑");
        // The same toast appears for both directions, unlike BlacklistReverseTask.
        session.showToast("操作成功");
        session.actionButton.setSelected(!normal);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return runBlacklistInBackground((String[]) args);
    }

    @Override
    protected void onPostExecute(Object op) {
        onBlacklistDone((String) op);
    }
}
