/*
 * Shows the results of a resume search for the company. onCreate reads an optional search key from
 * the intent and three filter codes from the session, builds the query URL and starts
 * CompanySearchResumeTask. That task stores the parsed records in resumeList and calls
 * showResumes. Tapping a row saves that record's id as "companyToResumeId" and opens its preview
 * page in CommonWebViewActivity. Without network the task is never started and the session shows
 * its network error.
 */
package com.bellevik.szkj.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.company.list.JobAdapter;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.model.JobRecord;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchResumeActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	private Intent intent;
	/**
	 * Null when the intent carries no "searchKey" extra; buildSearchUrl then falls back to the
	 * filters.
	 */
	private String searchKey = null;
	private ListView listView;
	private String workType;
	private String experience;
	private String postType;
	Session prefs;
	/**
	 * Starts empty and is replaced by CompanySearchResumeTask with the parsed list before
	 * showResumes runs; onItemClick indexes into it by the clicked row.
	 */
	List<JobRecord> resumeList = new ArrayList<JobRecord>();

	// A search key takes precedence over the stored filters
	private String buildSearchUrl(String url) {
		// Null and empty both count as no key. Example: key "java" gives url + "/search/java", and
		// the filters are then ignored. The key is URL-encoded, so "java web" gives "/search/java%20web".
		if (searchKey != null && !"".equals(searchKey)) {
			url += "/search/" + Uri.encode(searchKey);
		} else {
			// Each filter is appended only when set, in the order posttype, experience, worktype.
			// Example: postType "3" and experience "2" with no work type give url +
			// "/posttype/3/experience/2".
			if (!"".equals(postType) && postType != null) {
				url += "/posttype/" + postType;
			}
			if (experience != null && !"".equals(experience)) {
				url += "/experience/" + experience;
			}
			if (!"".equals(workType) && workType != null) {
				url += "/worktype/" + workType;
			}
		}
		Log.e("搜索的网址...", url);
		return url;
	}

	private void initViews() {
		findViewById(R.id. nav_back).setOnClickListener( new CompanySearchResumeBackListener(this));
		listView = (ListView) findViewById(R.id. lv_music);
		listView.setOnItemClickListener( this);
	}

	void showResumes(List<JobRecord> resumeList) {
		// An empty result hides the list and turns the loading area into an empty-state message
		// with its spinner hidden.
		if (resumeList.size() != 0) {
			listView.setAdapter( new JobAdapter(CompanySearchResumeActivity.this,
					R.layout. item_jobrecord, resumeList));
		} else {
			findViewById(R.id. ll_loading).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			findViewById(R.id. pb_loading_progresss).setVisibility(View.GONE);
			findViewById(R.id. rl_loading_framework)
					.setBackgroundResource(R.drawable. loading);
			((TextView) findViewById(R.id. tv_nonet_message))
					.setText( "哎~~~木有发现您心仪的简历。");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout. activity_resume_list);
		intent = getIntent();
		searchKey = intent.getStringExtra( "searchKey");
		prefs = new Session( this);
		postType = prefs.getIntension( "companyJobTypeCode");
		workType = prefs.getIntension( "localJobStatusCode");
		experience = prefs.getIntension( "localExperinceCode");
		initViews();
		if (CommonUtils.isNetworkConnected( this)) {

			prefs.showProgress();
			findViewById(R.id. ll_me_nonet).setVisibility(View.GONE);
			new CompanySearchResumeTask( this).execute(new String[]{buildSearchUrl(ApiUrls. searchResumeUrl)});
		} else {
			prefs.showNetworkError();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The record's rank value serves as the resume id: it is trimmed before being saved, and
		// the same value is appended to the preview URL.
		String resumeId = String.valueOf(resumeList.get(position).getRank());
		prefs.saveUserPref( "companyToResumeId", resumeId.trim());
		prefs.startActivityWithExtra(CommonWebViewActivity. class,
				"url", ApiUrls. wxPreviewResumeUrl+String.valueOf(resumeList.get(position).getRank()));
	}

}
