/*
 * Edits a company's profile. Nature, size and main business are chosen on separate picker screens,
 * while phone, address, website and introduction are typed in. onCreate starts CompanyInfoTask
 * with the company-info URL plus the company id. Each onResume rebinds the buttons and copies the
 * stored picker names back into their labels. Saving checks the network, then validateInput, and
 * only then starts CompanyInfoThread; buildParams turns the stored codes and typed text into
 * request fields.
 */
package com.bellevik.szkj.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.resume.ListViewLocalJsonActivity;

import java.util.HashMap;
import java.util.Map;

public class CompanyInfoActivity extends SwipeBackActivity implements View.OnClickListener {

	TextView nameLabel;
	EditText addressInput, websiteInput, introductionInput, phoneInput;
	TextView natureText, sizeText, mainBusinessText;
	/**
	 * Both helpers are built when the activity object is constructed, before onCreate runs, and
	 * each is given this activity.
	 */
	Session appHelper = new Session(this);
	ToastHandler toastHandler = new ToastHandler(this);

	/**
	 * Runs on every onResume, so it reads the stored names again each time the screen returns from
	 * a picker. An empty name leaves the label's current text in place rather than blanking it.
	 */
	private void refreshViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		findViewById(R.id.natureBtn).setOnClickListener(this);
		findViewById(R.id.sizeBtn).setOnClickListener(this);
		findViewById(R.id.businessBtn).setOnClickListener(this);

		nameLabel = (TextView) findViewById(R.id.natureLabel);
		natureText = (TextView) findViewById(R.id.natureText);
		mainBusinessText = (TextView) findViewById(R.id.mainBusinessText);
		sizeText = (TextView) findViewById(R.id.sizeText);

		phoneInput = (EditText) findViewById(R.id.phoneInput);
		addressInput = (EditText) findViewById(R.id.addressInput);
		websiteInput = (EditText) findViewById(R.id.websiteInput);
		introductionInput = (EditText) findViewById(R.id.introductionInput);

		String localCompanyNature = appHelper.getIntension("localCompanyNatureName");
		String localCompanySize =appHelper.getIntension("localCompanySizeName");
		String localCompanyJobType =appHelper.getIntension("companyJobTypeName");

		if (localCompanySize.length() !=0){ 
			sizeText.setText(localCompanySize);

		}
		if (localCompanyNature.length() != 0){
			natureText.setText(localCompanyNature);
		}
		if (localCompanyJobType.length() != 0){
			mainBusinessText.setText(localCompanyJobType);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing in onDestroy, rather than when a picker opens, keeps the stored values that
		// refreshViews reads each time the screen comes back.
		appHelper.clearPrefs("intension.xml");
	}

	/**
	 * Checks the fields in a fixed order and shows a toast only for the first empty one, so one
	 * tap reports one problem. Picker labels are tested by raw length, while typed fields are
	 * trimmed first: a phone of three spaces counts as empty.
	 */
	private boolean validateInput() {
		if (natureText.length() == 0) {
			appHelper.showToast("公司性质不能为空!");
		} else if (sizeText.length() == 0) {
			appHelper.showToast("公司规模不能为空!");
		} else if (mainBusinessText.length() == 0) {
			appHelper.showToast("公司主营不能为空!");
		} else if (phoneInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("公司联系电话不能为空!");
		} else if (addressInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("公司地址不能为空!");
		} else if (websiteInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("公司网站不能为空!");
		} else if (introductionInput.getText().toString().trim().length() == 0) {
			appHelper.showToast("公司简介不能为空!");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Package-visible, so code outside this class can build the save request. The id is always
	 * sent. Property, size and industry are added only when a code is stored, so an unpicked field
	 * is left out instead of being sent empty. Typed text goes untrimmed: an address of " A1 "
	 * passes validation and is sent with its spaces.
	 */
	final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", appHelper.getCompanyId());
		if (appHelper.getIntension("localCompanyNatureCode").length() != 0) {
			params.put("property",
					appHelper.getIntension("localCompanyNatureCode"));
		}
		if (appHelper.getIntension("localCompanySizeCode").length() != 0) {
			params.put("size", appHelper.getIntension("localCompanySizeCode"));
		}
		if (appHelper.getIntension("companyJobTypeCode").length() != 0) {
			params.put("industry",
					appHelper.getIntension("companyJobTypeCode"));
		}
		params.put("address", addressInput.getText().toString());
		params.put("contactphone", phoneInput.getText().toString());
		params.put("website", websiteInput.getText().toString());
		params.put("introduction", introductionInput.getText().toString());
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.businessBtn:
			// Sets companyJobType to "1" before opening the job-type picker, the same flag
			// CompanyMainActivity sets for its own job-type pick.
			appHelper.saveIntension("companyJobType", "1");
			appHelper.startActivityWithExtra(FirsrJobTypeActivity.class,
					"title", "公司主营");
			break;
		case R.id.sizeBtn:
			Intent sizeIntent = new Intent(this, ListViewLocalJsonActivity.class);
			// Position "5" selects the size list here, while the nature button below uses "6".
			sizeIntent.putExtra("position", "5");
			sizeIntent.putExtra("title", "公司规模");
			startActivity(sizeIntent);
			break;
		case R.id.natureBtn:
			Intent natureIntent = new Intent(this, ListViewLocalJsonActivity.class);
			natureIntent.putExtra("position", "6");
			natureIntent.putExtra("title", "公司性质");
			startActivity(natureIntent);
			break;
		case R.id.saveBtn:
			// The network is checked before validation, so an offline tap shows the network error
			// even when fields are empty.
			if (CommonUtils.isNetworkConnected(this)) {
				if (validateInput()) {
					new CompanyInfoThread(this).start();
				}
			} else {
				appHelper.showNetworkError();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_info);
		// When offline, no load is started and only the network error is shown.
		if (CommonUtils.isNetworkConnected(this)) {
			appHelper.showProgress();
			new CompanyInfoTask(this)
					.execute(new String[] { ApiUrls.getCompanyInfoUrl
							+ appHelper.getCompanyId() });

		} else {
			appHelper.showNetworkError();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}

}
