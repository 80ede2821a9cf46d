/*
 * Lets a company pick resume filters before searching. Job type, job status and experience are
 * chosen on picker screens, and each onResume writes the stored names into their labels. The
 * search button opens CompanySearchResumeActivity, and the location button opens a text-input
 * search with the "company" extra set to "1". onDestroy clears the intension.xml preferences.
 */
package com.bellevik.szkj.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.resume.ListViewLocalJsonActivity;
import com.bellevik.szkj.findjob.seacher.SeachInputTextActivity;

public class CompanyMainActivity extends SwipeBackActivity implements View.OnClickListener {
	
	private Session appHelper;
	private TextView experienceText,statusText,jobTypeText;
	
 	private void refreshViews(){
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.searchBtn).setOnClickListener(this);
		findViewById(R.id.locationBtn).setOnClickListener(this);
		findViewById(R.id.statusBtn).setOnClickListener(this);
		findViewById(R.id.experienceBtn).setOnClickListener(this);
		findViewById(R.id.typeBtn).setOnClickListener(this);
		
		experienceText = (TextView) findViewById(R.id.experienceText);
		statusText = (TextView) findViewById(R.id.statusText);
		jobTypeText = (TextView) findViewById(R.id.jobTypeText);
		
		// These labels are set without an empty check, so a label shows empty text when nothing
		// was picked, unlike the company form screens, which keep the existing text.
		jobTypeText.setText(appHelper.getIntension("companyJobTypeName"));
		statusText.setText(appHelper.getIntension("localJobStatusName"));
		experienceText.setText(appHelper.getIntension("localExperinceName"));
	}
 	@Override
	protected void onDestroy() {
		super.onDestroy();
		appHelper.clearPrefs("intension.xml");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBtn:
			appHelper.startActivity(CompanySearchResumeActivity.class);
			break;
		case R.id.locationBtn:
			appHelper.startActivityWithExtra(SeachInputTextActivity.class,"company", "1");
			break;
		case R.id.backBtn:
			finish();
			break;
		case R.id.typeBtn:
			// The companyJobType flag is saved before the picker starts, as on the company profile
			// screen.
			appHelper.saveIntension("companyJobType","1");
			appHelper.startActivityWithExtra(FirsrJobTypeActivity.class, "title", "职位类别");
			break;
		case R.id.experienceBtn:
			// Positions "1" (experience) and "2" (status) match those used by
			// CompanyPuclicJobActivity, which reads the same localExperinceName and
			// localJobStatusName keys.
			Intent experienceIntent = new Intent(this,ListViewLocalJsonActivity.class);
			experienceIntent.putExtra("title", "工作经历");
			experienceIntent.putExtra("position", "1");
			startActivity(experienceIntent);
			break;
		case R.id.statusBtn:
			Intent statusIntent = new Intent(this,ListViewLocalJsonActivity.class);
			statusIntent.putExtra("title", "职位类型");
			statusIntent.putExtra("position", "2");
			startActivity(statusIntent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_main);
		appHelper = new Session(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}

}
