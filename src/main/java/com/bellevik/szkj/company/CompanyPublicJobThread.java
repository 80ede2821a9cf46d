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
ApiResponse pae;
// Publish a new position unless an existing one is being edited
if(activity.publicJobId == null){
pae = new FeedbackResultParser().parseFeedback(new HttpHelper().httpPost(activity.buildParams(), ApiUrls.publishPositionUrl));
}else{
	 pae = new FeedbackResultParser().parseFeedback(new HttpHelper().httpPost(activity.buildParams(), ApiUrls.editPositionUrl));
}
Message ms = new Message();
ms.what = pae.getStatusCode();
// The body is passed as is, not converted to a string as the other threads do.
ms.obj = pae.getBody();
activity.contextHelper.sendMessage(ms);
// Closes the screen only on 200, once the message is sent, so a refused form keeps its input.
if(pae.getStatusCode() == 200){
	activity.finish();
}
} catch (Exception e) {
	e.printStackTrace();
	activity.contextHelper.sendMessage(activity.contextHelper.obtainMessage(-2, "请检查网络!"));
}
}
}
