/*
 * Screen that lists interview invitations for the logged-in user. When the device is online,
 * initView shows the Session progress indicator and starts JobPositionInviteTask with the
 * interview list url plus the stored user id. showInvites takes a loaded list and shows either the
 * empty-state layout or a CategoryAdapter. Tapping a row opens CommonWebViewActivity with that
 * entry's url.
 */
package com.bellevik.szkj.findjob.seacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.CategoryAdapter;
import com.bellevik.szkj.findjob.model.CategoryItem;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import java.util.List;

public class JobPositionInviteActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    Session appHelper;
    List<CategoryItem> inviteList;

    private void initView() {
        appHelper = new Session(this);
        // The close listener gets this activity so it can act on the screen.
        findViewById(R.id.searchResultClose).setOnClickListener(new JobPositionInviteCloseListener(this));

        // When offline, no task runs and listView is never looked up, so only the network error is
        // shown.
        if (CommonUtils.isNetworkConnected(this)) {
            // Hides the progress bar that is part of the layout; the Session progress indicator
            // started below is used instead.
            findViewById(R.id.progress_bar_info).setVisibility(View.GONE);

            listView = (ListView) findViewById(R.id.list_view_category);
            listView.setOnItemClickListener(this);

            String userId = appHelper.getUserPref("userId");
            appHelper.showProgress();
            JobPositionInviteTask task = new JobPositionInviteTask(this);
            task.execute(ApiUrls.getInterviewListUrl + userId);
        } else {
            appHelper.showNetworkError();
        }

        // The title is set in both branches because activity_job_list is a layout shared by
        // several list screens.
        TextView title = (TextView) findViewById(R.id.searchResultTitle);
        title.setText(R.string.search_invite_title);
    }

    /**
     * An empty list hides the ListView and fills the no-data image and text. A non-empty one hides
     * the no-data layout and binds a new adapter on each call. listView must already be set, which
     * happens only on the online path of initView.
     */
    final void showInvites(List<CategoryItem> inviteList){
        if(inviteList.size() == 0){
            findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.noDataImageView).setBackgroundResource(R.mipmap.novisitor_icon);
            ((TextView)findViewById(R.id.noDataTextView)).setText("邀请都没有一个,让那些HR小心一点~~");
        }else {
            findViewById(R.id.no_data_layout).setVisibility(View.GONE);
            CategoryAdapter adapter = new CategoryAdapter(this, R.layout.category_item, inviteList);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the entry from the inviteList field, not from the list passed to showInvites.
        appHelper.startActivityWithExtra(CommonWebViewActivity.class, "url", inviteList.get(position).getUrl());
    }
}
