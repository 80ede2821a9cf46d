// Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent: only the members the app calls.
// No network: login answers a successful authorization at once, with values made from the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Session check: there is never a stored session, so the app always logs in. */
    public boolean isSessionValid() {
        return false;
    }

    /** Logout: there is no session to drop. */
    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject values = new JSONObject();
        try {
            values.put("openid", "qqopenid_" + appId);
            values.put("access_token", "qqtoken_" + appId);
            values.put("pay_token", "qqpaytoken_" + appId);
            values.put("pfkey", "qqpfkey_" + appId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(values);
        return 0;
    }

    /** login never starts an activity, so there is no result to deliver. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
