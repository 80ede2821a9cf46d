/*
 * Click handler that closes the news detail screen it was built with by finishing that activity.
 */
package com.bellevik.szkj.findjob.jpush;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
	final InformationPushNewsDetailActivity activity;

	DetailCloseListener(InformationPushNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
