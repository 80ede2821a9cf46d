/*
 * Posts an interview invitation for the selected resume on a background thread. It collects the
 * resume id saved under "companyToResumeId", the company id and the typed message, and posts them
 * to the invite endpoint. The parsed status and body go to toastHandler, and a 200 also finishes
 * the activity.
 */
package com.bellevik.szkj.company;

import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class CompanyPublicInterviewSendThread extends Thread{
final CompanyPublicInterviewActivity activity;

CompanyPublicInterviewSendThread(CompanyPublicInterviewActivity activity){
super();
this.activity = activity;
}
public void run(){
super.run();
Map<String, String> params = new HashMap<String, String>();
params.put("resume_id", activity.appHelper.getUserPref("companyToResumeId"));
params.put("com_id", activity.appHelper.getCompanyId());
// The text is read once, on this worker thread, when run starts, so edits made afterwards are not
// sent.
params.put("message", activity.messageInput.getText().toString());
try{
	FeedbackResultParser parser = new FeedbackResultParser();
	HttpHelper httpHelper = new HttpHelper();
	ApiResponse response = parser.parseFeedback(httpHelper.httpPost(params, ApiUrls.inviteUrl));
	Message message = new Message();
	message.what = response.getStatusCode();
	message.obj = response.getBody();
	activity.toastHandler.sendMessage(message);
	if(response.getStatusCode() == 200){
		activity.finish();
	}
	Log.e("code...", response.getStatusCode() + "信息..." +response.getBody());
} catch (Exception e) {
e.printStackTrace();
// Any exception, including a failed parse, lands here as code -2 with the network-error text, and
// the form stays open.
activity.toastHandler.sendMessage(activity.toastHandler.obtainMessage(-2, "请检查网络!"));
}
}
}
