package com.bellevik.szkj.findjob.resume;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

/**
 * Dispatches user actions on the resume list and the results of the background threads.
 */
class ResumeListHandler extends Handler {
    final ResumeFragment fragment;

    ResumeListHandler(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 carries the position of the resume in the list
        int position = msg.arg1;
        // Codes 0 to 4 act on the resume at position. Codes 200, 202 and 203 are results that
        // close the dialog; 201 opens the editor of a new resume.
        switch (msg.what) {
            case 0:
                ResumeRefreshThread refreshThread = new ResumeRefreshThread(this, position);
                refreshThread.start();
                return;
            case 1:
                // Acts as a toggle: state 0 puts the resume online, and any other state takes it
                // offline.
                if (this.fragment.resumes.get(position).getResumeState() == 0) {
                    ResumeOnlineThread onlineThread = new ResumeOnlineThread(this, position);
                    onlineThread.start();
                    return;
                }
                ResumeOfflineThread offlineThread = new ResumeOfflineThread(this, position);
                offlineThread.start();
                return;
            case 2:
                this.fragment.editResume(position);
                return;
            case 3:
                // Deleting first asks for confirmation. Only the positive button goes on to
                // DeleteResumeListener.
                new AlertDialog.Builder(this.fragment.getActivity()).setMessage("你确定删除该简历?").setPositiveButton("确定", new DeleteResumeListener(this, position)).setNegativeButton("取消", new DeleteDialogCancelListener(this)).show();
                return;
            case 4:
                Log.e("onItemClick", "" + this.fragment.resumes.get(position).getId());
                // The preview opens in a web view, with the resume id appended to the preview URL.
                this.fragment.prefs.startActivityWithExtra(CommonWebViewActivity.class, "url", ApiUrls.wxPreviewResumeUrl + String.valueOf(this.fragment.resumes.get(position).getId()));
                return;
            case 200:
                this.fragment.prefs.hideProgress();
                return;
            case 201:
                // Sent by CreateResumeThread after it stored the new resume's id.
                this.fragment.prefs.startActivityWithExtra(CreateStandardResumeActivity.class, "resumeIdData", "1");
                return;
            case 202:
                this.fragment.prefs.hideProgress();
                this.fragment.loadResumes();
                return;
            // 203 comes from a successful refresh. refreshed is set before the list reloads.
            case 203:
                this.fragment.prefs.hideProgress();
                this.fragment.refreshed = true;
                this.fragment.loadResumes();
                return;
            default:
                return;
        }
    }
}
