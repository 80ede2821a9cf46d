/*
 * Handles the outcome of a QQ login through the Tencent UI listener. A cancel or an error toasts
 * an authorization failure and finishes QQActivity. A completion toasts success and copies openid,
 * access_token, pay_token and pfkey from the JSON response into QQActivity's static fields. It
 * then hands them, with os "1", to the app helper's third-party login.
 */
package com.bellevik.szkj.findjob.main;

import android.widget.Toast;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class QQAuthListener implements IUiListener {
	final QQActivity activity;

	QQAuthListener(QQActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		Toast.makeText(this.activity, "授权失败!", Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(this.activity, "授权失败!", Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(this.activity, "授权成功!", Toast.LENGTH_SHORT)
				.show();
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The response is cast to JSONObject; a missing key throws JSONException, which is
			// only printed. No login is attempted and the activity stays open, after the success
			// toast has already shown.
			QQActivity.openId = ((JSONObject) response).getString("openid");
			QQActivity.accessToken = ((JSONObject) response).getString("access_token");
			QQActivity.payToken = ((JSONObject) response).getString("pay_token");
			QQActivity.pfKey = ((JSONObject) response).getString("pfkey");
			params.put("openid", QQActivity.openId);
			params.put("access_token", QQActivity.accessToken);
			params.put("pay_token", QQActivity.payToken);
			params.put("pfkey", QQActivity.pfKey);
			params.put("os", "1");
			this.activity.appHelper.thirdPartyLogin(params,
					ApiUrls.oauthQqUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
