/*
 * Negative-button handler of showWorkExpDialog; it does nothing, so the dialog closes and the
 * TextView keeps its text.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.DialogInterface;

class WorkExpCancelListener implements DialogInterface.OnClickListener {
	final DatePickerHelper datePickerHelper;

	WorkExpCancelListener(DatePickerHelper datePickerHelper) {
		this.datePickerHelper = datePickerHelper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
