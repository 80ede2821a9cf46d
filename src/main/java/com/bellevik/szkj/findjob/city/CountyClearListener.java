/*
 * Click handler that removes the nowcity, nowcode, hukoucity and hukoucode user preferences
 * through the county activity's prefs, then finishes that activity.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class CountyClearListener implements View.OnClickListener{

	/**
	 * Kept so the click can reach the activity's prefs and close it.
	 */
	final CountyActivity countyActivity;
	
	CountyClearListener(CountyActivity countyActivity){
		this.countyActivity = countyActivity;
	}
	
	@Override
	public void onClick(View v) {
		countyActivity.prefs.removeUserPref("nowcity");
		countyActivity.prefs.removeUserPref("nowcode");
		countyActivity.prefs.removeUserPref("hukoucity");
		countyActivity.prefs.removeUserPref("hukoucode");

		countyActivity.finish();		
	}
	
}
