/*
 * Click handler that removes the nowcity, nowcode, hukoucity and hukoucode user preferences
 * through the city activity's prefs, then finishes that activity.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class CityClearListener implements View.OnClickListener {
	/**
	 * Kept so the click can reach the activity's prefs and close it.
	 */
	final CityActivity cityActivity;

	CityClearListener(CityActivity cityActivity){
	    this.cityActivity = cityActivity;
	    
	}
	
	@Override
	public void onClick(View v) {
		cityActivity.prefs.removeUserPref("nowcity");
		cityActivity.prefs.removeUserPref("nowcode");
		cityActivity.prefs.removeUserPref("hukoucity");
		cityActivity.prefs.removeUserPref("hukoucode");

		cityActivity.finish();
		
	}


}
