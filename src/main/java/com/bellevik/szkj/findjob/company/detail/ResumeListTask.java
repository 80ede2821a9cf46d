/*
 * Loads the user's resumes off the UI thread for the apply dialog. fetchResumes fetches and parses
 * the list and stores it in the fragment's resumes, where ResumeSendThread later picks one by
 * position. On the UI thread, showResumes fills the dialog's list and shows the dialog if any
 * resumes came back, or shows a toast and leaves the dialog hidden.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.ResumeAdapter;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.parser.ResumeListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

class ResumeListTask extends AsyncTask{

    final JobDeatilFragment fragment;

    ResumeListTask(JobDeatilFragment fragment){
        super();
        this.fragment = fragment;
    }


    protected List<ResumeItem> fetchResumes(String... url) {

        HttpHelper httpHelper = new HttpHelper();
        ResumeListParser parser = new ResumeListParser();
        // Stored on the fragment so the tapped position can later be resolved to a resume id.
        fragment.resumes = parser.parseResumes(httpHelper.httpGet(url[0]));
        return fragment.resumes;
    }

    protected void showResumes(List<ResumeItem> resumes) {
        super.onPostExecute(resumes);
        // With no resumes the dialog built by showResumeDialog is never shown, so the user sees
        // only the toast.
        if (resumes.size() != 0){
            // fragment.resumes is the same list passed in, so adapter rows line up with the
            // positions ResumeSendThread uses.
            ResumeAdapter resumeAdapter = new ResumeAdapter(fragment.getActivity(),R.layout.item_resumelist, fragment.resumes);
            fragment.resumeListView.setAdapter(resumeAdapter);
            fragment.resumeDialog.show();
        } else {
            fragment.helper.showToast("无可投递简历!");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchResumes((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResumes((List<ResumeItem>)result);
    }
}
