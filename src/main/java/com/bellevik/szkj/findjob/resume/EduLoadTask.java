/*
 * doInBackground delegates to fetchEducationList, which stores the parsed list in
 * activity.eduList. onPostExecute delegates to onEducationLoaded, which runs on the UI thread.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.EducationItem;
import com.bellevik.szkj.findjob.parser.EducationListParser;

import java.util.List;

/**
 * Fetches education entries through the activity's httpHelper and shows them on the UI thread.
 */
class EduLoadTask extends AsyncTask<String, String, List<EducationItem>> {
    final ResumeMyEduActivity activity;

    EduLoadTask(ResumeMyEduActivity activity) {
        this.activity = activity;
    }

    protected List<EducationItem> fetchEducationList(String... eduUrls) {
        EducationListParser eduParser = new EducationListParser();
        // Only the first URL is used, and an empty argument list throws here. The parsed list
        // replaces activity.eduList, which EduDeleteThread indexes by position.
        activity.eduList = eduParser.parseEducations(activity.httpHelper.httpGet(eduUrls[0]));
        return activity.eduList;
    }

    protected void onEducationLoaded(List<EducationItem> result) {
        super.onPostExecute(result);
        // The list is shown before hideProgress, so the spinner stays until the new entries are on
        // screen.
        activity.showEducations();
        activity.prefs.hideProgress();
    }

    @Override
    protected List<EducationItem> doInBackground(String... eduUrls) {
        return fetchEducationList(eduUrls);
    }

    @Override
    protected void onPostExecute(List<EducationItem> result) {
        onEducationLoaded(result);
    }
}
