/*
 * Receives the Weibo authorization outcome for WeiboActivity. A cancel or an SDK exception just
 * finishes the activity. A completion parses an Oauth2AccessToken into the activity's accessToken.
 * A valid session sends uid, access_token and os "1" to the third-party login at the Weibo oauth
 * URL.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Bundle;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Map;

class WeiboLoginListener implements WeiboAuthListener {
	final WeiboActivity activity;

	WeiboLoginListener(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		activity.finish();
	}

	@Override
	public void onComplete(Bundle values) {
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (activity.accessToken.isSessionValid()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", activity.accessToken.getUid());
			params.put("access_token", values.getString("access_token"));
			params.put("os", "1");
			activity.uiHelper.thirdPartyLogin(params,
					ApiUrls.oauthWeiboUrl);
			Log.e("新浪微博", activity.accessToken.getUid());
		} else {
			// An invalid token only logs the code value, defaulting to empty, and the activity is
			// not finished here.
			Log.e("aaa", values.getString("code", ""));
		}
	}
}
