/*
 * Fetches a company profile off the UI thread and writes it into the company info screen.
 * doInBackground GETs the first URL and parses the body with CompanyParser. onPostExecute then
 * copies the fields into the activity's views and hides progress.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ProfileDetail;
import com.bellevik.szkj.findjob.parser2.CompanyParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class CompanyInfoTask extends AsyncTask{
final CompanyInfoActivity activity;

CompanyInfoTask(CompanyInfoActivity activity){
super();
this.activity = activity;
}
protected ProfileDetail loadCompanyInfo(String...params){
String url = params[0];
HttpHelper httpHelper = new HttpHelper();
String body = httpHelper.httpGet(url);
return new CompanyParser().parse(body);
}
protected void showCompanyInfo(ProfileDetail pd){
super.onPostExecute(pd);
activity.nameLabel.setText(pd.getName());
activity.introductionInput.setText(pd.getBirthday());
activity.natureText.setText(pd.getGender());
activity.phoneInput.setText(pd.getAddress());
activity.mainBusinessText.setText(pd.getRemark());
activity.addressInput.setText(pd.getPhone());
activity.websiteInput.setText(pd.getWebsite());
activity.sizeText.setText(pd.getEmail());
activity.appHelper.hideProgress();
}
/**
 * The cast only succeeds if execute receives a String[] itself; separate String arguments would
 * arrive in an Object[] and throw.
 */
protected Object doInBackground(Object[] params){
return loadCompanyInfo((String[]) params);
}
protected void onPostExecute(Object result){
showCompanyInfo((ProfileDetail) result);
}
}
