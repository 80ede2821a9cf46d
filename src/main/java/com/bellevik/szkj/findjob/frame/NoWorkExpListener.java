/*
 * Neutral-button handler of the work-experience dialog; it ignores the picked date and writes the
 * fixed text 无工作经验 into the target TextView.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.DialogInterface;
import android.widget.TextView;

class NoWorkExpListener implements DialogInterface.OnClickListener {
	final DatePickerHelper datePickerHelper;
	final TextView textView;

	NoWorkExpListener(DatePickerHelper datePickerHelper, TextView textView) {
		this.datePickerHelper = datePickerHelper;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		textView.setText("无工作经验");
	}
}
