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
// Any status toasts the server's message and hides progress. A failed request or unreadable reply
// comes as code 0 and toasts the network error.
activity.appHelper.showToast(message.what == 0 ? "请检查网络!" : String.valueOf(message.obj));
activity.appHelper.hideProgress();
}
}
