package com.bellevik.szkj.company;

import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an interview invitation for the resume last opened from the search list.
 */
class CompanyPublicInterviewSendThread extends Thread{
final CompanyPublicInterviewActivity activity;

CompanyPublicInterviewSendThread(CompanyPublicInterviewActivity activity){
super();
this.activity = activity;
}
public void run(){
super.run();
Map<String, String> prm = new HashMap<String, String>();
// companyToResumeId is saved when a search result is tapped. It holds that record's rank as text.
prm.put("resume_id", activity.appHelper.getUserPref("companyToResumeId"));
prm.put("com_id", activity.appHelper.getCompanyId());
// The message text is read from the input on this background thread.
prm.put("message", activity.messageInput.getText().toString());
try{
	FeedbackResultParser prfr = new FeedbackResultParser();
	HttpHelper hhr = new HttpHelper();
	ApiResponse rep = prfr.parseFeedback(hhr.httpPost(prm, ApiUrls.inviteUrl));
	Message ms = new Message();
	ms.what = rep.getStatusCode();
	ms.obj = rep.getBody().toString();
	activity.contextHelper.sendMessage(ms);
	// The result message goes out first, so the handler sees it. The screen closes only on 200.
	if(rep.getStatusCode() == 200){
		activity.finish();
	}
	Log.e("code...", rep.getStatusCode() + "信息..." +rep.getBody());
} catch (Exception e) {
e.printStackTrace();
activity.contextHelper.sendMessage(activity.contextHelper.obtainMessage(-2, "请检查网络!"));
}
}
}
