/*
 * Click listener for the rename dialog's confirm button. An empty title shows a toast and keeps
 * the dialog open. Otherwise it starts ResumeNameSaveThread, shows the new title in titleView at
 * once, and dismisses the dialog without waiting for the server.
 */
package com.bellevik.szkj.findjob.resume;

import android.view.View;
import android.widget.Toast;

class ResumeNameConfirmListener implements View.OnClickListener {
    final CreateStandardResumeActivity activity;

    ResumeNameConfirmListener(CreateStandardResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.titleInput.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "简历名称不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        ResumeNameSaveThread saveThread = new ResumeNameSaveThread(this);
        saveThread.start();
        this.activity.titleView.setText(this.activity.titleInput.getText().toString());
        this.activity.renameDialog.dismiss();
    }
}
