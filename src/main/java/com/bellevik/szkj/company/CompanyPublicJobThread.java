package com.bellevik.szkj.company;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

/**
 * Publishes a new position or saves edits to one, using the same form parameters for both.
 */
class CompanyPublicJobThread extends Thread{
final CompanyPuclicJobActivity activity;

CompanyPublicJobThread(CompanyPuclicJobActivity activity){
super();
this.activity = activity;
}
public void run(){
super.run();
try{
ApiResponse response;
// Publish a new position unless an existing one is being edited
if(activity.publicJobId == null){
response = new FeedbackResultParser().parseFeedback(new HttpHelper().httpPost(activity.buildParams(), ApiUrls.publishPositionUrl));
}else{
	 response = new FeedbackResultParser().parseFeedback(new HttpHelper().httpPost(activity.buildParams(), ApiUrls.editPositionUrl));
}
Message message = new Message();
message.what = response.getStatusCode();
message.obj = response.getBody();
activity.toastHandler.sendMessage(message);
// Closes the screen only on 200, once the message is sent, so a refused form keeps its input.
if(response.getStatusCode() == 200){
	activity.finish();
}
} catch (Exception e) {
	e.printStackTrace();
	activity.toastHandler.sendMessage(activity.toastHandler.obtainMessage(-2, "请检查网络!"));
}
}
}
