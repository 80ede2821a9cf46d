/*
 * doInBackground delegates to fetchExperienceList, which stores the parsed list in
 * activity.jobList. onPostExecute delegates to onExperienceLoaded, which runs on the UI thread.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.WorkExperience;
import com.bellevik.szkj.findjob.parser.WorkExperienceListParser;

import java.util.List;

/**
 * Fetches work experiences through the activity's httpHelper and shows them on the UI thread.
 */
class ExperienceLoadTask extends AsyncTask<String, String, List<WorkExperience>> {
    final ResumeMyJobExperienceActivity activity;

    ExperienceLoadTask(ResumeMyJobExperienceActivity activity) {
        this.activity = activity;
    }

    protected List<WorkExperience> fetchExperienceList(String... urls) {
        WorkExperienceListParser experienceParser = new WorkExperienceListParser();
        // Only the first URL is used, and an empty argument list throws here. The parsed list
        // replaces activity.jobList, which ExperienceDeleteThread indexes by position.
        activity.jobList = experienceParser.parseWorkExperiences(activity.httpHelper.httpGet(urls[0]));
        return activity.jobList;
    }

    protected void onExperienceLoaded(List<WorkExperience> result) {
        super.onPostExecute(result);
        // The list is shown before hideProgress, so the spinner stays until the new experiences
        // are on screen.
        activity.showExperiences();
        activity.prefs.hideProgress();
    }

    @Override
    protected List<WorkExperience> doInBackground(String... urls) {
        return fetchExperienceList(urls);
    }

    @Override
    protected void onPostExecute(List<WorkExperience> result) {
        onExperienceLoaded(result);
    }
}
