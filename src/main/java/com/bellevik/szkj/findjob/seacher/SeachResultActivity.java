/*
 * Paged position search results. onCreate reads the keyword extra and the city, job type, industry
 * and user id prefs. initView then requests page 1 of the url that buildUrl makes from them.
 * showResults binds the first list or shows the empty state. onLoadMore, called by the pull list,
 * requests the current page, and appendResults adds each later page to the existing adapter,
 * advancing page until an empty page shows the load-finished footer.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.JobSelectDialogAdapter;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.company.detail.JobCompanyActivity;
import com.bellevik.szkj.findjob.frame.OnLoadMoreListener;
import com.bellevik.szkj.findjob.frame.PullLoadMoreDataListview;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 2.岗位搜索
 **/
public class SeachResultActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,OnLoadMoreListener {
    private PullLoadMoreDataListview listView;
    JobSelectDialogAdapter adapter;
    /**
     * onItemClick looks up tapped rows in this field; the footer row falls past its end.
     */
    List<JobItem>resultList = new ArrayList<JobItem>();
    HttpHelper httpHelper = new HttpHelper();
    Session appHelper;
    TextView countView;
    int totalCount;
    private Intent intent;
    private RelativeLayout footerLayout;

    private String searchKey=null,cityCode,jobTypeCode,industryCode;
    private String userId;

    /**
     * The page number sent by onLoadMore. It starts at 1 and only appendResults moves it forward.
     */
    int page=1;
    View footerView;
    /**
     * Set true when a load-more request starts.
     */
    boolean loading=false;

    //填充数据集
    JobSelectDialogAdapter appendResults(List<JobItem> resultList){

        // Each parsed item is added as it is, so later pages keep every field; adapter must
        // already exist from showResults.
        for (int i = 0; i < resultList.size(); i++) {
            adapter.addJob(resultList.get(i));
        }

        if (resultList.size()==0){
            footerView.findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);
            footerView.findViewById(R.id.loadFinish).setVisibility(View.VISIBLE);
        }
        else{
            // Advances only for a non-empty page; for example, after page 2 returns 10 jobs the
            // next onLoadMore asks for page 3, while an empty reply keeps the page and shows
            // loadFinish.
            page++;
        }
        return adapter;
    }

    //构造查询条件条件
    private String buildUrl(String url){
        // A non-empty keyword overrides all the filters. Otherwise each non-empty code is added in
        // the fixed order location, category, industry. For example, city "101", no job type and
        // industry "7" give "/location/101/industry/7". The code fields and userId must be
        // non-null because length() is called on them.
        if(searchKey != null && !searchKey.isEmpty()){
            // Encoded, so a space or other reserved character makes a valid path segment.
            url += "/search/" + Uri.encode(searchKey);
        }
        else{
            if(cityCode.length()!=0&&cityCode!=""){
                url+= "/location/" + cityCode;
                if(jobTypeCode!= "" && jobTypeCode.length() != 0){
                    url+= "/category/" + jobTypeCode;
                }
                if(industryCode!= "" && industryCode.length() != 0){
                    url+= "/industry/" + industryCode;
                }
            }
            else {
                if(jobTypeCode!= "" && jobTypeCode.length() != 0){
                    url+= "/category/" + jobTypeCode;
                    if(industryCode!= "" && industryCode.length() != 0){
                        url+= "/industry/" + industryCode;
                    }
                }
                else {
                    if(industryCode!= "" && industryCode.length() != 0){
                        url+= "/industry/" + industryCode;
                    }
                }
            }
        }
        // The user id segment is added after the keyword or filters, and callers add "/page/n"
        // after that.
        if(userId.length()!=0&&userId!=""){
            url+="/user_id/"+userId;
        }

        Log.e("url...",url);
        return url;
    }
    /**
     * A non-empty first page creates the adapter that appendResults later adds to, and passes
     * footerLayout to it. An empty one hides the list and the load-more layout and shows the
     * no-result texts.
     */
    final void showResults(List<JobItem> resultList){
        if(resultList.size() != 0){
            findViewById(R.id.no_data_layout).setVisibility(View.GONE);

            adapter = new JobSelectDialogAdapter(this,R.layout.job_select_item,resultList,footerLayout);
            listView.setAdapter(adapter);
        }
        else {
            findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.loadMoreLayout).setVisibility(View.GONE);
            findViewById(R.id.noDataImageView).setBackgroundResource(R.mipmap.noresult_icon);
            ((TextView)findViewById(R.id.noDataTextView)).setText("哎~~居然都木有找到您心仪的职位。。。");
            ((TextView)findViewById(R.id.noResultText)).setText("不要气馁。一定可以找到哦！");
        }
    }

    @Override
    public void onLoadMore() {
        loading=true;
        footerView.findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);
        SeachResultTask searchResultLoadTask = new SeachResultTask(this);
        searchResultLoadTask.execute(buildUrl(ApiUrls.baseUrl + "api/position/search-position") +"/page/"+page);
        Log.e("url...page==",page+"");
    }

    /**
     * Only stores the value; nothing here writes it to countView.
     */
    public void setTotalCount(int totalCount){
        this.totalCount = totalCount;
    }

    public void initView() {
       //初始化页面
       countView = (TextView)findViewById(R.id.resultTotalCount);
       //获取页面控件
       listView=(PullLoadMoreDataListview)findViewById(R.id.search_result_list);
       // The load-more listener is how the list reaches onLoadMore.
       listView.setOnItemClickListener(this);
       listView.setOnMoreDateListener(this);
       footerView=getLayoutInflater().inflate(R.layout.loadmore_item,null);
       // The footer is added before any adapter is set, which older Android versions require for
       // addFooterView to work.
       this.listView.addFooterView(footerView);
       // This is the activity layout's load-more area, not the inflated footer row; it is handed
       // to the adapter in showResults.
       footerLayout =(RelativeLayout) findViewById(R.id.loadMoreLayout);

       if(CommonUtils.isNetworkConnected(this)) {
           findViewById(R.id.progress_bar_info).setVisibility(View.GONE);
           appHelper.showProgress();
           SeachResultTask searchResultLoadTask = new SeachResultTask(this);
           // The first request always asks for page 1 directly, without reading the page field.
           searchResultLoadTask.execute(buildUrl(ApiUrls.baseUrl + "api/position/search-position")+"/page/1");
       }
       else{
           appHelper.showNetworkError();
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_result);

        intent=getIntent();
        appHelper=new Session(this);
        // The keyword and the filter prefs must be read before initView, because it builds the
        // first url from them.
        searchKey = intent.getStringExtra("searchKey");
        cityCode=appHelper.getUserPref("citySearchCode");
        jobTypeCode=appHelper.getUserPref("jobTypeCode");
        industryCode=appHelper.getUserPref("searchCode");
        userId=appHelper.getUserPref("userId");

        initView();
        // The close listener is set after initView, on both the online and offline paths.
        findViewById(R.id.searchResultClose).setOnClickListener(new SeachResultCloseListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The load-more footer row has no job behind it.
        if (position >= resultList.size()) return;
        Log.e("positionId",""+resultList.get(position).getPositionId());
        appHelper.startActivityWithExtra(JobCompanyActivity.class,"seachJobId",String.valueOf(resultList.get(position).getPositionId()));
    }
}
