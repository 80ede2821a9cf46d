/*
 * Screen with no layout that starts Weibo single sign-on as soon as it is created. initSso builds
 * the AuthInfo from an app key, the redirect address and the scope, creates the SsoHandler and
 * calls authorize with a WeiboLoginListener. That listener either finishes this activity or starts
 * the third-party login. onActivityResult forwards results to the SsoHandler so the SDK can
 * complete authorization.
 */
package com.bellevik.szkj.findjob.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboActivity extends Activity {

	/**
	 * Set by WeiboLoginListener from the authorization bundle.
	 */
	public Oauth2AccessToken accessToken; // 认证信息

	private AuthInfo authInfo;

	private SsoHandler ssoHandler;

	private String redirectUrl = "http://www.sina.com"; // 授权回调地址

	/**
	 * Comma-separated permissions requested from the user during authorization.
	 */
	public String scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
			+ "friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	private ToastHandler handler = new ToastHandler(this);

	/**
	 * Field initializers run in order before onCreate, so this Session gets the ToastHandler
	 * created just above.
	 */
	Session uiHelper = new Session(this, handler);

	private void initSso() {
		// 从应用程序中创建微博API授权对象实例
		authInfo = new AuthInfo(this,
				"YOUR_WEIBO_APP_KEY", redirectUrl, scope);

		// 注册回调到微博API
		ssoHandler = new SsoHandler(this, authInfo);
		ssoHandler.authorize(new WeiboLoginListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If no SsoHandler has been created, the result only reaches the superclass.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSso();
	}
}
