/*
 * Shows the resumes received for a company's job posts. onCreate calls loadResumes once; it starts
 * CompanyReceiveResumeTask with the applied-position URL plus the company id and binds the list
 * and the back button. showResumes then fills the list through a CandidateAdapter or shows an
 * empty-state card. Tapping a row saves that resume's id and opens its preview page in
 * CommonWebViewActivity.
 */
package com.bellevik.szkj.company;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevik.szkj.company.list.CandidateAdapter;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.model.JobRecord;

import java.util.ArrayList;
import java.util.List;

public class CompanyReceiveResumeActivity extends SwipeBackActivity implements
		AdapterView.OnItemClickListener {
	Session appHelper;
	private ListView listView;
	List<JobRecord> resumes = new ArrayList<JobRecord>();

	private void loadResumes() {
		if (CommonUtils.isNetworkConnected(this)) {
			appHelper.showProgress();
			findViewById(R.id.back).setVisibility(View.GONE);
			new CompanyReceiveResumeTask(this)
					.execute(new String[] { ApiUrls.getAppliedPositionForCompanyUrl
							+ appHelper.getCompanyId() });

		} else {
			appHelper.showNetworkError();
		}
		// The list and back button are bound whether or not the device is online, so the back
		// button works offline too.
		listView = (ListView) findViewById(R.id.resumeListView);
		listView.setOnItemClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(
				new CompanyReceiveResumeBackListener(this));

		TextView resumeTitle = (TextView) findViewById(R.id.totalTitle);
		resumeTitle.setText(R.string.totalTitles);

	}

	/**
	 * With an empty list it hides the list and shows the card with a prompt. Otherwise it hides
	 * emptyView and gives the list an adapter over the list passed in.
	 */
	final void showResumes(final List<JobRecord> resumes) {
		if (resumes.size() == 0) {
			listView.setVisibility(View.GONE);
			findViewById(R.id.listLayout).setBackgroundResource(
					R.drawable.icon_card_messagebox);
			((TextView) findViewById(R.id.titleText)).setText("亲~~~ 赶快抢个好人才吧!");
		} else {
			findViewById(R.id.emptyView).setVisibility(View.GONE);
			CandidateAdapter adapter = new CandidateAdapter(this,
					R.layout.fragment_candidate_item, resumes);
			listView.setAdapter(adapter);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_receive_resume);
		appHelper = new Session(this);
		loadResumes();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The id comes from the record's getCount value: a count of 17 is saved as
		// companyToResumeId "17" and appended to the preview URL.
		String resumeId = String.valueOf(resumes.get(position).getCount());
		appHelper.saveUserPref("companyToResumeId", resumeId.trim());
		appHelper.startActivityWithExtra(CommonWebViewActivity.class, "url",
				ApiUrls.wxPreviewResumeUrl
						+ String.valueOf(resumes.get(position).getCount()));

	}

}
