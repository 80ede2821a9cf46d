/*
 * Shows the policy categories from ApiUrls.listCategoryUrl under a fixed title, reusing the
 * policy_home layout. PolicyMenuLoadTask fills items. A tapped row starts PolicyActivity with that
 * category's id and title, which PolicyActivity uses to build its request and heading. Offline,
 * the Session shows its network error.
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

public class PolicyMenuActivty extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    ListView listView;

    Session helper;

    /**
     * Filled by PolicyMenuLoadTask; onItemClick reads the tapped position from it.
     */
    List<ArticleItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.policy_home);

        helper = new Session(this);

        findViewById(R.id.backView).setOnClickListener(new PolicyMenuFinishListener(this));

        listView = (ListView)findViewById(R.id.newsList);

        listView.setOnItemClickListener(this);

        if (CommonUtils.isNetworkConnected(this)) {

            helper.showProgress();

            findViewById(R.id.errorMessage).setVisibility(View.GONE);

            new PolicyMenuLoadTask(this).execute(new String[]{ApiUrls.listCategoryUrl});

        } else {
            helper.showNetworkError();
        }

        ((TextView)findViewById(R.id.titleView)).setText("政策法规");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this,PolicyActivity.class);

        // Concatenating with "" turns the id into text, because PolicyActivity reads it with
        // getStringExtra; id 7 is sent as "7".
        intent.putExtra("id",""+items.get(position).getId());
        intent.putExtra("title", items.get(position).getTitle());

        startActivity(intent);
    }
}
