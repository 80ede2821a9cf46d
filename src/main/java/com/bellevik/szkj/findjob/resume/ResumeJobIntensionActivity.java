/*
 * Edits the job-intention section of the resume whose id is stored as resumeId in the user prefs.
 * When online, onCreate starts JobIntensionLoadTask with getJobIntentUrl plus that id. Every
 * onResume calls bindViews, which rewires the click listeners and copies display names from the
 * intension prefs into six text views. Each row opens a picker screen, and the save button checks
 * the network, requires all six texts to be non-empty, then starts JobIntensionSaveThread and
 * closes the screen. onDestroy wipes the intension prefs, so the names and codes kept there last
 * only for one visit to this screen.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.city.ProvinceActivity;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.seacher.SelectJobTypeActivity;

import java.util.HashMap;
import java.util.Map;

public class ResumeJobIntensionActivity extends SwipeBackActivity implements
        View.OnClickListener {

    private Session prefs;
    ToastHandler toastHandler = new ToastHandler(this);
    TextView jobStatusText;
    TextView intensionText;
    TextView jobTypeText;
    TextView industryText;
    TextView salaryText;
    TextView applyJobText;


    /**
     * Runs on every onResume rather than once, so names stored in the intension prefs while a
     * picker was in front show up when the user returns.
     */
    private void bindViews() {
        this.findViewById(R.id.iv_back).setOnClickListener(this);
        this.findViewById(R.id.add_ll2).setOnClickListener(this);
        this.findViewById(R.id.add_ll3).setOnClickListener(this);
        this.findViewById(R.id.add_ll4).setOnClickListener(this);
        this.findViewById(R.id.add_ll5).setOnClickListener(this);
        this.findViewById(R.id.add_ll6).setOnClickListener(this);
        this.findViewById(R.id.add_ll7).setOnClickListener(this);
        this.findViewById(R.id.add_button).setOnClickListener(this);


        this.jobStatusText = (TextView) findViewById(R.id.add_et2);
        this.intensionText = (TextView) findViewById(R.id.add_et3);
        this.jobTypeText = (TextView) findViewById(R.id.add_et4);
        this.industryText = (TextView) findViewById(R.id.add_et5);
        this.salaryText = (TextView) findViewById(R.id.add_et6);
        this.applyJobText = (TextView) findViewById(R.id.add_et7);

        // Each text view is overwritten only when its pref is non-empty, so a blank pref leaves
        // the current text in place.
        if (this.prefs.getIntension("localJobStatusName").length() != 0)
            this.jobStatusText.setText(this.prefs
                    .getIntension("localJobStatusName"));
        if (this.prefs.getIntension("localHopeSalaryName").length() != 0)
            this.salaryText.setText(this.prefs
                    .getIntension("localHopeSalaryName"));
        if (this.prefs.getIntension("localApplyJobName").length() != 0)
            this.applyJobText.setText(this.prefs
                    .getIntension("localApplyJobName"));
        if (this.prefs.getIntension("intensionName").length() != 0)
            this.intensionText
                    .setText(this.prefs.getIntension("intensionName"));
        if (this.prefs.getIntension("intensionJobType").length() != 0)
            this.jobTypeText.setText(this.prefs
                    .getIntension("intensionJobType"));
        if (this.prefs.getIntension("companyJobTypeName").length() != 0)
            this.industryText.setText(this.prefs
                    .getIntension("companyJobTypeName"));

    }

    /**
     * Checks the six fields in a fixed order and shows a toast only for the first empty one; it
     * returns true only when all six have text. It reads the displayed names, not the codes that
     * buildSubmitParams sends.
     */
    private boolean validateInput() {
        if (this.jobStatusText.getText().toString().length() == 0)
            this.prefs.showToast("工作性质不能为空!");
        else if (this.intensionText.getText().toString().length() == 0)
            this.prefs.showToast("工作地点不能为空!");
        else if (this.jobTypeText.getText().toString().length() == 0)
            this.prefs.showToast("职位类别不能为空!");
        else if (this.industryText.getText().toString().length() == 0)
            this.prefs.showToast("行业类别不能为空!");
        else if (this.salaryText.getText().toString().length() == 0)
            this.prefs.showToast("期望薪金不能为空!");
        else if (this.applyJobText.getText().toString().length() == 0)
            this.prefs.showToast("求职状态不能为空!");
        else
            return true;
        return false;
    }

    final Map<String, String> buildSubmitParams() {
        // A raw HashMap is returned as Map<String, String>; every value put into it is a String
        // from prefs or a literal.
        Map map = new HashMap();
        // resume_id and status are always sent. The six other keys are added only when their code
        // pref is non-empty, so a field whose name is shown but whose code is empty is left out of
        // the request.
        map.put("resume_id", this.prefs.getUserPref("resumeId"));
        if (this.prefs.getIntension("localJobStatusCode").length() != 0)
            map.put("p_wantworktype",
                    this.prefs.getIntension("localJobStatusCode"));
        if (this.prefs.getIntension("localHopeSalaryCode").length() != 0)
            map.put("p_wantsalary",
                    this.prefs.getIntension("localHopeSalaryCode"));
        if (this.prefs.getIntension("intensionCode").length() != 0)
            map.put("p_workplace", this.prefs.getIntension("intensionCode"));
        if (this.prefs.getIntension("localApplyJobCode").length() != 0)
            map.put("p_state", this.prefs.getIntension("localApplyJobCode"));
        if (this.prefs.getIntension("intensionJobTypeCode").length() != 0)
            map.put("p_wantposttype",
                    this.prefs.getIntension("intensionJobTypeCode"));
        if (this.prefs.getIntension("companyJobTypeCode").length() != 0)
            map.put("p_wantindustrytype",
                    this.prefs.getIntension("companyJobTypeCode"));
        // status is always the literal "1".
        map.put("status", "1");
        Log.e("sss","" + map);
        return map;
    }

    @Override
    public void onClick(View view) {
        // i stays null for the rows that start their screens through prefs helpers instead of an
        // explicit Intent.
        Intent i = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The three ListViewLocalJsonActivity rows share one screen and differ only in their
            // title and position extras ("2", "4", "3").
            case R.id.add_ll2:
                i = new Intent(this, ListViewLocalJsonActivity.class);
                i.putExtra("title", "工作性质");
                i.putExtra("position", "2");
                startActivity(i);
                break;
            case R.id.add_ll3:
                // The flag is written before the picker starts, so it is already in the intension
                // prefs when that screen runs.
                this.prefs.saveIntension("intensionStatus", "1");
                i = new Intent(this, ProvinceActivity.class);
                i.putExtra("title", "期望工作地址");
                startActivity(i);
                break;
            case R.id.add_ll4:
                this.prefs.saveIntension("intension", "1");
                this.prefs.startActivity(SelectJobTypeActivity.class);
                break;
            case R.id.add_ll5:
                this.prefs.saveIntension("companyJobType", "1");
                this.prefs.startActivityWithExtra(FirsrJobTypeActivity.class,
                        "title", "行业类别");
                break;
            case R.id.add_ll6:
                i = new Intent(this, ListViewLocalJsonActivity.class);
                i.putExtra("title", "期望薪资");
                i.putExtra("position", "4");
                startActivity(i);
                break;
            case R.id.add_ll7:
                i = new Intent(this, ListViewLocalJsonActivity.class);
                i.putExtra("title", "求职状态");
                i.putExtra("position", "3");
                startActivity(i);
                break;
            case R.id.add_button:
                if (CommonUtils.isNetworkConnected(this)) {
                    // A failed validation leaves the screen open with only the toast from
                    // validateInput.
                    if (validateInput()) {
                        // finish() leads to onDestroy, which clears intension prefs, so the thread
                        // builds its request from them when created, before finish().
                        new JobIntensionSaveThread(this).start();
                        finish();
                    }
                } else
                    this.prefs.showNetworkError();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_intension_edit);
        this.prefs = new Session(this);
        // Offline, no load starts and only the network error is shown; bindViews still fills the
        // fields from prefs in onResume.
        if (CommonUtils.isNetworkConnected(this)) {
            new JobIntensionLoadTask(this)
                    .execute(ApiUrls.getJobIntentUrl
                            + this.prefs
                            .getUserPref("resumeId"));
        } else
            this.prefs.showNetworkError();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every value in intension.xml, both names and codes, so values from this visit do
        // not carry into the next one.
        this.prefs.clearPrefs("intension.xml");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the views are bound after setContentView has run and prefs
        // exists.
        bindViews();
    }

}
