/*
 * Deletes one work experience off the UI thread, then reloads the list. The experience id is read
 * from activity.jobList at the listener's saved position, so that list must still hold the same
 * items.
 */
package com.bellevik.szkj.findjob.resume;

import com.bellevik.szkj.findjob.account.ApiUrls;

class ExperienceDeleteThread extends Thread {
    final ExperienceDeleteConfirmListener listener;

    ExperienceDeleteThread(ExperienceDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        listener.activity.httpHelper.getUrlContent(ApiUrls.baseUrl + "api/per-resume/delete-workexperience/resume_id/", listener.activity.prefs.getUserPref("resumeId") + "/experience_id/" + listener.activity.jobList.get(listener.position).getId());
        listener.activity.loadExperiences();
    }

}
