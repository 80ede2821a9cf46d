/*
 * Deletes one resume in the background. It takes the resume id of the entry at the listener's
 * position in the fragment's resumes list and sends it to the delete endpoint. It parses the
 * reply, and when the code is 200 it passes the server's message to the fragment handler as
 * message 200. It then starts a reload of the resume list for the stored user id, whether or not
 * the delete succeeded.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;

class DeleteResumeThread extends Thread {
    final DeleteResumeListener listener;

    DeleteResumeThread(DeleteResumeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        // The position is read only when the thread runs, so the resumes list must still hold the
        // same entries in the same order as when the dialog was opened.
        String resumeId = String.valueOf(listener.owner.fragment.resumes.get(listener.position).getResumeId());
        String deleteResumeUrl = ApiUrls.baseUrl + "api/per-resume/delete-resume/resume_id/";
        String resultString = listener.owner.fragment.httpHelper.getUrlContent(deleteResumeUrl, resumeId);

        FeedbackResultParser parser = new FeedbackResultParser();
        ApiResponse deleteResumeResult = parser.parseFeedback(resultString);

        if (deleteResumeResult.getCode() == 200) {
            Message backMessage = new Message();
            backMessage.what = deleteResumeResult.getCode();
            backMessage.obj = deleteResumeResult.getMessage();
            listener.owner.fragment.handler.sendMessage(backMessage);
        }

        (new ResumeFragmentLoadTask(listener.owner.fragment)).execute(ApiUrls.baseUrl + "api/per-resume/get-resumelist/user_id/" + listener.owner.fragment.prefs.getUserPref("userId"));
    }
}
