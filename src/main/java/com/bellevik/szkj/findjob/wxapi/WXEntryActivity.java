/*
 * Receives the result of a WeChat SDK authorization request and turns it into an app login.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls back onResp. On
 * success, fetchAccessToken exchanges the returned code on a new thread. It reads openid,
 * access_token, refresh_token and unionid from the JSON reply and forwards them to
 * Session.thirdPartyLogin, with os set to "1". A cancelled or denied authorization shows a toast
 * and closes the screen.
 */
package com.bellevik.szkj.findjob.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
    private Session loginHelper;
    private ToastHandler loginCallback;

    // openid
    private String openId;
    /**
     * These four values are set only by fetchAccessToken from the token reply, and are then copied
     * into the login parameters.
     */
    private String accessToken;
    private String refreshToken;
	private String unionId;

	final void fetchAccessToken(String  code){
		HttpHelper client=new HttpHelper();
		// The host can be overridden through the findjob.wxhost system property; the code received
		// from the SDK goes into the query as it is.
		String fetchUrl=System.getProperty("findjob.wxhost", "https://api.weixin.qq.com")+"/sns/oauth2/access_token?appid="+
				"YOUR_WECHAT_APP_ID"+"&secret="+"YOUR_WECHAT_APP_SECRET"+
				"&code="+code+"&grant_type=authorization_code";
		JSONTokener jsonParser = new JSONTokener(client.httpGet(fetchUrl));
		JSONObject response;
		try {
			// getString throws if any of the four keys is missing from the reply, so an incomplete
			// reply never reaches thirdPartyLogin and the catch path runs instead.
			response = new JSONObject(jsonParser);
			this.openId=response.getString("openid");
			this.accessToken=response.getString("access_token");
			this.refreshToken=response.getString("refresh_token");
			this.unionId=response.getString("unionid");
			Map<String, String> params = new HashMap<String, String>();
			params.put("openid", openId);
			params.put("access_token",accessToken);
			params.put("refresh_token",refreshToken);
			params.put("unionid",unionId);
            params.put("os","1");
			loginHelper.thirdPartyLogin(params, ApiUrls.oauthWeixinUrl);
		} catch (Exception e) {
			e.printStackTrace();
			// Failure is reported by sending a message with what -2 and the text to the
			// ToastHandler, since this code runs on the worker thread; the activity is then
			// finished.
			loginCallback.obtainMessage(-2, "登录失败!").sendToTarget();
			this.finish();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	loginCallback=new ToastHandler(this);
        loginHelper=new Session(this,loginCallback);
    	api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent dispatches the launching intent to onReq or onResp on this handler.
        api.handleIntent(this.getIntent(), this); 
        super.onCreate(savedInstanceState);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent; the activity finishes right after
		// the dispatch.
		setIntent(intent);
        api.handleIntent(intent, this);
        this.finish();
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			loginHelper.showToast("授权成功!");
			// On success the response is cast to SendAuth.Resp, and its token field serves as the
			// authorization code. The exchange runs on a new Thread so the HTTP request does not
			// run on the UI thread.
			final String token= ((SendAuth.Resp) resp).token;
			new Thread(){
				@Override
				public void run() {
					fetchAccessToken(token);
				}
			}.start();
			break;
		// Error codes other than these three match no case, so nothing happens and the activity
		// stays open.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			loginHelper.showToast("取消授权!");
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			loginHelper.showToast("登录失败!");
			this.finish();
			break;
		}
	}
	
}
