/*
 * AsyncTask that loads a full resume and shows it in ResumePreviewActivity. The background step
 * fetches the first URL with a new HttpHelper and parses it with ResumeParser. On the UI thread it
 * sets the photo, the name and a summary line. It then fills each section or hides its layout when
 * that section's data is empty, and last hides the progress through userStore.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.AsyncTask;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.ResumeSummaryAdapter;
import com.bellevik.szkj.findjob.adapter.CompanyJobAdapter;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.parser.ResumeParser;
import com.bellevik.szkj.findjob.net.HttpHelper;
import com.squareup.picasso.Picasso;

class ResumePreviewLoadTask extends AsyncTask<String, Object, ResumeItem> {
    final ResumePreviewActivity activity;

    ResumePreviewLoadTask(ResumePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResumeItem doInBackground(String[] urls) {
        return fetchResume(urls);
    }

    protected ResumeItem fetchResume(String... urls) {
        ResumeParser resumeParser = new ResumeParser();
        HttpHelper httpHelper = new HttpHelper();
        return resumeParser.parseResume(httpHelper.httpGet(urls[0]));
    }

    protected void showResume(ResumeItem resumeItem) {
        super.onPostExecute(resumeItem);
        // A null or empty photo URL leaves the photo view unchanged. The default blue avatar shows
        // while the image loads and if loading fails.
        if (resumeItem.getPhotoUrl() != null && resumeItem.getPhotoUrl().length() != 0 && resumeItem.getPhotoUrl() != "") {
            Picasso.with(this.activity).load(resumeItem.getPhotoUrl()).placeholder(R.mipmap.default_avatar_blue).error(R.mipmap.default_avatar_blue).into(this.activity.photoView);
        }
        // The name is skipped when null or when it is the word null in any case.
        if (resumeItem.getName() != null && !resumeItem.getName().toLowerCase().equals("null") && resumeItem.getName() != "") {
            this.activity.nameView.setText(resumeItem.getName());
        }
        // The fields are joined with tab-bar-tab separators in this order: sex, age, education,
        // work years, education, hukou and current city. A null value prints as null.
        this.activity.ageView.setText(resumeItem.getSex() + "\t|\t" + resumeItem.getAge() + "\t|\t" + resumeItem.getEducation() + "\t|\t" + resumeItem.getWorkYears() + "\t|\t" + resumeItem.getEducation() + "\t|\t户口 : " + resumeItem.getHukou() + "\t|\t现居 : " + resumeItem.getNowCity());
        // An empty birthday hides both the contact and intention layouts.
        // Otherwise their fields are written as loaded.
        if (resumeItem.getBirthday().length() == 0) {
            this.activity.findViewById(R.id.emailPhoneLayout).setVisibility(View.GONE);
            this.activity.findViewById(R.id.intensionLayout).setVisibility(View.GONE);
        } else {
            this.activity.birthdayView.setText(resumeItem.getBirthday());
            this.activity.workTimeView.setText(resumeItem.getWorkTime());
            this.activity.nowCityView.setText(resumeItem.getCurrentCity());
            this.activity.emailView.setText(resumeItem.getEmail());
            this.activity.hukouView.setText(resumeItem.getHukouCity());
            this.activity.phoneView.setText(resumeItem.getPhone());
        }
        // A non-empty description is indented by two tabs, and an empty one hides statusLayout.
        // getBirthday and getDescription are used without a null check, so the parser must return
        // strings for them.
        if (resumeItem.getDescription().length() != 0) {
            this.activity.statusView.setText("\t\t" + resumeItem.getDescription());
        } else {
            this.activity.findViewById(R.id.statusLayout).setVisibility(View.GONE);
        }
        // Education entries use ResumeSummaryAdapter with the editable education row layout, and
        // an empty list hides educationLayout. The list must not be null.
        if (resumeItem.getEducationList().size() != 0) {
            ResumeSummaryAdapter eduAdapter = new ResumeSummaryAdapter(this.activity, R.layout.resume_editable_education_item, resumeItem.getEducationList());
            this.activity.educationList.setAdapter(eduAdapter);
        } else {
            this.activity.findViewById(R.id.educationLayout).setVisibility(View.GONE);
        }
        // Work entries use CompanyJobAdapter with the editable work row layout, and an empty list
        // hides experienceLayout.
        if (resumeItem.getWorkExperienceList().size() != 0) {
            CompanyJobAdapter expAdapter = new CompanyJobAdapter(this.activity, R.layout.resume_editable_work_exp_item, resumeItem.getWorkExperienceList());
            this.activity.experienceList.setAdapter(expAdapter);
        } else {
            this.activity.findViewById(R.id.experienceLayout).setVisibility(View.GONE);
        }
        this.activity.userStore.hideProgress();
    }

    @Override
    protected void onPostExecute(ResumeItem resumeItem) {
        showResume(resumeItem);
    }
}
