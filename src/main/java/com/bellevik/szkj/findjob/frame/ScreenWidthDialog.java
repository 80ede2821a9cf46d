/*
 * Dialog that inflates the screen_width_dialog layout as its content and then sets its window
 * width to 80% of the display width, e.g. 864 pixels on a 1080-pixel-wide screen.
 */
package com.bellevik.szkj.findjob.frame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellevik.szkj.findjob.R;

public class ScreenWidthDialog extends Dialog {
	private Context context;

	public ScreenWidthDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View outerView = LayoutInflater.from(context).inflate(
				R.layout.screen_width_dialog, null);
		setContentView(outerView);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		// The cast truncates toward zero, so fractional pixels are dropped.
		params.width = (int) (display.widthPixels * 0.8);
		window.setAttributes(params);
	}

}
