/*
 * Background thread that submits an application for the tapped resume and reports the outcome to
 * the fragment's handler. It posts user_id, resume_id and post_id to ApiUrls.applyPositionUrl,
 * parses the reply, and sends the response code as the message's what and the response message as
 * its obj. ApplyResultHandler acts on codes 200 and 100. Any exception is turned into a code 100
 * message, so the user still gets a toast.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class ResumeSendThread extends Thread {
    final ResumeItemClickListener listener;
    final int position;

    ResumeSendThread(ResumeItemClickListener listener,int position){
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        super.run();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", listener.fragment.helper.getUserPref("userId"));
            // position is the tapped row, and it matches an index in resumes because the dialog's
            // adapter was built from that list.
            params.put("resume_id", listener.fragment.resumes.get(position).getId()+"");
            params.put("post_id", listener.fragment.jobId);

            HttpHelper httpHelper = new HttpHelper();
            FeedbackResultParser parser = new FeedbackResultParser();
            ApiResponse response = parser.parseFeedback(httpHelper.httpPost(params, ApiUrls.applyPositionUrl));

            Message message = new Message();
            // The server code selects the handler branch: 200 marks the job as applied, 100 only
            // shows the message, and any other code is ignored.
            message.what = response.getCode();
            message.obj = response.getMessage();
            // The message is delivered on the handler's own thread, so the UI changes in
            // ApplyResultHandler do not run on this worker thread.
            listener.fragment.handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a network, parse or index error, is reported as code 100 with
            // a network-check message, which ApplyResultHandler shows as a toast.
            listener.fragment.handler.obtainMessage(100, "请检查网络!").sendToTarget();
        }
    }
}
