/*
 * Positive-button handler of showDateDialog. It parses DatePickerHelper.selectedDate with the same
 * "yyyy-MM-dd E" pattern that produced it and writes only year and month into the TextView.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.DialogInterface;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SetDateConfirmListener implements DialogInterface.OnClickListener {
	final DatePickerHelper datePickerHelper;
	final TextView textView;

	SetDateConfirmListener(DatePickerHelper datePickerHelper, TextView textView) {
		this.datePickerHelper = datePickerHelper;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
		Date date = null;
		try {
			// selectedDate is filled by onDateChanged when the dialog opens, before any button can
			// be pressed.
			date = sdf.parse(datePickerHelper.selectedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		textView.setText(sdf2.format(date));
	}
}
