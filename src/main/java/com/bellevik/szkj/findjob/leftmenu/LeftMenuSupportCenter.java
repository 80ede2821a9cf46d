/*
 * Help center list. When online it shows a progress indicator, hides the empty view and runs
 * LoadSupportListTask on the help list URL. Tapping a row opens the in-app web view on that item's
 * URL. It reuses the push message list layout and only changes the title.
 */
package com.bellevik.szkj.findjob.leftmenu;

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
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.model.SupportItem;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuSupportCenter extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	/**
	 * Starts empty, and onItemClick indexes it by row position, so it must hold the same items, in
	 * the same order, as the list's adapter.
	 */
	List<SupportItem> helpItems = new ArrayList<SupportItem>();
	ListView helpListView;
	Session helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personnel_help_main);
		helper = new Session(this);
		helpListView = (ListView)findViewById(R.id.personnel_help_list);
		helpListView.setOnItemClickListener(this);
		findViewById(R.id.personnel_title_back).setOnClickListener(new SupportCenterCloseListener(this));
		if (CommonUtils.isNetworkConnected(this)) {
			helper.showProgress();
			findViewById(R.id.personnel_help_null).setVisibility(View.GONE);
			new LoadSupportListTask(this).execute(new String[]{ApiUrls.helpListUrl});
		} else {
			helper.showNetworkError();
		}
		((TextView)findViewById(R.id.personnel_title_text)).setText(R.string.t_help);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		helper.startActivityWithExtra(CommonWebViewActivity.class, "url", helpItems.get(position).getUrl());
	}
}
