/*
 * Closes the sent-back screen: a click on any view using this listener calls finish on the stored
 * JobSendBackActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class JobSendBackCloseListener implements View.OnClickListener{

    final JobSendBackActivity activity;
    JobSendBackCloseListener(JobSendBackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
