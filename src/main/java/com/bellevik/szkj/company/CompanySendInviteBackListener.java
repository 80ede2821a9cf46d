/*
 * Finishes the sent-invitations activity when its bound view is clicked, which closes that screen.
 */
package com.bellevik.szkj.company;

import android.view.View;

class CompanySendInviteBackListener implements View.OnClickListener {
	final CompanySendInviteActivity activity;

	CompanySendInviteBackListener(CompanySendInviteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
