/*
 * Lets the user browse job categories in an expandable list built from the bundled jobtype
 * resource, and clear the stored category choice. onCreate wires the reset and close buttons and
 * finds the list. Each time the screen resumes, onResume reads and parses the raw resource again
 * with CategoryParser and installs a new JobCategoryExpandableAdapter.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.JobCategoryExpandableAdapter;
import com.bellevik.szkj.findjob.model.JobGroup;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.parser.CategoryParser;

import java.util.List;

public class SelectJobTypeActivity extends SwipeBackActivity {

    private ExpandableListView jobTypeList;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_job_type);
        session = new Session(this);
        final View resetButton= findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // Reset removes both stored preferences, "jobType" and "jobTypeCode", then calls
                // onResume directly so the list gets a fresh adapter at once, before the toast is
                // shown.
                session.removeUserPref("jobType");
                session.removeUserPref("jobTypeCode");
                onResume();
                session.showToast("请求成功！");
            }
        });
        // jobTypeList has to be assigned here, because onResume runs after onCreate and
        // dereferences it.
        jobTypeList = (ExpandableListView) findViewById(R.id.jobTypeGroup);
        findViewById(R.id.close_btn).setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View view) {
              finish();
         }
    });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String rawCategories = CommonUtils.readRawResource(this, R.raw.jobtype);
        CategoryParser categoryParser=new CategoryParser();
        List<JobGroup> categories = categoryParser.parseCategories(rawCategories);
        JobCategoryExpandableAdapter categoryAdapter = new JobCategoryExpandableAdapter(this, categories);
        jobTypeList.setAdapter(categoryAdapter);
    }

}
