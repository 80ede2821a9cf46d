/*
 * Screen listing the jobs on the user's blacklist. On creation it wires the back button and, when
 * online, starts BlackListTask with the user id. showList then fills the list or shows an
 * empty-state panel. It reuses the delivery layout and adapter, changing only the title and the
 * empty-state icon and texts.
 */
package com.bellevik.szkj.findjob.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.DeliveryAdapter;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.List;

public class MyBlackListActivity extends SwipeBackActivity {

    private Session helper = new Session(this);
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_delivery);
        loadData();
    }

    private void loadData() {
        findViewById(R.id.btn_back).setOnClickListener(
                new BlackListBackListener(this));
        listView = (ListView) findViewById(R.id.lv_msg_list);
        if (CommonUtils.isNetworkConnected(this)) {
            findViewById(R.id.progress_bar_cycler).setVisibility(View.GONE);
            // The request URL is the blacklist base URL with the stored userId preference
            // appended.
            new BlackListTask(this).execute(ApiUrls.blacklistListUrl + helper.getUserPref("userId"));
        } else {
            // Offline, no task starts, so showList is never called and the list stays as laid out.
            helper.showNetworkError();
        }
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(R.string.btn_my_blacklist);
    }

    final void showList(List<JobItem> jobItemList) {
        // jobItemList must not be null, since size() is called on it directly; zero items swaps
        // the list for the empty-state panel.
        if (jobItemList.size() == 0) {
            findViewById(R.id.layout_no_item).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.iv_no_item_icon).setBackgroundResource(R.drawable.ic_empty_blacklist);
            TextView title = (TextView) findViewById(R.id.tv_no_item_title);
            TextView subTitle = (TextView) findViewById(R.id.tv_no_item_sub_title);
            title.setText(R.string.title_empty_blacklist);
            subTitle.setText(R.string.sub_title_empty_blacklist);
        } else {
            findViewById(R.id.layout_no_item).setVisibility(View.GONE);
            // Each call builds a fresh adapter over the given list rather than updating an
            // existing one.
            DeliveryAdapter adapter = new DeliveryAdapter(this, R.layout.item_msg, jobItemList);
            listView.setAdapter(adapter);
        }
    }

}
