/*
 * Click handler that removes the searchName and searchCode user preferences through the activity's
 * prefs and then shows a toast; unlike the finish listeners it leaves the activity open.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class FirstJobTypeSearchListener implements View.OnClickListener{

	final  FirsrJobTypeActivity firstJobTypeActivity;

	FirstJobTypeSearchListener(FirsrJobTypeActivity firstJobTypeActivity){
		this.firstJobTypeActivity = firstJobTypeActivity;
	}
	
	@Override
	public void onClick(View v) {
		firstJobTypeActivity.prefs.removeUserPref("searchName");
		firstJobTypeActivity.prefs.removeUserPref("searchCode");
		firstJobTypeActivity.prefs.showToast("请求成功！");	
	}
	
}
