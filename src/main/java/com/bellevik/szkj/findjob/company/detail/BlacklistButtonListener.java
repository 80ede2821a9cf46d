/*
 * Click handler for the job detail fragment's blacklist button. It reads the job's blacklist
 * status and company id from the fragment and hands the clicked view and id to the fragment's
 * helper, which does the push or pull.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.view.View;

/**
 * Handles the blacklist button. Status 0 adds to the blacklist and needs a login. Any other status
 * removes it without a login check.
 */
class BlacklistButtonListener implements View.OnClickListener {

    final JobDeatilFragment fragment;

    BlacklistButtonListener(JobDeatilFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        if (fragment.jobDetail.getBlacklistStatus() == 0){
            if (fragment.helper.getUserIdLength() == 0){
                fragment.helper.showLoginDialog();
            } else {
                // getBlacklistId returns the job's company id, passed to the helper as decimal
                // text.
                fragment.helper.toggleBlacklistPush(v, String.valueOf(fragment.jobDetail.getBlacklistId()));
            }
        } else {
            fragment.helper.toggleBlacklistPull(v, String.valueOf(fragment.jobDetail.getBlacklistId()));
        }
    }
}
