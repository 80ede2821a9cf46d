/*
 * Asks the server to refresh the company's positions on a background thread and passes the parsed
 * status and body to the activity's handler. The company id is read from the user preferences
 * under "companyId". Nothing here closes the screen.
 */
package com.bellevik.szkj.company;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class CompanyJobInfoThread extends Thread{
final CompanyJobInforActivity activity;

CompanyJobInfoThread(CompanyJobInforActivity activity){
super();
this.activity = activity;
}
public void run(){
super.run();
FeedbackResultParser parser = new FeedbackResultParser();
// getUrlContent and parseFeedback catch their own failures, so a failed request still sends code 0.
ApiResponse response = parser.parseFeedback(new HttpHelper().getUrlContent(ApiUrls.refreshPositionUrl, activity.appHelper.getUserPref("companyId")));
Message message = new Message();
message.what = response.getStatusCode();
message.obj = response.getBody();
// sendMessage posts to the handler's looper thread, so any view updates happen there rather than
// on this worker.
activity.handler.sendMessage(message);
}
}
