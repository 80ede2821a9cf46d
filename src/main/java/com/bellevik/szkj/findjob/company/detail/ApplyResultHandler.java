/*
 * Applies the result of a resume submission to the job detail fragment on the looper of the thread
 * that built the handler. Code 200 shows the server message, marks the apply button as applied,
 * disables and greys it, and closes the resume dialog. Code 100 only shows the message, and any
 * other code is ignored.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.Handler;
import android.os.Message;

import com.bellevik.szkj.findjob.R;

class ApplyResultHandler extends Handler {

    final JobDeatilFragment fragment;

    ApplyResultHandler(JobDeatilFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Same applied styling that JobDetailTask uses for an apply status of 1, so a fresh
            // apply and a reloaded page look alike.
            case 200:
                fragment.helper.showToast(String.valueOf(msg.obj));
                fragment.applyButton.setText("已经申请");
                fragment.applyButton.setClickable(false);
                fragment.applyButton.setBackgroundResource(R.drawable.button_grey);
                fragment.resumeDialog.dismiss();
                break;
            case 100:
                fragment.helper.showToast(String.valueOf(msg.obj));
                break;
            default:
        }
    }
}
