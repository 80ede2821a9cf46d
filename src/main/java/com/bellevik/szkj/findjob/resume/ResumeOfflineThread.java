/*
 * Worker thread that sets the resume at position to state 0 on the server and then reloads the
 * list. It calls change-resumestatus with that resume's id from the fragment's resumes and does
 * not read the reply. It then starts a ResumeFragmentLoadTask for the userId stored in prefs.
 */
package com.bellevik.szkj.findjob.resume;

import com.bellevik.szkj.findjob.account.ApiUrls;

class ResumeOfflineThread extends Thread {
    final ResumeListHandler handler;
    final int position;

    ResumeOfflineThread(ResumeListHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        super.run();
        this.handler.fragment.httpHelper.getUrlContent(ApiUrls.baseUrl + "api/per-resume/change-resumestatus/", "resume_id/" + this.handler.fragment.resumes.get(this.position).getId() + "/p_resumestate/0");
        ResumeFragmentLoadTask loadTask = new ResumeFragmentLoadTask(this.handler.fragment);
        loadTask.execute(new String[]{ApiUrls.baseUrl + "api/per-resume/get-resumelist/user_id/" + this.handler.fragment.prefs.getUserPref("userId")});
    }
}
