/*
 * Turns a click on a resume row, or on one of its buttons, into a Message whose what is the action
 * code and whose arg1 is the row position. The message is sent to the adapter's handler.
 */
package com.bellevik.szkj.findjob.adapter;

import android.os.Message;
import android.view.View;

class ResumeActionListener implements View.OnClickListener {
    final ResumeListAdapter owner;
    private int action;
    private int position;

    public ResumeActionListener(ResumeListAdapter owner,int action, int position) {
        this.owner=owner;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = action;
        msg.arg1 = position;
        // Goes to whichever Handler the adapter was constructed with, and that handler's looper
        // thread processes it.
        owner.handler.sendMessage(msg);
    }
}
