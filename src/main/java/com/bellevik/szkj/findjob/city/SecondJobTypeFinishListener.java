/*
 * Click handler that only finishes the SecondJobTypeActivty it was built with, closing that screen
 * without saving anything.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class SecondJobTypeFinishListener implements View.OnClickListener {
	final SecondJobTypeActivty secondJobTypeActivity;

	SecondJobTypeFinishListener(SecondJobTypeActivty secondJobTypeActivity){
	    this.secondJobTypeActivity = secondJobTypeActivity;
	    
	}
	
	@Override
	public void onClick(View view) {
		secondJobTypeActivity.finish();

	}

}
