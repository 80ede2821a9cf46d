/*
 * Loads one posted job in the background and fills the job editing form with it. doInBackground
 * GETs params[0] and parses the body with JobDetailParser. onPostExecute copies each present field
 * into its view and hides progress.
 */
package com.bellevik.szkj.company;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ProfileDetail;
import com.bellevik.szkj.findjob.parser2.JobDetailParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

class CompanyPublicJobTask extends AsyncTask{
final CompanyPuclicJobActivity activity;

CompanyPublicJobTask(CompanyPuclicJobActivity activity){
super();
this.activity = activity;
}
protected ProfileDetail loadPublicJob(String...params){
String url = params[0];
HttpHelper httpHelper = new HttpHelper();
String body = httpHelper.httpGet(url);
return new JobDetailParser().parse(body);
}
protected void showPublicJob(ProfileDetail pd){
super.onPostExecute(pd);
// Each field is set only when present (non-null, or non-zero for the level), so views keep the
// text they already hold for any missing value.
if(pd.getNickname() != null){
	activity.positionInput.setText(pd.getNickname());
}
if(pd.getLevel() != 0){
	// Appending "" turns the int into text; a bare int passed to setText would be taken as a
	// string resource id.
	activity.headcountInput.setText(pd.getLevel() + "");
}
if(pd.getMobile() != null){
	activity.addressInput.setText(pd.getMobile());
}
// Getters map to fields exactly as written, for example getCity fills educationText and getIntro fills
// cityText.
if(pd.getCity() != null){
	activity.educationText.setText(pd.getCity());
}
if(pd.getDistrict() != null){
	activity.experienceText.setText(pd.getDistrict());
}
if(pd.getPosition() != null){
	activity.salaryText.setText(pd.getPosition());
}
if(pd.getGender() != null){
	activity.jobStatusText.setText(pd.getGender());
}
if(pd.getIntro() != null){
	activity.cityText.setText(pd.getIntro());
}
if(pd.getAvatar() != null){
	activity.welfareInput.setText(pd.getAvatar());
}
if(pd.getBirthday() != null){
	activity.introductionInput.setText(pd.getBirthday());
}

activity.appHelper.hideProgress();
}
protected Object doInBackground(Object[] params){
return loadPublicJob((String[]) params);
}
protected void onPostExecute(Object result){
showPublicJob((ProfileDetail) result);
}
}
