package com.bellevik.szkj.company;

import android.os.Handler;
import android.os.Message;

class CompanyJobInfoHandler extends Handler{
final CompanyJobInforActivity activity;

CompanyJobInfoHandler(CompanyJobInforActivity activity){
super();
this.activity = activity;
}
public void handleMessage(Message message){
super.handleMessage(message);
// Only status 200 shows the toast and hides progress. Any other code leaves the progress showing.
if(message.what == 200){
	activity.appHelper.showToast(String.valueOf(message.obj));
	activity.appHelper.hideProgress();
}
}
}
