/*
 * Applies results on the UI thread for JobSelectDialogAdapter. Message 0 comes from
 * ResumeCheckListener after a tick change; 100 and 200 come from ResumeSubmitThread.
 */
package com.bellevik.szkj.findjob.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;

class UiHandler extends Handler {
    final JobSelectDialogAdapter adapter;

    UiHandler(JobSelectDialogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                // No selected jobs hides the count bar; otherwise it shows the count, for example
                // 2 after two ticks.
                if (adapter.selectedJobIds.size() == 0) {
                    adapter.container.setVisibility(View.GONE);
                } else {
                    adapter.container.setVisibility(View.VISIBLE);
                    TextView countView = (TextView) adapter.container.findViewById(R.id.count_view);
                    countView.setText(adapter.selectedJobIds.size() + "");
                    countView.invalidate();
                }
                break;
            }
            // 100 only shows the message.
            case 100: {
                adapter.prefs.showToast(msg.obj + "");
                break;
            }
            // 200 is taken as success: the toast shows, the adapter's checkbox stops taking clicks
            // and shows the invited drawable, and the dialog closes.
            case 200: {
                adapter.prefs.showToast(msg.obj + "");
                adapter.checkBox.setClickable(false);
                adapter.checkBox.setBackgroundResource(R.drawable.yet_invited);
                adapter.dialog.dismiss();
                break;
            }
        }
    }
}
