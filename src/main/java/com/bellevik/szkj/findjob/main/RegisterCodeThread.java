/*
 * Requests an SMS check number for the phone in RegisterMemberActivity on a worker thread. It
 * posts the raw phone text to the send-check-number URL, parses the reply into an ApiResponse and
 * sends its code and message to the activity's toast handler. The resend countdown starts only on
 * code 200.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class RegisterCodeThread extends Thread {
	final RegisterMemberActivity activity;

	RegisterCodeThread(RegisterMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		// The phone text is sent untrimmed, unlike the trimmed accountname used when registering.
		params.put("mobile", activity.phoneEdit.getText().toString());

		try {
			HttpHelper httpHelper = new HttpHelper();

			String result = httpHelper.httpPost(params,
					ApiUrls.sendCheckNumberUrl);
			ApiResponse response = new FeedbackResultParser()
					.parseFeedback(result);
			Message message = new Message();
			message.what = response.getCode();
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);
			if (response.getCode() == 200) {
				activity.countDownTimer.start();
			}
		} catch (Exception e) {
			// Failures are only printed; no message reaches the user and the countdown is not
			// started.
			e.printStackTrace();
		}
	}
}
