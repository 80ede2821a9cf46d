/*
 * Posts a job application off the UI thread: the user id, the id of the resume at the clicked
 * position and the comma-joined selected job ids go to the apply url. The parsed reply's code and
 * message become a Message for the adapter's UiHandler.
 */
package com.bellevik.szkj.findjob.adapter;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;

class ResumeSubmitThread extends Thread {
    final ItemClickListener listener;
    final int position;

    ResumeSubmitThread(ItemClickListener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        super.run();
        try {
            Message message;
            HashMap<String, String> params;
            ApiResponse messageResult;
            params = new HashMap<String, String>();
            params.put("user_id", listener.adapter.prefs.getUserPref("userId"));
            // position indexes resumes, the resume list that LoadResumesTask stored on the
            // adapter.
            params.put("resume_id", listener.adapter.resumes.get(position).getId() + "");
            // All ticked jobs go in one request, for example ids 3 and 7 are sent as 3,7.
            params.put("post_id", CommonUtils.join(listener.adapter.selectedJobIds, ","));
            HttpHelper httpHelper = new HttpHelper();
            FeedbackResultParser parser = new FeedbackResultParser();
            messageResult = parser.parseFeedback(httpHelper.httpPost(params, ApiUrls.applyByListUrl));
            message = new Message();
            // The server code becomes the what: UiHandler acts on 100 and 200 and ignores other
            // codes.
            message.what = messageResult.getCode();
            message.obj = messageResult.getMessage();
            listener.adapter.handler
                    .sendMessage(message);
        } catch (Exception e) {
            // A network or parse failure is logged, and the handler shows the network error.
            e.printStackTrace();
            listener.adapter.handler.obtainMessage(100, "请检查网络!").sendToTarget();
        }
    }
}
