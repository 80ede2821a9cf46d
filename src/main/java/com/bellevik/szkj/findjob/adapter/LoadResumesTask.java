package com.bellevik.szkj.findjob.adapter;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.parser.ResumeListParser;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.List;

/**
 * Loads the resume list off the main thread, then shows it in the adapter's dialog.
 */
class LoadResumesTask extends AsyncTask<String, Integer, List<ResumeItem>> {
    final JobSelectDialogAdapter adapter;

    LoadResumesTask(JobSelectDialogAdapter adapter) {
        this.adapter = adapter;
    }

    protected List<ResumeItem> loadResumes(String[] urls) {
        HttpHelper httpHelper = new HttpHelper();
        String url = urls[0];
        ResumeListParser parser = new ResumeListParser();
        // Also stored on the adapter, because ResumeSubmitThread later reads resumes by the
        // clicked position.
        adapter.resumes = parser.parseResumes(httpHelper.httpGet(url));
        return adapter.resumes;
    }

    @Override
    protected List<ResumeItem> doInBackground(String... params) {
        return loadResumes(params);
    }

    protected void showResumes(List<ResumeItem> result) {
        super.onPostExecute(result);
        // Checks adapter.resumes rather than the result argument. An empty list gives a toast
        // and the dialog stays closed.
        if (adapter.resumes.size() != 0) {
            ResumeAdapter resumeAdapter = new ResumeAdapter(adapter.context, R.layout.popup_resume_item, adapter.resumes);
            adapter.listView.setAdapter(resumeAdapter);
            adapter.dialog.show();
        } else {
            adapter.prefs.showToast("没有投递的简历!");
        }
    }

    @Override
    protected void onPostExecute(List<ResumeItem> result) {
        showResumes(result);
    }
}
