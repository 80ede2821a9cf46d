/*
 * Menu of six service entries plus a back button, all routed through onClick. Four entries open
 * SpecialServiceListActivity with a category label in the "data" extra, one opens a fixed web
 * address in CommonWebViewActivity, and one only shows a toast.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.Bundle;
import android.view.View;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

/**
 * 专项服务菜单页
 */
public class SpecialMenuActivity extends SwipeBackActivity implements View.OnClickListener{

    /**
     * Created in initViews before any listener is attached, since onClick needs it.
     */
    private Session helper;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.sub_menu_1:
                openServiceList("租房");
                break;
            case R.id.sub_menu_2:
                openServiceList("餐饮美食");
                break;
            case R.id.sub_menu_3:
                // This entry opens nothing; it only shows a toast.
                helper.showToast("平台目前正与相关作者确认合作，敬请期待!");
                break;
            case R.id.sub_menu_4:
                helper.startActivityWithExtra(CommonWebViewActivity.class, "url","http://www.service-portal.example/wap");
                break;
            case R.id.sub_menu_5:
                openServiceList("继续教育");
                break;
            case R.id.sub_menu_6:
                openServiceList("电影电视");
                break;
        }
    }

    /**
     * SpecialServiceListActivity shows this label as its title and appends it, percent-encoded, to
     * its request URL.
     */
    private void openServiceList(String target){
        helper.startActivityWithExtra(SpecialServiceListActivity.class,"data",target);
    }

    /**
     * Every clickable view uses this activity as its listener, so onClick's switch on the view id
     * decides the action.
     */
    private void initViews() {

        helper = new Session(this);

        findViewById(R.id.backView).setOnClickListener(this);
        findViewById(R.id.sub_menu_1).setOnClickListener(this);
        findViewById(R.id.sub_menu_2).setOnClickListener(this);
        findViewById(R.id.sub_menu_3).setOnClickListener(this);
        findViewById(R.id.sub_menu_4).setOnClickListener(this);
        findViewById(R.id.sub_menu_5).setOnClickListener(this);
        findViewById(R.id.sub_menu_6).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_menu);

        initViews();
    }
}
