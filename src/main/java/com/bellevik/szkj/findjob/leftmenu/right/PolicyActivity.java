/*
 * Lists the policy articles of one category whose "id" and "title" come from the launching intent.
 * initViews sets the title, then PolicyLoadTask requests listPolicyByCategoryUrl followed by the
 * id and fills the items list. Tapping a row opens its url in CommonWebViewActivity. Offline,
 * nothing is loaded and the Session shows its network error.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class PolicyActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    private Intent intent;

    private TextView titleView;

    ListView listView;

    Session helper;

    /**
     * Shared with PolicyLoadTask, which appends into it; list positions index it directly.
     */
    List<ArticleItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_home);

        intent = getIntent();

        initViews();
    }

    private void initViews() {

        helper = new Session(this);

        findViewById(R.id.backView).setOnClickListener(new PolicyFinishListener(this));

        listView = (ListView)findViewById(R.id.newsList);

        if (CommonUtils.isNetworkConnected(this)) {

            helper.showProgress();

            titleView = (TextView)findViewById(R.id.titleView);
            titleView.setText(intent.getStringExtra("title"));

            findViewById(R.id.errorMessage).setVisibility(View.GONE);

            listView.setOnItemClickListener(this);

            // The id is appended as is: id "7" requests listPolicyByCategoryUrl + "7", and a
            // missing id becomes the text "null".
            new PolicyLoadTask(this).execute(new String[]{ApiUrls.listPolicyByCategoryUrl + intent.getStringExtra("id")});

        } else {
            helper.showNetworkError();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        helper.startActivityWithExtra(CommonWebViewActivity.class, "url", items.get(position).getUrl());
    }
}
