/*
 * Keeps a MyClearText's clear icon in step with its text by reading the view's focused flag on
 * each change and passing the result to setClearDrawableVisible.
 */
package com.bellevik.szkj.findjob.frame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时更新清除图标的显示
 */
class ClearTextWatcher implements TextWatcher {
    /**
     * The watched view; its focused field is read on every text change.
     */
    final MyClearText myClearText;

    ClearTextWatcher(MyClearText myClearText) {
        this.myClearText = myClearText;
    }

    /**
     * TextWatcher requires this hook, and nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while focused with text, as in ClearTextFocusListener.
        myClearText.setClearDrawableVisible(myClearText.focused && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
