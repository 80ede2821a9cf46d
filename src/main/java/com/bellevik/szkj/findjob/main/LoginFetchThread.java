/*
 * Runs the login request for LoadAppActivity on a worker thread by posting the activity's login
 * parameters to the per-user login endpoint. On a code-200 reply it saves the returned id. For
 * role "1" it also saves the non-empty profile fields to user preferences; for any other role it
 * saves a company id and opens the company main menu. Either way the activity is then finished.
 * The server's code and msg then go to the activity's uiHandler, and progress is hidden. A null
 * response or any exception instead hides progress and sends code -2 with a network-check message.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.company.menu.CompanyMainMenuActivity;
import com.bellevik.szkj.findjob.account.ApiUrls;

import org.json.JSONObject;
import org.json.JSONTokener;

class LoginFetchThread extends Thread {
	final LoadAppActivity activity;

	LoginFetchThread(LoadAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String resultString = activity.httpHelper.httpPost(
					activity.buildLoginParams(), ApiUrls.baseUrl
							+ "api/per-user/login/");

			// A null response goes to the failure toast below the catch.
			if (resultString != null) {
				Log.e("APP.LOG", "" + resultString);
				JSONTokener jsonParser = new JSONTokener(resultString);
				JSONObject jsonObject = new JSONObject(jsonParser);
				// Only code 200 saves data and finishes the activity; any other code still falls
				// through to the handler message below, so the server's msg is shown.
				if (jsonObject.getInt("code") == 200) {
					JSONObject data = jsonObject.getJSONObject("data");
					// The id is read as an int and turned into a string, so a non-numeric id
					// throws and ends in the network-failure message.
					String id = data.getInt("id") + "";
					Log.e("APP.LOG我的id.....", id);

					// getString throws on a missing key, so a reply without email, name or mobile
					// goes to the catch; a JSON null comes back as the text null, hence the checks
					// below.
					String email = data.getString("email");
					String userName = data.getString("name");
					String mobile = data.getString("mobile");
					if (activity.role.equals("1")) { // 求职者
						String head = data.getString("head");
						activity.appHelper.saveUserPref("userId", id);
						// Values that are empty or the text null in any case are skipped, so
						// saveUserPref is not called for them.
						if(head != null
								&& !head.toLowerCase().equals("null")
								&& !head.isEmpty() ){
							activity.appHelper.saveUserPref("head",
									head);						
						}
						if (email != null
								&& !email.toLowerCase().equals("null")
								&& !email.isEmpty()) {
							activity.appHelper.saveUserPref("userEmail",
									email);
						}
						if (userName != null
								&& !userName.toLowerCase().equals("null")
								&& !userName.isEmpty()) {
							activity.appHelper.saveUserPref("userName",
									userName);
						}
						if (mobile != null
								&& !mobile.toLowerCase().equals("null")
								&& !mobile.isEmpty()) {
							activity.appHelper.saveUserPref("userMobile",
									mobile);
						}

					} else { // 企业
						activity.appHelper.saveUserPref("companyId", id);
						activity.appHelper
								.startActivity(CompanyMainMenuActivity.class);
					}
					activity.finish();
				}
				Message message = new Message();
				message.obj = jsonObject.getString("msg");
				message.what = jsonObject.getInt("code");
				activity.uiHandler.sendMessage(message);

				activity.appHelper.hideProgress();
				// Returning here stops the failure message below from also being sent.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null response or an exception hides the progress and toasts the failure.
		activity.appHelper.hideProgress();
		activity.uiHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
	}
}
