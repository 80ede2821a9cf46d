/*
 * Shows the service hall entries from ApiUrls.hallListUrl in a grid filled by ServicehallLoadTask.
 * A tapped cell opens its url in CommonWebViewActivity. The exception is the entry titled "素质测评",
 * which opens only when the user id length is non-zero; otherwise the Session's login dialog
 * appears.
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

public class ServicehallActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    GridView gridView;

    Session helper;

    List<ArticleItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicehall_home);

        helper = new Session(this);

        if (CommonUtils.isNetworkConnected(this)) {
            helper.showProgress();

            // gridView is looked up only when online, so it stays null after a network error.
            gridView = (GridView) findViewById(R.id.gridview);

            gridView.setOnItemClickListener(this);

            findViewById(R.id.errorMessage).setVisibility(View.GONE);

            new ServicehallLoadTask(this).execute(new String[]{ApiUrls.hallListUrl});

        } else {
            helper.showNetworkError();
        }

        // The back listener is set in both branches, so the screen can be left after a network
        // error.
        findViewById(R.id.backView).setOnClickListener(new ServicehallBackListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The title is matched with equals, so only an exact match needs login; every other entry
        // opens directly.
        if(items.get(position).getTitle().equals("素质测评")){
            if(helper.getUserIdLength() != 0){
                helper.startActivityWithExtra(CommonWebViewActivity.class, "url",items.get(position).getUrl());
            }else{
                helper.showLoginDialog();
            }
        }else{
            helper.startActivityWithExtra(CommonWebViewActivity.class, "url",items.get(position).getUrl());
        }
    }
}
