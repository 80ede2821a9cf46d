/*
 * Lists the invitations the company has sent and opens one when tapped. initViews starts
 * CompanySendInviteTask with the invite list URL plus the company id. The task stores the parsed
 * records in inviteList before calling showInvites. Without network only the session's network
 * error is shown.
 */
package com.bellevik.szkj.company;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.company.list.ResumeAdapter;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.JobRecord;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanySendInviteActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Replaced by the task with the parsed list; onItemClick reads it by row position, so it has
	 * to be the same list the adapter shows.
	 */
	List<JobRecord> inviteList = new ArrayList<JobRecord>();
	Session prefs;

	private void initViews() {

		// The task starts before listView is looked up. This works because showInvites runs on the
		// UI thread, which cannot happen until onCreate has returned.
		if (CommonUtils.isNetworkConnected( this)) {
			prefs.showProgress();
			findViewById(R.id. ll_me_nonet).setVisibility(View.GONE);
			new CompanySendInviteTask( this).execute(new String[]{ApiUrls. getInviteListUrl + prefs.getCompanyId()});
		} else {
			prefs.showNetworkError();
		}
		listView = (ListView) findViewById(R.id. lv_band);
		listView.setOnItemClickListener( this);
		findViewById(R.id.nav_back).setOnClickListener( new CompanySendInviteBackListener( this));
		((TextView) findViewById(R.id. tv_title)).setText( R.string. company_search_resume);
	}

	final void showInvites(List<JobRecord> inviteList) {
		// A non-empty list hides the loading area. An empty one hides the list and shows two fixed
		// messages over the loading background instead.
		if (inviteList.size() != 0) {
			findViewById(R.id. ll_loading).setVisibility(View.GONE);
			ResumeAdapter adapter = new ResumeAdapter(CompanySendInviteActivity. this,
					R.layout. item_resume, inviteList);
			listView.setAdapter(adapter);
		} else {
			listView.setVisibility(View.GONE);
			findViewById(R.id. rl_loading_framework)
					.setBackgroundResource(R.drawable. loading);
			((TextView) findViewById(R.id. tv_nonet_message))
					.setText( "~~~ 都木有发出邀请,公司怎么强大哦!");
			((TextView) findViewById(R.id. tv_swipe_message))
					.setText( "赶快发出邀请吧!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout. activity_company_sned_invite);
		prefs = new Session( this);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The record's type value is used as the page URL. Its resume becomes the one the page's
		// invite button targets.
		prefs.saveUserPref("companyToResumeId", String.valueOf(inviteList.get(position).getCount()));
		prefs.startActivityWithExtra(CommonWebViewActivity. class,
				"url" , inviteList.get(position).getType());
	}

}
