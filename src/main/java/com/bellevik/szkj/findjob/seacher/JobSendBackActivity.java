/*
 * Screen that lists the positions the user has applied to, using the shared activity_job_list
 * layout. When online, it starts JobSendBackTask with the applied-position url plus the stored
 * user id. showSendBacks shows either the empty-state text or a JobBriefAdapter. Tapping a row
 * opens JobCompanyActivity for that position. Unlike the invite and recommend screens, it hides
 * the layout progress bar before the network check and shows no Session progress indicator.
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
import com.bellevik.szkj.findjob.adapter.JobBriefAdapter;
import com.bellevik.szkj.findjob.company.detail.JobCompanyActivity;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class JobSendBackActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private Session appHelper;
    /**
     * Starts empty; onItemClick reads rows from this field.
     */
    List<JobItem> sendBackList = new ArrayList<JobItem>();

    private void initView(){
        appHelper = new Session(this);
        //隐藏动画布局
        findViewById(R.id.progress_bar_info).setVisibility(View.GONE);
        //查看列表
        listView = (ListView)findViewById(R.id.list_view_category);
        // The ListView is looked up and given its listener before the network check, so
        // showSendBacks can use it even when offline.
        listView.setOnItemClickListener(this);

        // Read before the network check, but used only when a request is sent.
        String userId = appHelper.getUserPref("userId");
        if(CommonUtils.isNetworkConnected(this)) {
            JobSendBackTask jobSendBackTask = new JobSendBackTask(this);
            jobSendBackTask.execute(ApiUrls.getAppliedPositionUrl + userId);
        }
        else{
            appHelper.showNetworkError();
        }
        TextView title = (TextView)findViewById(R.id.searchResultTitle);
        title.setText(R.string.search_sendback_title);

        // The close listener is set last, after the title, on both the online and offline paths.
        findViewById(R.id.searchResultClose).setOnClickListener(new JobSendBackCloseListener(this));
    }

    /**
     * An empty list hides the ListView and sets the no-application image and text. Otherwise the
     * no-data layout is hidden and a new JobBriefAdapter over the given list is bound on each
     * call.
     */
    final void showSendBacks(List<JobItem> sendBackList){
        if(sendBackList.size() == 0){
            findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            findViewById(R.id.noDataImageView).setBackgroundResource(R.mipmap.noapply_icon);
            ((TextView)findViewById(R.id.noDataTextView)).setText("哇塞~~都没有人反馈,还不快去申请职位。。。");
        }else {
            findViewById(R.id.no_data_layout).setVisibility(View.GONE);
            JobBriefAdapter adapter = new JobBriefAdapter(this, R.layout.job_brief_item, sendBackList);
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
        // Sends the position id as text under "seachJobId" to JobCompanyActivity.
        appHelper.startActivityWithExtra(JobCompanyActivity.class,"seachJobId",String.valueOf(sendBackList.get(position).getPositionId()));
    }
}
