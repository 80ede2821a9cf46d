/*
 * Job search hub tab. It shows the city, job type and keyword saved in the user prefs, and sends
 * each tap to the matching screen. The recommend and invite entries first check the login state
 * through Session, and so does the feedback entry. If the user is not logged in, they show the
 * login dialog instead of opening a screen. View wiring runs in onResume, not onCreateView, so the
 * texts are read again each time the tab comes back into view.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.main.RecruitVenueActivity;

public class JobSeachFragment extends Fragment implements View.OnClickListener{
    private Session appHelper;
    private View rootView;
    private TextView cityView,jobTypeView,searchView;

    private void initViews(){
        // Click listeners are set again on every resume; each call replaces the last one, so taps
        // are not handled twice.
        rootView.findViewById(R.id.seachName).setOnClickListener(this);
        rootView.findViewById(R.id.citySelect).setOnClickListener(this);
        rootView.findViewById(R.id.jobTypeSelect).setOnClickListener(this);
        rootView.findViewById(R.id.industrySelect).setOnClickListener(this);
        rootView.findViewById(R.id.seachMainResult).setOnClickListener(this);
        rootView.findViewById(R.id.seachRecommendResult).setOnClickListener(this);
        rootView.findViewById(R.id.companyRecruitVenue).setOnClickListener(this);
        rootView.findViewById(R.id.seachInvite).setOnClickListener(this);
        rootView.findViewById(R.id.seachJobMySendBack).setOnClickListener(this);
        //1.岗位搜索
        cityView = (TextView)rootView.findViewById(R.id.selectCity);
        jobTypeView = (TextView)rootView.findViewById(R.id.selectJobType);
        searchView = (TextView)rootView.findViewById(R.id.selectSeach);

        // Read again on every onResume, so a value saved to these prefs while another screen was
        // open shows when the user returns.
        cityView.setText(appHelper .getUserPref("citySearch"));
        jobTypeView.setText(appHelper.getUserPref("jobType"));
        searchView.setText(appHelper.getUserPref("searchName"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity_job_seach,container,false);
        // Session is built from the host activity, which a fragment can reach only once it is
        // attached, so it is created here and not in a field initializer.
        appHelper = new Session(getActivity());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Stays null in the cases that launch through Session helpers; it is built only where
        // startActivity is called directly.
        Intent intent = null;
        // A view id that matches no case does nothing.
        switch (v.getId()){
            //关键字搜索
            case R.id.seachName:
                // Passes company "2"; SeachInputTextActivity treats only "1" as a resume search,
                // so this opens a position search.
                appHelper .startActivityWithExtra(SeachInputTextActivity.class,"company","2");
                break;
            //所在城市
            case R.id.citySelect:
                intent=new Intent(getActivity(), SelectJobCityActivity.class);
                startActivity(intent);
                break;
            //岗位类别
            case R.id.jobTypeSelect:
                intent=new Intent(getActivity(), SelectJobTypeActivity.class);
                startActivity(intent);
                break;
            //行业类别
            case R.id.industrySelect:
                // This is the only branch that writes a pref: searchMain is set to "2" before the
                // industry category screen opens.
                appHelper.saveUserPref("searchMain","2");
                appHelper.startActivityWithExtra(FirsrJobTypeActivity.class,"title","行业类别");
                break;
            //搜索结果
            case R.id.seachMainResult:
                intent = new Intent(getActivity(), SeachResultActivity.class);
                startActivity(intent);
                break;
            //推荐
            case R.id.seachRecommendResult:
                //用户未登陆
                if(appHelper.getUserIdLength() == 0) {
                    // getUserIdLength() of 0 is the not-logged-in check here and in the two
                    // branches below.
                    appHelper.showLoginDialog();
                }
                else{
                    intent = new Intent(getActivity(), JobRecommendActivity.class);
                    startActivity(intent);
                }
                break;
                //招聘会场
            case R.id.companyRecruitVenue:
                appHelper.startActivity(RecruitVenueActivity.class);
                break;
                //邀请
            case R.id.seachInvite:
                //用户未登陆
                if(appHelper.getUserIdLength() == 0) {
                    appHelper.showLoginDialog();
                }
                else{
                    intent = new Intent(getActivity(), JobPositionInviteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.seachJobMySendBack:
                // The same login check as above, with the branches in the opposite order.
                if(appHelper.getUserIdLength() != 0) {
                    // The user id is added to the end of the page url as the last path segment.
                    appHelper.startActivityWithExtra(CommonWebViewActivity.class, "url", "http://portal.example/wx/h-hall/skip/user_id/" + appHelper.getUserId());
                }
                else{
                    appHelper.showLoginDialog();
                }
                break;
        }
    }
}
