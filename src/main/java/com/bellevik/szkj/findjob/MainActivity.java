/*
 * Hosts the job-seeker home screen as a three-page ViewPager (job search, mine, my resume) with a
 * SlidingTab strip bound to it. MainPagerAdapter builds the pages and caches them in this
 * activity's package-visible fragment fields. The layout is set in onCreate before initPager looks
 * up the pager and tab views.
 */
package com.bellevik.szkj.findjob;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;

import com.bellevik.szkj.findjob.frame.SlidingFinishLinearLayout;
import com.bellevik.szkj.findjob.frame.SlidingTab;
import com.bellevik.szkj.findjob.my.MyFragment;
import com.bellevik.szkj.findjob.resume.ResumeFragment;
import com.bellevik.szkj.findjob.seacher.JobSeachFragment;

public class MainActivity extends FragmentActivity {
    ViewPager viewPager;
    SlidingTab slidingTab;
    /**
     * Its length sets the page count, and its order must match the positions 0, 1 and 2 in
     * MainPagerAdapter.getItem.
     */
    String[] titles={"职位搜索","我的","我的简历"};

    JobSeachFragment jobSearchFragment;
    MyFragment myFragment;
    ResumeFragment resumeFragment;

    private void initPager() {
        // Only logs the external storage path at error level; nothing else reads it.
        Log.e("我的内存卡环境:", Environment.getExternalStorageDirectory().getAbsolutePath()+"");

        // activity_main is inflated separately from the content view and attached to the activity,
        // which supplies the swipe-to-finish frame.
        SlidingFinishLinearLayout slidingFinishLinearLayout=(SlidingFinishLinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        slidingFinishLinearLayout.attachToActivity(this);

        viewPager=(ViewPager)findViewById(R.id.viewPager);
        slidingTab=(SlidingTab) findViewById(R.id.slidingTab);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), titles));
        // The tab strip is linked after the adapter is set, so it can read the page titles from
        // the pager.
        slidingTab.setViewPager(viewPager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        initPager();
    }


}
