/*
 * Shows msg.obj as a short toast for the listed codes and ignores every other code.
 */
package com.bellevik.szkj.findjob.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastHandler extends Handler {
	private Context context;

	public ToastHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 200:
		case 201:
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		case -2:
			// The listed cases all fall through to this toast, and then through to default, which
			// does nothing more.
			Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
		default:
			break;
		}
	}
}
