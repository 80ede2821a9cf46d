/*
 * Loads the company's job list in the background and hands it to the activity for display.
 * doInBackground GETs params[0], parses it with JobListParser and assigns activity.jobs before
 * returning it. onPostExecute calls activity.showJobs() and hides progress.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ProfileDetail;
import com.bellevik.szkj.findjob.parser2.JobListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class CompanyJobListTask extends AsyncTask{
final CompanyJobInforActivity activity;

CompanyJobListTask(CompanyJobInforActivity activity){
super();
this.activity = activity;
}
protected List<ProfileDetail> loadJobs(String...params){
String url = params[0];
HttpHelper httpHelper = new HttpHelper();
String body = httpHelper.httpGet(url);
// showJobs() is called without the list, so this field must hold the new list first; AsyncTask
// runs onPostExecute only after doInBackground returns.
activity.jobs =  new JobListParser().parse(body);
return activity.jobs;
}
protected void showJobs(List<ProfileDetail> jobs){
super.onPostExecute(jobs);
activity.showJobs();
activity.appHelper.hideProgress();
}
protected Object doInBackground(Object[] params){
return loadJobs((String[]) params);
}
protected void onPostExecute(Object result){
showJobs((List<ProfileDetail>) result);
}
}
