/*
 * Registers a job seeker and then logs in, on a worker thread for RegisterMemberActivity. It posts
 * the trimmed phone, the password twice, the check number and os "1" to the register URL, and
 * sends the parsed code and message to the activity's handler. On code 200 it posts buildParams to
 * the per-user login endpoint. A 200 login reply saves the id and the non-empty profile fields,
 * and any non-null reply sends its msg to the handler and finishes the activity. An exception
 * sends -2 with the network-check message.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegisterThread extends Thread {
	final RegisterMemberActivity activity;

	RegisterThread(RegisterMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountname", activity.phoneEdit.getText().toString().trim());
		params.put("password",activity.passwordEdit.getText().toString().trim());
		// The screen has one password field, so its text fills both password and repassword.
		params.put("repassword", activity.passwordEdit.getText().toString().trim());
		params.put("checknumber", activity.codeEdit.getText().toString().trim());
		params.put("os", "1");

		try {
			HttpHelper httpHelper = new HttpHelper();

			String registerResult = httpHelper.httpPost(params,ApiUrls.registerUrl);
			ApiResponse response = new FeedbackResultParser().parseFeedback(registerResult);
			Message message = new Message();
			message.what = response.getCode();
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);
			//验证成功，登录
			if (response.getCode() == 200) {
				// Reached only when registration returned 200; the login reuses the trimmed phone
				// and password through buildParams, with role 1.
				String result =  new HttpHelper().httpPost(
						activity.buildParams(), ApiUrls.baseUrl
								+ "api/per-user/login/");

				// A null login reply sends no second message and leaves the screen open; only the
				// registration message was shown.
				if (result != null) {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject jsonObject = new JSONObject(jsonParser);
					// A non-200 login reply still sends its msg below and finishes the screen,
					// with no userId saved.
					if (jsonObject.getInt("code") == 200) {
						JSONObject data = jsonObject.getJSONObject("data");
						String id = data.getInt("id") + "";
						Log.e("APP.LOG我的id.....", id);

						// getString throws on a missing key and returns the text null for a JSON
						// null, hence the checks below; a throw lands in the catch and reports a
						// network failure.
						String email = data.getString("email");
						String userName = data.getString("name");
						String mobile = data.getString("mobile");
						String head = data.getString("head");
						activity.uiHelper.saveUserPref("userId", id);
						// Empty or null-text values are skipped, so saveUserPref is not called for
						// them.
						if(head != null
								&& !head.toLowerCase().equals("null")
								&& !head.isEmpty() ){
							activity.uiHelper.saveUserPref("head",
									head);						
						}
						if (email != null
								&& !email.toLowerCase().equals("null")
								&& !email.isEmpty()) {
							activity.uiHelper.saveUserPref("userEmail",
									email);
						}
						if (userName != null
								&& !userName.toLowerCase().equals("null")
								&& !userName.isEmpty()) {
							activity.uiHelper.saveUserPref("userName",
									userName);
						}
						if (mobile != null
								&& !mobile.toLowerCase().equals("null")
								&& !mobile.isEmpty()) {
							activity.uiHelper.saveUserPref("userMobile",
									mobile);
						}
					}
					Message loginMessage = new Message();
					loginMessage.obj = jsonObject.getString("msg");
					loginMessage.what = jsonObject.getInt("code");
					activity.handler.sendMessage(loginMessage);
					activity.finish();	
				}
			}
			// Reached on every path without an exception. An exception hides it below.
			activity.uiHelper.hideProgress();
		} catch (Exception e) {
			e.printStackTrace();
			// Progress is hidden here too, because an exception skips the hideProgress call above.
			activity.uiHelper.hideProgress();
			activity.handler.obtainMessage(-2, "请检查网络!").sendToTarget();
		}
	}
}
