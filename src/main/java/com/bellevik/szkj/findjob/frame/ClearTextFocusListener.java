/*
 * Keeps the clear icon of a MyClearText in step with focus: it records the focus state on the
 * field and shows the icon only while the field is focused and holds at least one character.
 */
package com.bellevik.szkj.findjob.frame;

import android.view.View;

/**
 * 焦点变化时更新清除图标的显示
 */

class ClearTextFocusListener implements View.OnFocusChangeListener {

	final MyClearText myClearText;

	ClearTextFocusListener(MyClearText myClearText) {
		this.myClearText = myClearText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		myClearText.focused = hasFocus;
		if (myClearText.focused) {
			boolean hasText = myClearText.getText().toString().length() >= 1;
			myClearText.setClearDrawableVisible(hasText);
		} else {
			myClearText.setClearDrawableVisible(false);
		}
	}
}
