/*
 * AsyncTask that loads one work experience entry and fills the AddWorkExperienceActivity form. The
 * background step fetches the first URL with the activity's jsonHelper and parses it with
 * WorkExperienceParser. On the UI thread, each non-null field is written into its input or view,
 * and then the progress is hidden through prefs.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;

import com.bellevik.szkj.findjob.model.WorkExperience;
import com.bellevik.szkj.findjob.parser.WorkExperienceParser;

class WorkExperienceLoadTask extends AsyncTask<String, Object, WorkExperience> {
    final AddWorkExperienceActivity activity;

    WorkExperienceLoadTask(AddWorkExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected WorkExperience doInBackground(String[] urls) {
        return fetchWorkExperience(urls);
    }

    protected WorkExperience fetchWorkExperience(String... urls) {
        WorkExperienceParser workExperienceParser = new WorkExperienceParser();
        // Only urls[0] is read; any further URLs are ignored.
        return workExperienceParser.parseWorkExperience(this.activity.jsonHelper.httpGet(urls[0]));
    }

    protected void showWorkExperience(WorkExperience workExperience) {
        // The parsed object is used without a null check, so the parser must return one.
        super.onPostExecute(workExperience);
        // A null field leaves the form's current text, so only the values present in the reply
        // replace what the form already shows.
        if (workExperience.getCompany() != null) {
            this.activity.companyInput.setText(workExperience.getCompany());
        }
        if (workExperience.getStartDate() != null) {
            this.activity.startDateView.setText(workExperience.getStartDate());
        }
        if (workExperience.getEndDate() != null) {
            this.activity.endDateView.setText(workExperience.getEndDate());
        }
        if (workExperience.getJobType() != null) {
            this.activity.jobTypeView.setText(workExperience.getJobType());
        }
        if (workExperience.getPositionType() != null) {
            this.activity.positionTypeView.setText(workExperience.getPositionType());
        }
        if (workExperience.getPosition() != null) {
            this.activity.positionInput.setText(workExperience.getPosition());
        }
        if (workExperience.getSalary() != null) {
            this.activity.salaryInput.setText(workExperience.getSalary());
        }
        if (workExperience.getDescription() != null) {
            this.activity.descriptionInput.setText(workExperience.getDescription());
        }
        this.activity.prefs.hideProgress();
    }

    @Override
    protected void onPostExecute(WorkExperience workExperience) {
        showWorkExperience(workExperience);
    }
}
