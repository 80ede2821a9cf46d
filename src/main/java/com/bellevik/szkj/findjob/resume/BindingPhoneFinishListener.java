/*
 * Click listener that closes the ResumeBindingPhoneActivity it was given; the clicked view is not
 * used.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;

class BindingPhoneFinishListener implements View.OnClickListener {
    final ResumeBindingPhoneActivity activity;

    BindingPhoneFinishListener(ResumeBindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
