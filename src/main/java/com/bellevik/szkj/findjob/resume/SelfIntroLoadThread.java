/*
 * Worker thread that loads the saved self-introduction of the resume whose id is in prefs and
 * hands it to the activity's handler. Only a reply with code 200 sends a message, with data as
 * obj. Any other code or a JSON error sends nothing, so commentInput keeps its text.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Message;

import com.bellevik.szkj.findjob.account.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SelfIntroLoadThread extends Thread {
    final ResumeCommentMyActivity activity;

    SelfIntroLoadThread(ResumeCommentMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String jsonStr = this.activity.jsonHelper.httpGet(ApiUrls.baseUrl + "api/per-resume/get-selfintroduction/resume_id/" + this.activity.prefs.getUserPref("resumeId"));
        JSONTokener jsonParser = new JSONTokener(jsonStr);
        try {
            JSONObject response = new JSONObject(jsonParser);
            int code = response.getInt("code");
            if (code == 200) {
                Message message = new Message();
                message.obj = response.getString("data");
                this.activity.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
