/*
 * Shows a resume read-only for the id in the launching intent's "resumeID" extra. initViews is
 * called once from onCreate after launchIntent is stored. It binds the views, picks whether the
 * invite button shows, and, when online, starts ResumePreviewLoadTask on previewResumeUrl plus
 * that id. onClick opens CompanyPublicInterviewActivity for the same resume.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.company.CompanyPublicInterviewActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

public class ResumePreviewActivity extends SwipeBackActivity implements View.OnClickListener {
    ListView experienceList;
    ListView educationList;
    TextView nameView;
    TextView statusView;
    TextView workTimeView;
    TextView nowCityView;
    TextView hukouView;
    TextView emailView;
    TextView phoneView;
    ImageView photoView;
    TextView ageView;
    TextView birthdayView;
    Session userStore;
    /**
     * Stored in onCreate just before initViews, which reads it at once.
     */
    private Intent launchIntent;

    private void initViews() {
        userStore = new Session(this);
        findViewById(R.id.backLink).setOnClickListener(new ResumePreviewFinishListener(this));
        // The launching intent must carry "companyToLookResumeId": a missing extra gives null, and
        // equals then throws. Only the exact value "11" shows the invite button, so "1" or "011"
        // hide it.
        if (launchIntent.getStringExtra("companyToLookResumeId").equals("11"))
            findViewById(R.id.inviteInterview).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.inviteInterview).setVisibility(View.GONE);
        educationList = (ListView) findViewById(R.id.education_list);
        experienceList = (ListView) findViewById(R.id.work_exp_list);
        nameView = (TextView) findViewById(R.id.nameText);
        workTimeView = (TextView) findViewById(R.id.work_time_text);
        nowCityView = (TextView) findViewById(R.id.local_address_text);
        hukouView = (TextView) findViewById(R.id.hukou_text);
        emailView = (TextView) findViewById(R.id.emailText);
        phoneView = (TextView) findViewById(R.id.myPhoneText);
        photoView = (ImageView) findViewById(R.id.ResumeHeadPhoto);
        ageView = (TextView) findViewById(R.id.ageText);
        birthdayView = (TextView) findViewById(R.id.birthdayText);
        statusView = (TextView) findViewById(R.id.find_status_text);
        // The progress is shown before the connectivity check, so it is shown in both branches.
        userStore.showProgress();
        if (CommonUtils.isNetworkConnected(this)) {
            // loading_layout is hidden as soon as the load starts, before any reply arrives.
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            ResumePreviewLoadTask resumeTask = new ResumePreviewLoadTask(this);
            // The id is appended straight to previewResumeUrl, with no separator added here.
            resumeTask.execute(ApiUrls.previewResumeUrl + launchIntent.getStringExtra("resumeID"));
        } else {
            userStore.showNetworkError();
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the same resume id under the extra key "resumeid", which differs in case from
        // "resumeID".
        userStore.startActivityWithExtra(CompanyPublicInterviewActivity.class, "resumeid", launchIntent.getStringExtra("resumeID"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_preview);
        launchIntent = getIntent();
        initViews();
    }
}
