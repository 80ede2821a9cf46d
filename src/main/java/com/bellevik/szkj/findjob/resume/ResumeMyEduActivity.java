/*
 * Lists the education entries of the resume whose id is stored as resumeId in the user prefs.
 * Every onResume runs bindViews, which rewires the listeners and, when online, shows progress and
 * starts EduLoadTask, so the list is reloaded each time the user returns from
 * AddEduBackgroundActivity. showEducations rebuilds the adapter from eduList and shows the empty
 * placeholder when the list is empty. Tapping a row opens AddEduBackgroundActivity with the
 * entry's id as editEduId. A long press asks for confirmation and hands the row position to
 * EduDeleteConfirmListener.
 */
package com.bellevik.szkj.findjob.resume;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.JobRecordAdapter;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.EducationItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ResumeMyEduActivity extends SwipeBackActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView listView;
    private JobRecordAdapter adapter;
    Session prefs;
    HttpHelper httpHelper = new HttpHelper();
    /**
     * showEducations and onItemClick both read it, and onItemClick indexes it by row position, so
     * its order must match the adapter built from it.
     */
    List<EducationItem> eduList = new ArrayList();

    private void bindViews() {
        this.listView = (ListView) findViewById(R.id.lv_resume_edu);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_add).setOnClickListener(new EduAddClickListener(this));
        if (CommonUtils.isNetworkConnected(this)) {
            this.prefs.showProgress();
            loadEducations();
        } else {
            this.prefs.showNetworkError();
        }
    }

    /**
     * With resumeId "9" the URL ends in "get-educationlist/resume_id/9".
     */
    final void loadEducations() {
        new EduLoadTask(this)
                .execute(new String[]{ApiUrls.baseUrl
                        + "api/per-resume/get-educationlist/resume_id/"
                        + this.prefs.getUserPref("resumeId")});
    }

    /**
     * A new JobRecordAdapter is created on each call, so the list always matches eduList as it is
     * at that moment.
     */
    final void showEducations() {
        if (this.eduList.size() == 0) {
            this.listView.setVisibility(View.GONE);
            findViewById(R.id.ll_empty_edu).setVisibility(View.VISIBLE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_empty_edu).setVisibility(View.GONE);
        }
        this.adapter = new JobRecordAdapter(this, R.layout.activity_add_edu,
                this.eduList);
        this.listView.setAdapter(this.adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_my_edu);
        this.prefs = new Session(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // The id becomes a String through the "" prefix, so id 12 is sent as "12".
        this.prefs.startActivityWithExtra(AddEduBackgroundActivity.class,
                "editEduId", ""
                        + this.eduList.get(position).getId());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {
        new AlertDialog.Builder(this).setMessage("你确定删除该教育经历?")
                .setNegativeButton("确定",
                        new EduDeleteConfirmListener(this, position))
                .setPositiveButton("取消", new EduDismissListener(this)).show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindViews();
    }

}
