/*
 * Sends the edited company profile to the update endpoint on a background thread and reports the
 * outcome through the activity's toastHandler. The parsed status code and body become the
 * message's what and obj, and a 200 also finishes the activity. Any exception sends code -2 with
 * the network-error text instead.
 */
package com.bellevik.szkj.company;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class CompanyInfoThread extends Thread{
final CompanyInfoActivity activity;

CompanyInfoThread(CompanyInfoActivity activity){
super();
this.activity = activity;
}
public void run(){
super.run();
try{
FeedbackResultParser parser = new FeedbackResultParser();
ApiResponse response = parser.parseFeedback(new HttpHelper().httpPost(activity.buildParams(), ApiUrls.updateCompanyInfoUrl));
Message message = new Message();
message.obj = response.getBody();
message.what = response.getStatusCode();
activity.toastHandler.sendMessage(message);
// The message is queued before finish is called, so the result toast still arrives when the screen
// closes.
if(response.getStatusCode() == 200){
	activity.finish();
}
} catch (Exception e) {
e.printStackTrace();
activity.toastHandler.sendMessage(activity.toastHandler.obtainMessage(-2, "请检查网络!"));
}
}
}
