/*
 * Screen listing the user's saved jobs. onCreate creates the Session, then loadData shows a
 * progress indicator and starts CollectTask. The task fills collects, and showList renders that
 * list. Tapping a row opens the job detail screen for that row's job id. collects is state shared
 * by the task, showList and onItemClick.
 */
package com.bellevik.szkj.findjob.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.CollectAdapter;
import com.bellevik.szkj.findjob.model.CollectItem;
import com.bellevik.szkj.findjob.company.detail.JobCompanyActivity;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.List;

public class MyCollectActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    Session helper;
    /**
     * Null until CollectTask's doInBackground assigns it; showList and onItemClick both assume it
     * is set.
     */
    List<CollectItem> collects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_delivery);
        // Created after super.onCreate and before loadData, which uses it for the progress
        // indicator and the user id.
        helper = new Session(this);
        loadData();
    }

    private void loadData() {
        findViewById(R.id.btn_back).setOnClickListener(
                new CollectBackListener(this));
        listView = (ListView) findViewById(R.id.lv_msg_list);
        listView.setOnItemClickListener(this);
        if (CommonUtils.isNetworkConnected(this)) {
            // The progress indicator shown here is hidden by CollectTask.onPostExecute after the
            // list is rendered.
            helper.showProgress();
            findViewById(R.id.progress_bar_cycler).setVisibility(View.GONE);
            new CollectTask(this).execute(ApiUrls.getCollectPositionUrl + helper.getUserPref("userId"));
        } else {
            helper.showNetworkError();
        }
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(R.string.btn_my_collect);
    }

    final void showList() {
        if (collects.size() == 0) {
            findViewById(R.id.layout_no_item).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.iv_no_item_icon).setBackgroundResource(R.drawable.ic_empty_collect);
            TextView title = (TextView) findViewById(R.id.tv_no_item_title);
            TextView subTitle = (TextView) findViewById(R.id.tv_no_item_sub_title);
            title.setText(R.string.title_empty_collect);
            subTitle.setText(R.string.sub_title_empty_collect);
        } else {
            findViewById(R.id.layout_no_item).setVisibility(View.GONE);
            // Visibility is set explicitly here rather than relying on the layout's default.
            listView.setVisibility(View.VISIBLE);
            CollectAdapter adapter = new CollectAdapter(this, R.layout.item_collect, collects);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes collects directly, matching the adapter's row order; the job id is
        // passed as a string extra under the "seachJobId" key.
        helper.startActivityWithExtra(JobCompanyActivity.class, "seachJobId", collects.get(position).getJobId() + "");
    }
}
