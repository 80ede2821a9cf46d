/*
 * Lists the work experiences of the resume whose id is stored as resumeId in the user prefs. Every
 * onResume calls bindViews, which rewires the listeners and, when online, shows progress and
 * starts ExperienceLoadTask, so the list is reloaded each time the user returns. showExperiences
 * rebuilds a ScheduleAdapter from jobList and shows the empty placeholder when the list is empty.
 * AddWorkExperienceActivity is started two ways: from the add row without extras, and from a row
 * tap with that entry's id as jobId. A long press asks for confirmation before
 * ExperienceDeleteConfirmListener receives the row position.
 */
package com.bellevik.szkj.findjob.resume;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.ScheduleAdapter;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.WorkExperience;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ResumeMyJobExperienceActivity extends SwipeBackActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private ListView listView;
    private ScheduleAdapter adapter;
    Session prefs;
    HttpHelper httpHelper = new HttpHelper();
    /**
     * onItemClick indexes it by row position, so it must keep the same order as the adapter built
     * from it.
     */
    List<WorkExperience> jobList = new ArrayList<WorkExperience>();

    private void bindViews() {
        this.findViewById(R.id.iv_back).setOnClickListener(this);
        this.findViewById(R.id.rl_add_job).setOnClickListener(this);
        this.listView = (ListView) findViewById(R.id.lv_resume_jobs);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnItemClickListener(this);
        if (CommonUtils.isNetworkConnected(this)) {
            this.prefs.showProgress();
            loadExperiences();
        } else {
            this.prefs.showNetworkError();
        }
    }

    /**
     * With resumeId "9" the URL ends in "get-workexperiencelist/resume_id/9".
     */
    final void loadExperiences() {
        new ExperienceLoadTask(this)
                .execute(new String[]{ApiUrls.baseUrl
                        + "api/per-resume/get-workexperiencelist/resume_id/"
                        + this.prefs.getUserPref("resumeId")});
    }

    /**
     * Builds a new adapter on every call, using the same activity_add_edu row layout as the
     * education list.
     */
    final void showExperiences() {
        if (this.jobList.size() != 0) {
            this.listView.setVisibility(View.VISIBLE);
            this.findViewById(R.id.ll_empty_jobs).setVisibility(View.GONE);
        } else {
            this.listView.setVisibility(View.GONE);
            this.findViewById(R.id.ll_empty_jobs).setVisibility(View.VISIBLE);
        }
        this.adapter = new ScheduleAdapter(this, R.layout.activity_add_edu,
                this.jobList);

        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_job:
                // Started without a jobId extra, unlike the row tap in onItemClick.
                startActivity(new Intent(this, AddWorkExperienceActivity.class));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_my_jobs);
        this.prefs = new Session(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        Log.e("id", "" + this.jobList.get(position).getId());
        // The id is passed as a String through String.valueOf, so id 5 is sent as "5".
        this.prefs.startActivityWithExtra(AddWorkExperienceActivity.class, "jobId", String.valueOf(jobList.get(position).getId()));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {
        new AlertDialog.Builder(this).setMessage("你确定删除该工作经历?")
                .setNegativeButton("确定",
                        new ExperienceDeleteConfirmListener(this, position))
                .setPositiveButton("取消", new ExperienceDismissListener(this))
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindViews();
    }

}
