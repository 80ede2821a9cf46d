/*
 * Supplies the three home pages to the ViewPager. Each fragment is created on its first request
 * and stored in the owning MainActivity, so later getItem calls for that position return the same
 * instance. The page count and titles both come from the titles array passed in.
 */
package com.bellevik.szkj.findjob;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellevik.szkj.findjob.my.MyFragment;
import com.bellevik.szkj.findjob.resume.ResumeFragment;
import com.bellevik.szkj.findjob.seacher.JobSeachFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * The fragment cache lives in the activity's fields, not in the adapter.
     */
    final MainActivity activity;
    String[] titles;
    public MainPagerAdapter(MainActivity activity, FragmentManager fm, String[] titles) {
        super(fm);
        this.activity=activity;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 returns null, so titles must not grow past three
        // entries without a new case here.
        Fragment fragment = null;
        switch (position) {
            case 0: {
                if(activity.jobSearchFragment==null){
                    activity.jobSearchFragment = new JobSeachFragment();
                }
                fragment= activity.jobSearchFragment;
                break;
            }
            case 1: {
                if(activity.myFragment==null){
                    activity.myFragment = new MyFragment();
                }
                fragment= activity.myFragment;
                break;
            }
            case 2: {
                if(activity.resumeFragment==null){
                    activity.resumeFragment = new ResumeFragment();
                }
                fragment= activity.resumeFragment;
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With the three titles from MainActivity this returns 3, so the pager asks only for
        // positions 0 to 2.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position outside it throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
