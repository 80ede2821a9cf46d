/*
 * Shows a grid of school entries fetched from ApiUrls.schoolListUrl by HighSchoolUnionLoadTask,
 * which fills the items list and installs the grid adapter. Tapping a cell opens that entry's url
 * in CommonWebViewActivity. Without a network connection no request is made and the Session shows
 * its network error.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class HighSchoolUnionActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener{

    GridView gridView;

    Session helper;

    /**
     * Filled by HighSchoolUnionLoadTask; the grid position indexes straight into it.
     */
    List<ArticleItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_school_union_home);

        helper = new Session(this);

        gridView = (GridView) findViewById(R.id.schoolGridView);

        if (CommonUtils.isNetworkConnected(this)) {

            helper.showProgress();

            findViewById(R.id.errorMessage).setVisibility(View.GONE);

            gridView.setOnItemClickListener(this);

            new HighSchoolUnionLoadTask(this).execute(new String[]{ApiUrls.schoolListUrl});

        } else {
            helper.showNetworkError();
        }

        findViewById(R.id.backView).setOnClickListener(new HighSchoolUnionFinishListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        helper.startActivityWithExtra(CommonWebViewActivity.class, "url",items.get(position).getUrl());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation and the out-to-right exit; this applies only to the system back key,
        // not to the backView button.
        overridePendingTransition(0, R.anim.out_to_right);
    }

}
