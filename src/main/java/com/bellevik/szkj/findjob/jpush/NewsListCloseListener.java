/*
 * Click handler for the news list's back control, which finishes the list activity it was created
 * with.
 */
package com.bellevik.szkj.findjob.jpush;

import android.view.View;

class NewsListCloseListener implements View.OnClickListener {
	final InformationPushNewsListActivity activity;

	NewsListCloseListener(InformationPushNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
