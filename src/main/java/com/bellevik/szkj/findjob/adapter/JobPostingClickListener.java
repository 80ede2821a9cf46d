/*
 * Click handler for one posting's collect toggle. It passes the current collected state and job id
 * to Session, then flips the local flag.
 */
package com.bellevik.szkj.findjob.adapter;

import android.view.View;

import com.bellevik.szkj.findjob.model.JobItem;

class JobPostingClickListener implements View.OnClickListener{
    final JobPostingAdapter owner;
    final JobItem posting;

    JobPostingClickListener(JobPostingAdapter owner,JobItem posting){
        this.owner=owner;
        this.posting = posting;
    }
    @Override
    public void onClick(View v) {
        owner.prefs.toggleCollect(v, posting.getCollected() == 1, posting.getJobId());
        // 1 - x turns 1 into 0 and 0 into 1. The flip runs after toggleCollect, so Session
        // receives the state from before the click.
        posting.setCollected(1 - posting.getCollected());
    }
}
