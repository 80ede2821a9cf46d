/*
 * Handles a tap on a resume in the resume dialog by starting a ResumeSendThread with the tapped
 * position, keeping the network post off the UI thread.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.view.View;
import android.widget.AdapterView;

class ResumeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * ResumeSendThread reaches the fragment's helper, resumes, jobId and handler through this
     * field.
     */
    final JobDeatilFragment fragment;

    ResumeItemClickListener(JobDeatilFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // 点击处理线程 投递简历
        new ResumeSendThread(this, position).start();

    }



}
