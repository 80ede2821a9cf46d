/*
 * Dialog show listener that asks for the soft keyboard on the activity's titleInput as soon as the
 * rename dialog appears. SHOW_IMPLICIT marks the request as one the user did not make explicitly.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ResumeNameShowListener implements DialogInterface.OnShowListener {
    final CreateStandardResumeActivity activity;

    ResumeNameShowListener(CreateStandardResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.activity.titleInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
