package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.bellevik.szkj.findjob.parser.ResumeListParser;

import java.util.List;

/**
 * Loads the resume list from the first URL, then refreshes the fragment on the UI thread.
 */
class ResumeFragmentLoadTask extends AsyncTask<String, String, List<ResumeItem>> {
    final ResumeFragment fragment;

    ResumeFragmentLoadTask(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    protected List<ResumeItem> fetchResumeList(String... indexUrls) {
        HttpHelper httpRequester = new HttpHelper();
        ResumeListParser resumeParser = new ResumeListParser();
        // Stored on the fragment from the background thread; refreshList reads it after
        // onPostExecute.
        fragment.resumes = resumeParser.parseResumes(httpRequester.httpGet(indexUrls[0]));
        return fragment.resumes;
    }

    protected void onResumeLoaded(List<ResumeItem> result) {
        super.onPostExecute(result);
        fragment.refreshList();
        fragment.prefs.hideProgress();
        // refreshed marks a user-started refresh. The toast shows once, then the flag is flipped back
        // to false.
        if (fragment.refreshed) {
            fragment.prefs.showToast("刷新成功！");
            fragment.refreshed = !fragment.refreshed;
        }
    }

    // You can say the type varargs as like array
    // So in this case, we can pass the more than one string as arguments
    @Override
    protected List<ResumeItem> doInBackground(String... indexUrls) {
        return fetchResumeList(indexUrls);
    }

    @Override
    protected void onPostExecute(List<ResumeItem> result) {
        onResumeLoaded(result);
    }
}
