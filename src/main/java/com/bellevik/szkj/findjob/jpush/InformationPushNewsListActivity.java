/*
 * Lists pushed messages for the signed-in person or company and opens one in the detail screen
 * when it is tapped. onCreate starts a NewsLoadTask, which fetches and parses the list off the
 * main thread, stores it in newsItems and then sets the adapter. onItemClick reads the same
 * newsItems by row position, so taps index into whatever the task last stored.
 */
package com.bellevik.szkj.findjob.jpush;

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
import com.bellevik.szkj.findjob.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class InformationPushNewsListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	/**
	 * NewsLoadTask replaces this whole list, so until the task finishes it stays empty and the
	 * list has no adapter.
	 */
	List<NewsItem> newsItems = new ArrayList<NewsItem>();
	ListView newsList;
	
	private Session helper = new Session(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personnel_help_main);
		((TextView) findViewById(R.id.personnel_title_text)).setText("消息");
		newsList = (ListView) findViewById(R.id.personnel_help_list);
		newsList.setOnItemClickListener(this);
		if (CommonUtils.isNetworkConnected(this)) {
			findViewById(R.id.personnel_help_null).setVisibility(View.GONE);
			
			 // The person id wins over the company id, and with neither set nothing is fetched, so
			 // the list stays empty.
			 if(helper.getUserIdLength() != 0){
				 new NewsLoadTask(this).execute(ApiUrls.pushListByOsUrl+"person/id/"+helper.getUserId());
			 }else if(helper.getCompanyIdLength() != 0){
				 new NewsLoadTask(this).execute(ApiUrls.pushListByOsUrl+"company/id/"+helper.getCompanyId());
			 }
			 
		} else {
			helper.showNetworkError();
		}
		findViewById(R.id.personnel_title_back).setOnClickListener(
				new NewsListCloseListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, InformationPushNewsDetailActivity.class);
		intent.putExtra("title", newsItems.get(position).getTitle());
		intent.putExtra("message", newsItems.get(position).getMessage());
		this.startActivity(intent);
	}

}
