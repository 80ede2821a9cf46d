/*
 * Runs the job-intention save on a worker thread. The constructor captures the submit parameters
 * from the activity. run posts them to ApiUrls.createJobIntentUrl, parses the reply with
 * FeedbackResultParser, and sends a Message with the server code as what and the data text as obj.
 * run touches only params and the activity's toastHandler, so the activity may finish while the
 * request is still in flight.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.FeedbackResultParser;

import java.util.Map;

/**
 * Posts the job intention form off the UI thread and hands the server's code and data to the
 * toast handler. A failed request sends the network error instead.
 */
class JobIntensionSaveThread extends Thread {
    final ResumeJobIntensionActivity activity;
    // Built on the UI thread at creation, before finish() lets onDestroy clear the intension prefs.
    final Map<String, String> params;

    JobIntensionSaveThread(ResumeJobIntensionActivity activity) {
        this.activity = activity;
        this.params = activity.buildSubmitParams();
    }

    @Override
    public void run() {
        super.run();
        try {
            FeedbackResultParser resultParser = new FeedbackResultParser();
            ApiResponse feedback = resultParser.parseFeedback(new HttpHelper().httpPost(params, ApiUrls.createJobIntentUrl));
            Message message = new Message();
            message.what = feedback.getCode();
            // A null data throws here; the catch then reports the failure as the network error,
            // the same as a failed request.
            message.obj = feedback.getData().toString();
            activity.toastHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // obtainMessage binds the message to toastHandler, so sendToTarget delivers it there;
            // the what value -2 marks this failure path for the handler.
            activity.toastHandler.obtainMessage(-2, "请检查网络!").sendToTarget();
        }
    }
}
