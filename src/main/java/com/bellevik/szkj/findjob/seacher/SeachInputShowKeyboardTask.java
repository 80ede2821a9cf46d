/*
 * When the timer fires, shows the soft keyboard for the activity's inputText field, taking the
 * InputMethodManager from that field's own context and passing flag 0.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SeachInputShowKeyboardTask extends TimerTask{

    final SeachInputTextActivity activity;
    SeachInputShowKeyboardTask(SeachInputTextActivity activity){
        this.activity = activity;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.inputText, 0);
    }
}
