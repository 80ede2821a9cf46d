/*
 * Finishes the resume search activity when the view it is bound to is clicked, closing the search
 * results screen.
 */
package com.bellevik.szkj.company;

import android.view.View;

class CompanySearchResumeBackListener implements View.OnClickListener {
	final CompanySearchResumeActivity activity;

	CompanySearchResumeBackListener(
			CompanySearchResumeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
