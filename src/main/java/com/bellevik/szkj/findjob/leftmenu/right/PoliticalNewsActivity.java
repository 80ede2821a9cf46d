/*
 * Pages through the news list of one category, named by the intent's "StringParam" extra, in a
 * pull-to-load-more list. onCreate shows progress, reads the category, adds a footer view and
 * triggers the first onLoadMore. Each onLoadMore starts PoliticalNewsLoadTask for the current
 * pageNumber. addItems copies a page of results into the NoticeAdapter and advances the page, or
 * switches the footer to its no-more state when the page is empty.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.NoticeAdapter;
import com.bellevik.szkj.findjob.frame.OnLoadMoreListener;
import com.bellevik.szkj.findjob.frame.PullLoadMoreDataListview;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.ArticleItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 时政新闻列表页面
 */
public class PoliticalNewsActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,OnLoadMoreListener {

    HttpHelper client = new HttpHelper();

    private Intent intent = null;

    private String categoryId = null;

    List<Integer> ids = new ArrayList<>();

    NoticeAdapter adapter;

    int minId = 9999999;

    int maxId = -1;

    List<ArticleItem> items = new ArrayList<>();

    private PullLoadMoreDataListview listView;

    /**
     * Next page to request; it starts at 1 and only a non-empty page in addItems advances it.
     */
    private int pageNumber = 1;

    /**
     * Footer row holding the load-more and no-more indicators; set in initListView.
     */
    View footerView;

    Session helper;

    /**
     * Each item is copied field by field (image, id, title, publish time, url) before it is added;
     * a null in any of the string fields throws from toString().
     */
    final NoticeAdapter addItems(List<ArticleItem> items) {

        for (int i = 0; i < items.size(); i++) {

            ArticleItem item = new ArticleItem();

            item.setImage(items.get(i).getImage().toString());
            item.setId(items.get(i).getId());
            item.setTitle(items.get(i).getTitle().toString());
            item.setPublishTime(items.get(i).getPublishTime().toString());
            item.setUrl(items.get(i).getUrl().toString());

            adapter.addNotice(item);
        }

        //无数据时
        if(items.size() == 0){
            // Hides the load-more indicator and shows the no-more one, so the footer marks the end
            // of the list.
            footerView.findViewById(R.id.list_foot_more).setVisibility(View.GONE);
            footerView.findViewById(R.id.list_foot_nomore).setVisibility(View.VISIBLE);

        }else{
            // A non-empty page 2 moves pageNumber to 3, so the next onLoadMore asks for page 3; an
            // empty page leaves it unchanged.
            pageNumber++;
        }

        return adapter;
    }

    @Override
    public void onLoadMore() {
        // For example, categoryId "12" on page 3 requests newsListByCateUrl + "12/page/3". A label
        // such as "时政新闻" is percent-encoded.
        new PoliticalNewsLoadTask(PoliticalNewsActivity.this).execute(new String[]{ApiUrls.newsListByCateUrl+Uri.encode(categoryId)+"/page/"+pageNumber});
    }

    public void initListView(){

        listView = (PullLoadMoreDataListview)findViewById(R.id.roommais_main_addresslist);
        //设置加载下一页监听器接口实现
        listView.setOnMoreDateListener(this);
        //item点击事件
        listView.setOnItemClickListener(this);

        //添加加载进度FooterView条目
        footerView = getLayoutInflater().inflate(R.layout.list_foot_footerview, null);
        listView.addFooterView(footerView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_news);

        //返回监听
        findViewById(R.id.backView).setOnClickListener(new PoliticalNewsBackListener(this));

        helper = new Session(this);

        if (CommonUtils.isNetworkConnected(this)) {

            helper.showProgress();

            findViewById(R.id.errorMessage).setVisibility(View.GONE);

            intent = getIntent();
            // Calling toString() on the extra makes a missing "StringParam" throw here.
            categoryId = intent.getStringExtra("StringParam").toString();

            // Adds the footer before setAdapter runs below, the order older ListView versions
            // require for footers.
            initListView();

            // Requests page 1 of the category.
            onLoadMore();
            //为listView绑定Adapter

            adapter = new NoticeAdapter(this, R.layout.news_item, items);
            listView.setAdapter(adapter);

        } else {
            helper.showNetworkError();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("position: ",""+position);
        // The footer row has no article behind it.
        if (position >= items.size()) return;
        helper.startActivityWithExtra(CommonWebViewActivity.class, "url",items.get(position).getUrl());
    }

}
