/*
 * Closes the invite screen: a click on any view using this listener calls finish on the stored
 * JobPositionInviteActivity.
 */
package com.bellevik.szkj.findjob.seacher;

import android.view.View;

class JobPositionInviteCloseListener implements View.OnClickListener{

    final JobPositionInviteActivity activity;
    JobPositionInviteCloseListener(JobPositionInviteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
