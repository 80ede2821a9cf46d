/*
 * Creates a new job posting or edits an existing one. onCreate reads the publicJobId extra; when
 * it is set and the device is online, CompanyPublicJobTask loads that job from the position-info
 * URL. Each onResume, initViews rebinds the buttons, copies the stored picker names into the
 * education, salary, experience, job status and city labels, and focuses the position field.
 * Saving requires the network and validateInput before CompanyPublicJobThread starts, and
 * buildParams maps the typed text and stored codes to request fields.
 */
package com.bellevik.szkj.company;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.city.ProvinceActivity;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.resume.ListViewLocalJsonActivity;

import java.util.HashMap;
import java.util.Map;

public class CompanyPuclicJobActivity extends SwipeBackActivity implements
		View.OnClickListener {
	EditText welfareInput, introductionInput, positionInput,
			headcountInput, addressInput;
	TextView educationText, experienceText, salaryText, jobStatusText, cityText;
	private Intent intent;
	Session appHelper;
	/**
	 * Null means a new job. It is set from the publicJobId extra when the screen is opened from a
	 * row of CompanyJobInforActivity.
	 */
	String publicJobId = null;
	ToastHandler toastHandler = new ToastHandler(this);

	private void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.saveJobBtn).setOnClickListener(this);
		findViewById(R.id.educationBtn).setOnClickListener(this);
		findViewById(R.id.salaryBtn).setOnClickListener(this);
		findViewById(R.id.experinceBtn).setOnClickListener(this);
		findViewById(R.id.jobStatusBtn).setOnClickListener(this);
		findViewById(R.id.cityBtn).setOnClickListener(this);
		educationText = (TextView) findViewById(R.id.educationText);
		experienceText = (TextView) findViewById(R.id.expericneText);
		salaryText = (TextView) findViewById(R.id.salaryText);
		jobStatusText = (TextView) findViewById(R.id.jobStatusText);
		cityText = (TextView) findViewById(R.id.cityText);
		welfareInput = (EditText) findViewById(R.id.welfare);
		introductionInput = (EditText) findViewById(R.id.descriptionInput);
		positionInput = (EditText) findViewById(R.id.positionInput);
		headcountInput = (EditText) findViewById(R.id.headcoutInput);
		addressInput = (EditText) findViewById(R.id.jobAddressInput);
		// Empty names are skipped so a label keeps its current text. Because initViews runs on
		// every resume, returning from a picker updates the matching label.
		if (appHelper.getIntension("localName").length() != 0) {
			educationText.setText(appHelper.getIntension("localName"));
		}
		if (appHelper.getIntension("localHopeSalaryName").length() != 0) {
			salaryText.setText(appHelper.getIntension("localHopeSalaryName"));
		}
		if (appHelper.getIntension("localExperinceName").length() != 0) {
			experienceText
					.setText(appHelper.getIntension("localExperinceName"));
		}
		if (appHelper.getIntension("localJobStatusName").length() != 0) {
			jobStatusText.setText(appHelper.getIntension("localJobStatusName"));
		}
		if (appHelper.getIntension("intensionName").length() != 0) {
			cityText.setText(appHelper.getIntension("intensionName"));
		}

		positionInput.setFocusable(true);
		positionInput.setFocusableInTouchMode(true);
		positionInput.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.educationBtn:
			// Picker positions in this screen: "0" education, "4" salary, "1" experience, "2" job
			// status.
			Intent educationIntent = new Intent(this, ListViewLocalJsonActivity.class);
			educationIntent.putExtra("title", "学历学位");
			educationIntent.putExtra("position", "0");
			startActivity(educationIntent);
			break;
		case R.id.salaryBtn:
			Intent salaryIntent = new Intent(this, ListViewLocalJsonActivity.class);
			salaryIntent.putExtra("title", "工作薪金");
			salaryIntent.putExtra("position", "4");
			startActivity(salaryIntent);
			break;
		case R.id.experinceBtn:
			Intent experienceIntent = new Intent(this, ListViewLocalJsonActivity.class);
			experienceIntent.putExtra("title", "工作经验");
			experienceIntent.putExtra("position", "1");
			startActivity(experienceIntent);
			break;
		case R.id.jobStatusBtn:
			Intent jobStatusIntent = new Intent(this, ListViewLocalJsonActivity.class);
			jobStatusIntent.putExtra("title", "工作性质");
			jobStatusIntent.putExtra("position", "2");
			startActivity(jobStatusIntent);
			break;
		case R.id.cityBtn:
			// intensionStatus is set to "1" before the province picker opens; the chosen city is
			// then read back here as intensionName and intensionCode.
			appHelper.saveIntension("intensionStatus", "1");
			appHelper.startActivityWithExtra(ProvinceActivity.class, "title",
					"工作地点");
			break;
		case R.id.saveJobBtn:
			// An offline tap shows the network error without validating.
			if (CommonUtils.isNetworkConnected(this)) {
				if (validateInput()) {
					new CompanyPublicJobThread(this).start();
				}
			} else {
				appHelper.showNetworkError();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stops at the first empty field in the order shown and toasts only that one. The city and
	 * picker labels are checked untrimmed, while typed fields are trimmed, so a headcount of only
	 * spaces fails.
	 */
	private boolean validateInput() {
		if (positionInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("招聘岗位不能为空！");
		} else if (headcountInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("招聘人数不能为空！");
		} else if (cityText.getText().toString().length() == 0) {
			appHelper.showToast("工作城市不能为空！");
		} else if (addressInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("工作详细地址不能为空！");
		} else if (educationText.getText().length() == 0) {
			appHelper.showToast("要求学历不能为空！");
		} else if (experienceText.getText().length() == 0) {
			appHelper.showToast("工作经验不能为空！");
		} else if (salaryText.getText().length() == 0) {
			appHelper.showToast("薪金要求不能为空！");
		} else if (jobStatusText.getText().length() == 0) {
			appHelper.showToast("全职兼职不能为空！");
		} else if (introductionInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("任职要求不能为空！");
		} else {
			return true;
		}

		return false;
	}

	/**
	 * Sends companyid for a new job and id for an edit, never both: opened with publicJobId "42",
	 * the map gets id=42 and no companyid.
	 */
	final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		if (publicJobId == null) {
			params.put("companyid", appHelper.getCompanyId());
		} else {
			params.put("id", publicJobId);
		}
		// Typed values are sent as entered, without the trim that validation used; welfare is
		// never validated and may be sent empty.
		params.put("name", positionInput.getText().toString());
		params.put("address", addressInput.getText().toString());
		params.put("count", headcountInput.getText().toString());
		params.put("introduction", introductionInput.getText().toString());
		params.put("welfare", welfareInput.getText().toString());
		// Each picker code is added only when stored, so an unpicked field is left out rather than
		// sent as an empty string.
		if (appHelper.getIntension("intensionCode").length() != 0) {
			params.put("city", appHelper.getIntension("intensionCode"));
		}
		if (appHelper.getIntension("localCode").length() != 0) {
			params.put("education", appHelper.getIntension("localCode"));
		}
		if (appHelper.getIntension("localHopeSalaryCode").length() != 0) {
			params.put("salary", appHelper.getIntension("localHopeSalaryCode"));
		}
		if (appHelper.getIntension("localExperinceCode").length() != 0) {
			params.put("experience",
					appHelper.getIntension("localExperinceCode"));
		}
		if (appHelper.getIntension("localJobStatusCode").length() != 0) {
			params.put("property",
					appHelper.getIntension("localJobStatusCode"));
		}
		Log.e("我发布的职位....", "" + params);
		return params;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing in onDestroy keeps the picks that initViews reads on each return from a picker
		// screen.
		appHelper.clearPrefs("intension.xml");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_puclic_job);
		appHelper = new Session(this);
		intent = getIntent();
		publicJobId = intent.getStringExtra("publicJobId");
		if (CommonUtils.isNetworkConnected(this)) {
			// No load runs for a new job, so the form starts from the stored picks alone.
			if (publicJobId != null) {
				appHelper.showProgress();
				new CompanyPublicJobTask(this)
						.execute(new String[] { ApiUrls.getPositionInfoUrl
								+ intent.getStringExtra("publicJobId") });
			}
		} else {
			appHelper.showNetworkError();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}

}
