/*
 * Builds date-picking dialogs for an Activity and writes the chosen value into a TextView. Each
 * show method inflates the picker layout, seeds the picker from the title through initPicker, and
 * stores the picker and dialog in fields. It then attaches button listeners that receive this
 * helper and the target view. The helper is also the picker's change listener: onDateChanged
 * formats the picker's date into selectedDate and the dialog title, and the confirm listeners
 * later parse selectedDate back. The three show methods differ only in their neutral button and
 * listener classes.
 */
package com.bellevik.szkj.findjob.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("NewApi")
public class DatePickerHelper implements DatePicker.OnDateChangedListener {

	private String title;
	private Activity activity;

	private DatePicker datePicker;
	private AlertDialog dialog;
	/**
	 * Picker date as "yyyy-MM-dd E" text, rewritten on every change and read by the confirm
	 * listeners.
	 */
	String selectedDate;

	public DatePickerHelper(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	/**
	 * Splits at the first splitter when option is "index" (case-insensitive), otherwise at the
	 * last. It returns the part before the match for "front", otherwise the part after, skipping
	 * one character, and "" when splitter is absent; e.g. splitAt("a-b-c", "-", "last", "back")
	 * gives "c".
	 */
	public static String splitAt(String str, String splitter, String option,
			String returnValue) {
		int optionValue;
		if (option.equalsIgnoreCase("index")) {
			optionValue = str.indexOf(splitter);
		} else {
			optionValue = str.lastIndexOf(splitter);
		}
		if (returnValue.equalsIgnoreCase("front")) {
			if (optionValue != -1) {
				return str.substring(0, optionValue);
			}
		} else {
			if (optionValue != -1) {
				return str.substring(optionValue + 1, str.length());
			}
		}
		return "";
	}

	/**
	 * Reads a "Y年M月D日" title: text before 日, the year before 年, then month and day on either side
	 * of 月 in the rest. A missing marker leaves an empty part, and Integer.valueOf then throws
	 * NumberFormatException.
	 */
	private Calendar parseDate(String datestr) {
		Calendar calendar = Calendar.getInstance();
		String date = splitAt(datestr, "日", "index", "front");
		String year = splitAt(date, "年", "index", "front");
		String month = splitAt(splitAt(date, "年", "index", "back"), "月",
				"index", "front");
		String day = splitAt(splitAt(date, "年", "index", "back"), "月",
				"index", "back");
		// Month minus 1 because Calendar months start at 0.
		calendar.set(Integer.valueOf(year.trim()),
				Integer.valueOf(month.trim()) - 1,
				Integer.valueOf(day.trim()));
		return calendar;
	}

	public AlertDialog showDateDialog(final TextView textView) {
		LinearLayout dateDialogLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.date_picker, null);
		datePicker = (DatePicker) dateDialogLayout.findViewById(R.id.datapicker);
		initPicker(datePicker);
		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setView(dateDialogLayout)
				.setPositiveButton("设置", new SetDateConfirmListener(this,textView))
				.setNegativeButton("取消", new SetDateCancelListener(this))
				.show();
		// Must run after dialog is assigned, because onDateChanged writes its title; this fills
		// selectedDate and replaces the title with the initial date.
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	public void initPicker(DatePicker picker) {
		Calendar calendar = Calendar.getInstance();
		if (title == null || "".equals(title)) {
			// 与parseDate相同的"年月日"格式，月份从1开始
			title = calendar.get(Calendar.YEAR) + "年"
					+ (calendar.get(Calendar.MONTH) + 1) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
		} else {

			calendar = parseDate(title);
		}
		picker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

	}

	public AlertDialog showWorkExpDialog(final TextView textView) {
		LinearLayout dateDialogLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.date_picker, null);
		datePicker = (DatePicker) dateDialogLayout.findViewById(R.id.datapicker);
		initPicker(datePicker);
		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setView(dateDialogLayout)
				.setPositiveButton("设置", new WorkExpConfirmListener(this,textView))
				.setNeutralButton("无工作经验", new NoWorkExpListener(this,textView))
				.setNegativeButton("取消", new WorkExpCancelListener(this))
				.show();
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	public AlertDialog showPresentDialog(final TextView textView) {
		LinearLayout dateDialogLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.date_picker, null);
		datePicker = (DatePicker) dateDialogLayout.findViewById(R.id.datapicker);
		initPicker(datePicker);
		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setView(dateDialogLayout)
				.setPositiveButton("设置", new TodayConfirmListener(this,textView))
				.setNeutralButton("至今", new PresentListener(this,textView))
				.setNegativeButton("取消", new TodayCancelListener(this))
				.show();
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// The callback arguments are ignored; the date is read from the datePicker field, which is
		// the picker of the most recently shown dialog.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E");
		selectedDate = sdf.format(calendar.getTime());
		dialog.setTitle(selectedDate);
	}

}
