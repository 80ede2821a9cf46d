/*
 * Fetches a list of resume records in the background and shows them on the activity.
 * doInBackground GETs params[0], parses it with ResumeListParser, and stores the list in
 * activity.resumes as well as returning it. onPostExecute passes that list to showResumes and
 * hides progress.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.JobRecord;
import com.bellevik.szkj.findjob.parser2.ResumeListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class CompanyReceiveResumeTask extends AsyncTask{
final CompanyReceiveResumeActivity activity;

CompanyReceiveResumeTask(CompanyReceiveResumeActivity activity){
super();
this.activity = activity;
}
protected List<JobRecord> loadResumes(String...params){
String url = params[0];
HttpHelper httpHelper = new HttpHelper();
String body = httpHelper.httpGet(url);
activity.resumes =  new ResumeListParser().parse(body);
return activity.resumes;
}
protected void showReceiveResumes(List<JobRecord> resumes){
super.onPostExecute(resumes);
activity.showResumes(resumes);
activity.appHelper.hideProgress();
}
protected Object doInBackground(Object[] params){
return loadResumes((String[]) params);
}
protected void onPostExecute(Object result){
showReceiveResumes((List<JobRecord>) result);
}
}
