/*
 * Worker thread that asks the server to refresh one resume. run reads the resume id from the
 * fragment's list at position, sends it to ApiUrls.refreshResumeUrl through
 * HttpHelper.getUrlContent, and parses the reply. Any code other than 200 posts nothing, and
 * nothing is caught, so a failure only ends the thread.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.net.HttpHelper;

/**
 * Sends the refresh request for the resume at position. Only a 200 reply posts 203 so the list
 * reloads.
 */
class ResumeRefreshThread extends Thread {
    final ResumeListHandler handler;
    final int position;

    ResumeRefreshThread(ResumeListHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        super.run();
        FeedbackResultParser resultParser = new FeedbackResultParser();
        HttpHelper httpHelper = new HttpHelper();
        // The list is read from this worker thread when run starts, so position must still point
        // at the same resume; an index past the end throws and ends the thread.
        ApiResponse result = resultParser.parseFeedback(httpHelper.getUrlContent(ApiUrls.refreshResumeUrl, String.valueOf(this.handler.fragment.resumes.get(this.position).getId())));
        if (result.getCode() == 200) {
            Message msg = new Message();
            msg.what = 203;
            this.handler.fragment.handler.sendMessage(msg);
        }
    }
}
