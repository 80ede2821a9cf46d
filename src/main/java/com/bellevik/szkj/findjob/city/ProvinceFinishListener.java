/*
 * Click handler that only finishes the ProvinceActivity it was built with, saving nothing.
 */
package com.bellevik.szkj.findjob.city;

import android.view.View;

class ProvinceFinishListener implements View.OnClickListener{

	final ProvinceActivity provinceActivity;

	ProvinceFinishListener(ProvinceActivity provinceActivity){
		this.provinceActivity = provinceActivity;
	}
	
	@Override
	public void onClick(View v) {
		provinceActivity.finish();	
	}
	
}
