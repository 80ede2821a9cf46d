/*
 * Neutral-button handler of showPresentDialog; it ignores the picked date and writes the fixed
 * text 至今 into the target TextView.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.DialogInterface;
import android.widget.TextView;

class PresentListener implements DialogInterface.OnClickListener {
	final DatePickerHelper datePickerHelper;
	final TextView textView;

	PresentListener(DatePickerHelper datePickerHelper,TextView textView) {
		this.datePickerHelper = datePickerHelper;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		textView.setText("至今");
	}
}
