/*
 * Hosts the job detail and company detail tabs in one frame and opens on the job tab. The
 * fragments are built lazily, given the id from the "seachJobId" extra, and kept, so switching
 * tabs replaces the frame's content with the same instance. Each tab click begins a new fragment
 * transaction, because a committed transaction cannot be reused. A swipe-to-finish layout is
 * attached in onCreate.
 */
package com.bellevik.szkj.findjob.company.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.frame.SlidingFinishLinearLayout;

public class JobCompanyActivity extends FragmentActivity implements View.OnClickListener {

    private JobDeatilFragment jobFragment;
    private CompanyDetailFragment companyFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Id from the "seachJobId" extra, handed to whichever fragment is created.
     */
    private String jobId;
    private Intent intent = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling so the closing screen leaves with the fade_out animation
        // and the one beneath gets no enter animation (0).
        overridePendingTransition(0, R.anim.fade_out);				//设置进入和退出的效果
    }

    @Override
    public void onClick(View view) {
        // A new transaction for every click; the back button case begins one but finishes without
        // committing it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()){
            case R.id.backButton:
                finish();
                break;
            case R.id.jobButton:
                // Created only on first use and reused later, so returning to the tab keeps the
                // same fragment object.
                if (jobFragment == null){
                    jobFragment = new JobDeatilFragment();
                    jobFragment.setJobId(jobId);
                }
                fragmentTransaction.replace(R.id.frame_layout, jobFragment);
                fragmentTransaction.commit();
                break;
            case R.id.companyButton:
                if (companyFragment == null){
                    companyFragment = new CompanyDetailFragment();
                    // The company fragment receives the same jobId string the job tab uses.
                    companyFragment.setCompanyId(jobId);
                }
                fragmentTransaction.replace(R.id.frame_layout, companyFragment);
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobcompany);

        intent = this.getIntent();
        jobId = intent.getStringExtra("seachJobId");

        findViewById(R.id.jobButton).setOnClickListener(this);
        findViewById(R.id.companyButton).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);

        // 横向滑动回退触发事件类
        SlidingFinishLinearLayout view = (SlidingFinishLinearLayout)LayoutInflater.from(this).inflate(R.layout.frame_activity, null);
        view.attachToActivity(this);

        // This transaction is the one showFragment fills and commits, so it must be begun first.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment();
    }

    /**
     * Shows the job tab at start; it relies on fragmentTransaction having just been begun by
     * onCreate.
     */
    private void showFragment(){
        if (jobFragment == null){
            jobFragment = new JobDeatilFragment();
            jobFragment.setJobId(jobId);
        }
        fragmentTransaction.replace(R.id.frame_layout, jobFragment);
        fragmentTransaction.commit();
    }

}
