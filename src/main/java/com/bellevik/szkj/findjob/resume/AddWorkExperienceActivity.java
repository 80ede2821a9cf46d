/*
 * Edits one work-experience entry of a resume: company, title, salary, description, start and end
 * dates, plus an industry and a job category chosen on FirsrJobTypeActivity. Before opening that
 * picker the screen writes companyJobType "3" or "1" to the intension prefs. It reads the picks
 * from the keys experiencePositionName/Code and companyJobTypeName/Code; initViews shows the names
 * on each resume and buildParams sends the codes. A jobId extra puts the screen in edit mode,
 * which loads the entry and keys the request by that id, and the prefs file is wiped on destroy.
 */
package com.bellevik.szkj.findjob.resume;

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
import com.bellevik.szkj.findjob.model.ApiResponse;
import com.bellevik.szkj.findjob.city.FirsrJobTypeActivity;
import com.bellevik.szkj.findjob.frame.DatePickerHelper;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class AddWorkExperienceActivity extends SwipeBackActivity implements View.OnClickListener{

	EditText companyInput;
	EditText positionInput;
	EditText salaryInput;
	EditText descriptionInput;
	TextView startDateView;
	TextView endDateView;
	TextView positionTypeView;
	TextView jobTypeView;
	ApiResponse saveResult;
	/**
	 * Created in onCreate rather than at field init, and used by initViews, which runs later from
	 * onResume.
	 */
	Session prefs;
	HttpHelper jsonHelper = new HttpHelper();
	ToastHandler toastHandler = new ToastHandler(this);
	private Intent intent = null;
	/**
	 * Null for a new entry; read from the jobId extra, and it decides between resume_id and id in
	 * buildParams.
	 */
	String jobId = null;
	
	private void initViews() {
		findViewById(R.id.top_back_button).setOnClickListener(this);
		findViewById(R.id.btn_work_start_date).setOnClickListener(this);
		findViewById(R.id.btn_work_end_date).setOnClickListener(this);
		findViewById(R.id.btn_industryType).setOnClickListener(this);
		findViewById(R.id.btn_jobType).setOnClickListener(this);
		findViewById(R.id.btn_yearly_salary).setOnClickListener(this);
		findViewById(R.id.btn_save_experience).setOnClickListener(this);
		
		companyInput = (EditText)findViewById(R.id.text_company_name);
		positionInput = (EditText)findViewById(R.id.text_title);
		startDateView = (TextView)findViewById(R.id.text_work_start_year);
		endDateView = (TextView)findViewById(R.id.text_work_end_year);
		positionTypeView = (TextView)findViewById(R.id.text_industryType);
		jobTypeView = (TextView)findViewById(R.id.text_jobType);
		salaryInput = (EditText)findViewById(R.id.text_monthly_salary);
		descriptionInput = (EditText)findViewById(R.id.text_description);
		
	    // When the category picker has stored a name, it is shown in positionTypeView, the
	    // industry row. initViews runs on every onResume, so returning from the picker refreshes
	    // both rows.
	    if(prefs.getIntension("experiencePositionName").length() != 0){
	    	positionTypeView.setText(prefs.getIntension("experiencePositionName"));
		}
	    
	    if(prefs.getIntension("companyJobTypeName").length() != 0){
	    	jobTypeView.setText(prefs.getIntension("companyJobTypeName"));
		}
	    
	    companyInput.setFocusable(true);
	    companyInput.setFocusableInTouchMode(true);
	    companyInput.requestFocus();

	}
	
	private boolean checkInput(){
		
		// Fields are required in this order: company, start date, industry, job category, title,
		// salary, description. The first empty one shows its toast and the method returns false.
		// Text inputs are trimmed, and the end date may be empty.
		if(companyInput.getText().toString().trim().length() == 0){
			prefs.showToast("公司名称不能为空！");
		}else if(startDateView.getText().length() == 0){
			prefs.showToast("工作开始时间不能为空！");
		}else if(positionTypeView.getText().length() == 0){
			prefs.showToast("行业类别不能为空！");
		}else if(positionTypeView.getText().length() == 0){
			prefs.showToast("行业类别不能为空！");
		}else if(jobTypeView.getText().length() == 0){
			prefs.showToast("职位类别不能为空！");
		}else if(positionInput.getText().toString().trim().length() == 0){
			prefs.showToast("职位名称不能为空！");
		}else if(salaryInput.getText().toString().trim().length() == 0){
			prefs.showToast("职位薪金不能为空！");
		}else if(descriptionInput.getText().toString().trim().length() == 0){
			prefs.showToast("工作描述不能为空！");
		}else{
			return true;
		}
		
		return false;		
	}
	
    //组织参数
    final Map<String,String> buildParams(){
    	
        Map<String,String> params = new HashMap<String,String>();
        // A new entry is tied to the user's resumeId; an edit sends only the entry's id.
        if(jobId == null){
        	params.put("resume_id", prefs.getUserPref("resumeId"));
        }else{
        	params.put("id", jobId);
        }
        params.put("p_companyname", companyInput.getText().toString().trim());
        params.put("p_workstartdate", startDateView.getText().toString());
        params.put("p_workenddate", endDateView.getText().toString());
        // Category codes go in only when picked; an empty code pref leaves p_positiontype or
        // p_comindustrytype out of the map rather than sending an empty value.
        if(prefs.getIntension("experiencePositionCode").length() != 0){
        	params.put("p_positiontype", prefs.getIntension("experiencePositionCode"));
        }
        if(prefs.getIntension("companyJobTypeCode").length() != 0){
        	params.put("p_comindustrytype", prefs.getIntension("companyJobTypeCode"));
        }
        params.put("p_position", positionInput.getText().toString().trim());
        // Salary is sent as the trimmed text; no numeric parsing happens here.
        params.put("p_salary", salaryInput.getText().toString().trim());
        params.put("p_description", descriptionInput.getText().toString().trim());
        params.put("status", "1");
        Log.e("add experience..........", "" + params);
        
        return params;
    }

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		case R.id.top_back_button:
			
			finish();
			
			break;
			
		case R.id.btn_work_start_date:
			
			// Seeds the start picker with 2012年10月01日 when the field is empty, or else with the
			// shown text after CommonUtils.formatYearMonth.
			new DatePickerHelper(AddWorkExperienceActivity.this, 
						startDateView.getText().length() == 0 ? 
						"2012年10月01日" : CommonUtils.formatYearMonth(startDateView.getText().toString()))
					.showDateDialog(startDateView);
			
			break;
			
		case R.id.btn_work_end_date:
			
			// The end picker always opens at 2014年12月01日 and uses showPresentDialog.
			new DatePickerHelper(AddWorkExperienceActivity.this, "2014年12月01日")
			.showPresentDialog(endDateView);
			
			break;
			
		case R.id.btn_jobType:
			
			// The companyJobType flag is written before the shared picker opens: "1" for the job
			// category here and "3" for the industry below, with the title passed as an extra.
			prefs.saveIntension("companyJobType", "1");
			prefs.startActivityWithExtra(FirsrJobTypeActivity.class, "title", "职位类别");
			
			break;
			
		case R.id.btn_industryType:
			
			prefs.saveIntension("companyJobType", "3");
			prefs.startActivityWithExtra(FirsrJobTypeActivity.class, "title", "行业类别");
			
			break;
			
		case R.id.btn_save_experience:
			
			// The network is checked first and the form second; the save thread starts only when
			// both pass.
			if(CommonUtils.isNetworkConnected(AddWorkExperienceActivity.this)){
				if(checkInput()){
					new WorkExperienceSaveThread(AddWorkExperienceActivity.this).start();
				}
			}else{
				prefs.showNetworkError();
			}
			
			break;
			
		default:
			
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_edit_experience);
		
		intent = getIntent();
		jobId = intent.getStringExtra("jobId");
		prefs = new Session(this);
		
		if(CommonUtils.isNetworkConnected(this)){
			
			// With a jobId and a connection, progress is shown and the entry is fetched by id; a
			// new entry starts blank.
			if(jobId != null){
				prefs.showProgress();
				new WorkExperienceLoadTask(AddWorkExperienceActivity.this)
			.execute(ApiUrls.baseUrl + "api/per-resume/get-workexperience/id/" + jobId);
			}
			
		}else{
			prefs.showNetworkError();
		}
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Clearing intension.xml drops both category picks and the companyJobType flag when the
    	// screen goes away.
    	prefs.clearPrefs("intension.xml");
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	initViews();
    }
}
