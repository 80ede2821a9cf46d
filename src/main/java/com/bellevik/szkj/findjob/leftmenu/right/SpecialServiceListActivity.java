/*
 * Lists the services of one category whose label arrives in the "data" extra. onCreate only sets
 * the layout and Session. View setup and the request happen in onResume, which checks the network
 * and calls loadData to title the screen and start SpecialServiceLoadTask for that label.
 * setupAdapter binds the items list to an InterviewAdapter, and a tapped row opens its url in
 * CommonWebViewActivity.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.InterviewAdapter;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class SpecialServiceListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener{

    private ListView listView;

    private InterviewAdapter adapter;

    Session helper;

    /**
     * List the adapter shows; onItemClick indexes it by position.
     */
    List<ArticleItem> items = new ArrayList<>();

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_more);

        intent=getIntent();
        helper = new Session(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        helper.startActivityWithExtra(CommonWebViewActivity.class, "url",items.get(position).getUrl());
    }

    private void loadData(){

        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);

        ((TextView)findViewById(R.id.title)).setText(this.intent.getStringExtra("data"));

        // The label is percent-encoded: "租房" requests serviceListByCateUrl + "%E7%A7%9F%E6%88%BF".
        new SpecialServiceLoadTask(this).execute(new String[]{ApiUrls.serviceListByCateUrl+Uri.encode(this.intent.getStringExtra("data"))});

    }

    /**
     * Uses listView, so it must follow loadData, which looks it up.
     */
    final void setupAdapter() {

        adapter = new InterviewAdapter(this, R.layout.home_extend_news_item, items);

        listView.setAdapter(adapter);

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Attached on each resume, before the network check, so the back view works offline too.
        findViewById(R.id.backView).setOnClickListener(new SpecialServiceBackListener(this));

        if (! CommonUtils.isNetworkConnected(this)) {
            helper.showNetworkError();
        } else {
            helper.showProgress();
            findViewById(R.id.errorMessage).setVisibility(View.GONE);
            // Runs on each resume, so returning to this screen issues the request again.
            loadData();
        }
    }
}
