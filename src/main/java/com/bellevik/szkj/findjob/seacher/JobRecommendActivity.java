/*
 * Screen that shows positions recommended for the logged-in user, using the shared
 * activity_job_list layout. When online, it shows the Session progress indicator and starts
 * JobRecommendTask with the recommend-position url plus the user id. Tapping a row opens
 * JobCompanyActivity for that row's position id, read from the recommendList field.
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
import com.bellevik.szkj.findjob.adapter.JobPostingAdapter;
import com.bellevik.szkj.findjob.company.detail.JobCompanyActivity;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class JobRecommendActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    JobPostingAdapter adapter;
    /**
     * Starts empty, so reading a row before the list is filled would go past its end.
     */
    List<JobItem>recommendList = new ArrayList<JobItem>();
    Session appHelper;
    private void initView(){
        appHelper = new Session(this);
        findViewById(R.id.searchResultClose).setOnClickListener(new JobRecommendCloseListener(this));

        if(CommonUtils.isNetworkConnected(this)) {
            // Hides the layout's own progress bar; the Session indicator shown below takes its
            // place.
            findViewById(R.id.progress_bar_info).setVisibility(View.GONE);

            listView = (ListView)findViewById(R.id.list_view_category);
            listView.setOnItemClickListener(this);

            appHelper.showProgress();
            JobRecommendTask jobRecommendTask = new JobRecommendTask(this);
            // The user id comes from appHelper.getUserId(), while the invite and send-back screens
            // read the userId pref instead.
            jobRecommendTask.execute(ApiUrls.baseUrl + "api/position/recommend-position/user_id/" + appHelper.getUserId());
        }
        else{
            appHelper.showNetworkError();
        }

        TextView title = (TextView)findViewById(R.id.searchResultTitle);
        title.setText(R.string.search_recommend_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position id is sent as text under "seachJobId", the same key the send-back and
        // search result screens use for JobCompanyActivity.
        appHelper.startActivityWithExtra(JobCompanyActivity.class,"seachJobId",String.valueOf(recommendList.get(position).getPositionId()));
    }
}
