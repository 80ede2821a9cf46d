// Stand-in for the Weibo sign-in SDK's com.sina.weibo.sdk.auth.AuthInfo: holds the app key that
// SsoHandler's stand-in answer is made from.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
