/*
 * Runs on a background thread to ask the server for a new resume for the stored user id. It then
 * saves the returned resume id in the user prefs, hides the progress indicator and sends message
 * 201 to the fragment's handler. It uses only the fragment's prefs, httpHelper and handler, and
 * touches no views itself.
 */
package com.bellevik.szkj.findjob.resume;

import org.json.JSONObject;
import org.json.JSONTokener;

import com.bellevik.szkj.findjob.account.ApiUrls;

/**
 * 创建简历
 */
class CreateResumeThread extends Thread {
    final ResumeFragment fragment;

    CreateResumeThread(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        // 请求接口创建一份简历
        String url = ApiUrls.baseUrl + "api/per-resume/create-resume/resume_id/0/user_id/" +
                fragment.prefs.getUserPref("userId");
        String result = fragment.httpHelper.httpGet(url);

        JSONTokener jsonTokener = new JSONTokener(result);
        try {
            JSONObject responseJson = new JSONObject(jsonTokener);
            JSONObject dataJson = responseJson.getJSONObject("data");
            // A missing or non-numeric resume_id makes getInt throw, which goes to the catch
            // below; the id is stored as text, so 57 becomes "57".
            String resumeId = String.valueOf(dataJson.getInt("resume_id"));
            fragment.prefs.saveUserPref("resumeId", resumeId);
            fragment.prefs.hideProgress();
            // Sent only after the id is saved, so the resumeId pref already holds the new value
            // when the handler receives 201.
            fragment.handler.sendEmptyMessage(201);
        } catch (Exception e) {
            // A failed or unreadable reply (null when the request fails) stores no id and opens no
            // editor; the progress still goes away.
            e.printStackTrace();
            fragment.prefs.hideProgress();
        }
    }
}
