/*
 * Shows the company main menu. onCreate sets the layout, then initViews routes clicks on the five
 * menu entries to this activity. initViews also registers the device with JPush under an alias
 * built from the session's company id and the tag "company". onClick maps each entry's view id to
 * a screen opened through the Session. initViews must run after setContentView, because
 * findViewById looks in that layout and would return null before it.
 */
package com.bellevik.szkj.company.menu;

import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.bellevik.szkj.company.CompanyInfoActivity;
import com.bellevik.szkj.company.CompanyJobInforActivity;
import com.bellevik.szkj.company.CompanyMainActivity;
import com.bellevik.szkj.company.CompanyReceiveResumeActivity;
import com.bellevik.szkj.company.CompanySendInviteActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.HashSet;
import java.util.Set;

public class CompanyMainMenuActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * One Session serves two roles: it supplies the company id for the push alias and opens every
     * menu target.
     */
    private Session navigator = new Session(this);
    /**
     * Each activity instance starts with an empty set, so after initViews it holds just "company";
     * a second add of the same string would be ignored by the HashSet.
     */
    private Set<String> tags = new HashSet<>();
    /**
     * function: 设置变量的功能
     */
    private void initViews() {
        // “人才搜索” 点击事件 (the resume search criteria; positions are published from “我的职位”)
        findViewById(R.id.id_company_main_menu_activity_job_pulish).setOnClickListener(this);
        // “我的职位” 点击事件
        findViewById(R.id.id_company_main_menu_activity_my_job).setOnClickListener(this);
        // “企业信息” 点击事件
        findViewById(R.id.id_company_main_menu_activity_complany_info).setOnClickListener(this);
        // “我收到的简历” 点击事件
        findViewById(R.id.id_company_main_menu_activity_my_resume).setOnClickListener(this);
        // “我的面试邀请” 点击事件
        findViewById(R.id.id_company_main_menu_activity_my_invite).setOnClickListener(this);
        //用户角色为企业
        tags.add("company");
        // The callbacks only log the outcome, so a failed registration leaves the menu working
        // without push delivery.
        AliasCallback aliasCallback = new AliasCallback(this);
        TagsCallback tagsCallback = new TagsCallback(this);
        // The alias is "companyId" followed by the id as text: company id 42 gives "companyId42".
        JPushInterface.setAlias(this, "companyId"+navigator.getCompanyId(), aliasCallback);
        // Tags and alias are sent in two separate calls, each reporting through its own callback.
        JPushInterface.setTags(this, tags, tagsCallback);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up the menu views in this layout.
        setContentView(R.layout.activity_company_main_menu);

       //变量初始化
       initViews();
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here falls through and nothing happens.
        switch (v.getId()) {
            case R.id.id_company_main_menu_activity_job_pulish:
                navigator.startActivity(CompanyMainActivity.class);
            break;
            case R.id.id_company_main_menu_activity_my_job:
                navigator.startActivity(CompanyJobInforActivity.class);
            break;
            case R.id.id_company_main_menu_activity_complany_info:
                navigator.startActivity(CompanyInfoActivity.class);
            break;
            case R.id.id_company_main_menu_activity_my_resume:
                navigator.startActivity(CompanyReceiveResumeActivity.class);
           break;
            case R.id.id_company_main_menu_activity_my_invite:
                navigator.startActivity(CompanySendInviteActivity.class);
            break;
        }
    }
}
