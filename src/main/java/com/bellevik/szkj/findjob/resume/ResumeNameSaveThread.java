/*
 * Worker thread that posts the activity's buildParams form to the create-resumename endpoint. The
 * reply is not read, and any exception is only printed, so the caller learns no result.
 */
package com.bellevik.szkj.findjob.resume;

import com.bellevik.szkj.findjob.account.ApiUrls;

class ResumeNameSaveThread extends Thread {
    final ResumeNameConfirmListener listener;

    ResumeNameSaveThread(ResumeNameConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.listener.activity.jsonHelper.httpPost(this.listener.activity.buildParams(), ApiUrls.baseUrl + "api/per-resume/create-resumename");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
