/*
 * Requests a company-registration SMS check number on a worker thread for CompanyReginsetActivty.
 * It posts the raw phone text under the mobilephone key to the company send-check-number URL and
 * forwards the parsed code and message to the activity's uiHandler. The activity's countdown
 * starts only on code 200.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class SendCodeThread extends Thread {
	final CompanyReginsetActivty activity;

	SendCodeThread(CompanyReginsetActivty activty) {
		this.activity = activty;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobilephone", activity.phoneEdit.getText()
				.toString());

		try {
			HttpHelper httpHelper = new HttpHelper();

			String result = httpHelper.httpPost(params,
					ApiUrls.companySendCheckNumberUrl);
			ApiResponse response = new FeedbackResultParser()
					.parseFeedback(result);
			Message message = new Message();
			message.what = response.getCode();
			// The message is passed through toString before sending, so the handler receives a
			// String.
			message.obj = response.getMessage().toString();
			activity.uiHandler.sendMessage(message);
			if (response.getCode() == 200) {
				activity.countDownTimer.start();
			}
		} catch (Exception e) {
			// Errors are only printed, so the user gets no toast and the countdown does not start.
			e.printStackTrace();
		}
	}
}
