/*
 * Lists the jobs a company has published and opens them for editing. Each onResume calls loadJobs,
 * which starts CompanyJobListTask with the published-position URL plus the company id. showJobs
 * then renders the jobs list, either through a ProjectAdapter or as an empty-state card. Tapping a
 * row opens CompanyPuclicJobActivity with that job's id, which it loads for editing; the left menu
 * opens the same screen with no id, for a new post.
 */
package com.bellevik.szkj.company;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.ProjectAdapter;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.model.ProfileDetail;

import java.util.ArrayList;
import java.util.List;

public class CompanyJobInforActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	Session appHelper;
	private ListView listView;
	List<ProfileDetail> jobs = new ArrayList<ProfileDetail>();
	Handler handler = new CompanyJobInfoHandler(this);

	private void loadJobs() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// The leftMenu and publishBtn listeners are bound only on the online path, inside each
		// resume.
		if (CommonUtils.isNetworkConnected(this)) {
			appHelper.showProgress();
			findViewById(R.id.back).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.leftMenu).setOnClickListener(this);
			findViewById(R.id.publishBtn).setOnClickListener(this);
			new CompanyJobListTask(this).execute(new String[] { ApiUrls.getPublishPositionUrl
					+ appHelper.getCompanyId() });
		} else {
			appHelper.showNetworkError();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.leftMenu:
			appHelper.startActivity(CompanyPuclicJobActivity.class);
			break;
		case R.id.publishBtn:
			appHelper.showProgress();
			new CompanyJobInfoThread(this).start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_job_info);
		appHelper = new Session(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadJobs();
	}

	/**
	 * Reads the package-visible jobs field as it stands when called. With zero jobs the list is
	 * hidden and the listLayout card shows a prompt to publish; otherwise the card is hidden and
	 * the list gets an adapter.
	 */
	final void showJobs() {
		if (jobs.size() == 0) {
			listView.setVisibility(View.GONE);
			findViewById(R.id.listLayout).setBackgroundResource(
					R.drawable.icon_card_messagebox);
			((TextView) findViewById(R.id.titleText))
					.setText("哎~~~快点来发布职位哦！让公司");
			((TextView) findViewById(R.id.message)).setText("变的更加强大吧!");
		} else {
			findViewById(R.id.listLayout).setVisibility(View.GONE);
			ProjectAdapter adapter = new ProjectAdapter(this,
					R.layout.fragment_profile_item, jobs);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("id", "" + jobs.get(position).getId());
		// The id is passed as a string because CompanyPuclicJobActivity reads it with
		// getStringExtra and treats non-null as edit mode.
		appHelper.startActivityWithExtra(CompanyPuclicJobActivity.class,
				"publicJobId", "" + jobs.get(position).getId());
	}

}
