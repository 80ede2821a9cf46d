/*
 * Click handler that only finishes the ThirdJobTypeActivty it was built with, closing the picker
 * without saving a choice.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class ThirdJobTypeFinishListener implements View.OnClickListener {

	final ThirdJobTypeActivty thirdJobTypeActivity;

	ThirdJobTypeFinishListener(ThirdJobTypeActivty thirdJobTypeActivity){
	    this.thirdJobTypeActivity = thirdJobTypeActivity;
	    
	}
	
	@Override
	public void onClick(View v) {
		thirdJobTypeActivity.finish();		
	}


}
