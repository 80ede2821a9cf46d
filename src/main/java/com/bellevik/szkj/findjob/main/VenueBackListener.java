/*
 * Closes RecruitVenueActivity when the view it is attached to is clicked.
 */
package com.bellevik.szkj.findjob.main;

import android.view.View;

class VenueBackListener implements View.OnClickListener {
	final RecruitVenueActivity activity;

	VenueBackListener(RecruitVenueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
