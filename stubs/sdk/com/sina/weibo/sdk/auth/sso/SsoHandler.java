// Stand-in for the Weibo sign-in SDK's com.sina.weibo.sdk.auth.sso.SsoHandler. No network:
// authorize answers success at once with a Bundle made from the app key.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", "wbuid_" + authInfo.getAppKey());
        values.putString("access_token", "wbtoken_" + authInfo.getAppKey());
        listener.onComplete(values);
    }

    /** authorize never starts an activity, so there is no result to deliver. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
