/*
 * TimerTask that asks the input method manager to show the soft keyboard for the change-password
 * screen's old-password field, running on the Timer's thread once scheduled.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final ChangePasswordActivity changePasswordActivity;

    ShowKeyboardTask(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }
    @Override
    public void run() {
        InputMethodManager inputMethodManager =
                (InputMethodManager)changePasswordActivity.oldPasswordInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without the SHOW_IMPLICIT or SHOW_FORCED option.
        inputMethodManager.showSoftInput(changePasswordActivity.oldPasswordInput, 0);
    }
}
