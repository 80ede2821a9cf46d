/*
 * Click handler that only finishes the FirsrJobTypeActivity it was built with, closing that screen
 * without changing any stored value.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class FirstJobTypeFinishListener implements View.OnClickListener {
	final FirsrJobTypeActivity firstJobTypeActivity;

	FirstJobTypeFinishListener(FirsrJobTypeActivity firstJobTypeActivity){
	    this.firstJobTypeActivity = firstJobTypeActivity;
	    
	}
	
	@Override
	public void onClick(View v) {	
		firstJobTypeActivity.finish();		
	}

}
