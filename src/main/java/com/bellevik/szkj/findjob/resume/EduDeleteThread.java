/*
 * Deletes one education entry off the UI thread, then reloads the list. The entry id is read from
 * activity.eduList at the listener's saved position, so that list must still hold the same items.
 */
package com.bellevik.szkj.findjob.resume;

import com.bellevik.szkj.findjob.account.ApiUrls;

class EduDeleteThread extends Thread {
    final EduDeleteConfirmListener listener;

    EduDeleteThread(EduDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        listener.activity.httpHelper.getUrlContent(ApiUrls.baseUrl + "api/per-resume/delete-education/resume_id/", listener.activity.prefs.getUserPref("resumeId") + "/education_id/" + listener.activity.eduList.get(listener.position).getId());
        listener.activity.loadEducations();
    }
}
