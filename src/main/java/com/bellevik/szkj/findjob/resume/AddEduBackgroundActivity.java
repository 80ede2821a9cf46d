/*
 * Edits one education entry of a resume: school, major, start and end dates, and an education
 * level. The level is picked on ListViewLocalJsonActivity, which writes the chosen name and code
 * into the intension prefs that initViews and buildParams read back. An editEduId extra loads that
 * entry from the server, and buildParams then keys the request by that id; without one it keys it
 * by the stored resumeId. The prefs file is cleared on destroy, so a pick does not carry into the
 * next visit.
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
import com.bellevik.szkj.findjob.frame.DatePickerHelper;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class AddEduBackgroundActivity extends SwipeBackActivity implements View.OnClickListener{

	EditText schoolInput;
	EditText professionInput;
	TextView startDateView;
	TextView endDateView;
	TextView certificateView;
	ApiResponse saveResult;
	HttpHelper jsonHelper = new HttpHelper();
	ToastHandler toastHandler = new ToastHandler(this);
	
	private Intent intent = null;
	/**
	 * Null means a new entry; onCreate sets it from the editEduId extra, and buildParams uses it
	 * to choose between the create key and the update key.
	 */
	String eduId = null;
	
	Session prefs = new Session(this);
	
	private void initViews() {
		findViewById(R.id.top_back_button).setOnClickListener(this);
		findViewById(R.id.btn_start_date).setOnClickListener(this);
		findViewById(R.id.btn_end_date).setOnClickListener(this);
		findViewById(R.id.btn_educationLevel).setOnClickListener(this);
		findViewById(R.id.btn_add).setOnClickListener(this);
		
		schoolInput = (EditText)findViewById(R.id.text_formation_school);
		professionInput = (EditText)findViewById(R.id.text_formation_profession);
		startDateView = (TextView)findViewById(R.id.text_start_year);
		endDateView = (TextView)findViewById(R.id.text_end_year);
		certificateView = (TextView)findViewById(R.id.text_educationLevel);
	    // initViews runs from onResume, so returning from the level picker shows the name it
	    // stored under localName; an empty pref leaves the text view as it was.
	    if(prefs.getIntension("localName").length() != 0){
	    	certificateView.setText(prefs.getIntension("localName"));
		}
	    
	    schoolInput.setFocusable(true);
	    schoolInput.setFocusableInTouchMode(true);
	    schoolInput.requestFocus();
	}
	
	/**
	 * 检查输入是否有效
	 */
	private boolean checkInput(){
		
		// The checks stop at the first empty field and show that field's toast. School and major
		// are trimmed, so whitespace alone counts as empty, and the end date is not required.
		if(schoolInput.getText().toString().trim().length() == 0){
			prefs.showToast("学校不能为空！");
		}else if(startDateView.getText().length() == 0){
			prefs.showToast("入学时间不能为空！");
		}else if(professionInput.getText().toString().trim().length() == 0){
			prefs.showToast("专业不能为空！");
		}else if(certificateView.getText().length() == 0){
			prefs.showToast("学历不能为空！");
		}else{
			return true;
		}
		
		return false;		
	}
	
	final Map<String,String> buildParams(){
		
		Map<String,String> params = new HashMap<String,String>();
		// With no eduId the entry is tied to the user's resumeId; otherwise only the entry id is
		// sent, not the resume id.
		if(eduId == null){
			params.put("resume_id", prefs.getUserPref("resumeId"));
		}else{
			params.put("id", eduId);
		}
		params.put("p_startdate", startDateView.getText().toString());
		params.put("p_enddate", endDateView.getText().toString());
		params.put("p_school", schoolInput.getText().toString().trim());
		// The level code is sent only when a pick exists in this visit's prefs; an empty localCode
		// leaves p_certificate out of the map.
		if(prefs.getIntension("localCode").length() != 0){
			params.put("p_certificate", prefs.getIntension("localCode"));
		}
		params.put("p_professional", professionInput.getText().toString().trim());
		params.put("status", "1");
		
		Log.e("添加教育经历....", ""+params);
		
		return params;
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.top_back_button:
			finish();
			break;
		case R.id.btn_start_date:
			
			// An empty start field opens the picker at 2012年09月01日; otherwise the shown text is
			// passed through CommonUtils.formatYearMonth to seed it.
			new DatePickerHelper(AddEduBackgroundActivity.this, 
					startDateView.getText().length() == 0 ? 
							"2012年09月01日" : CommonUtils.formatYearMonth(startDateView.getText().toString()))
			.showDateDialog(startDateView);
			
			break;
		case R.id.btn_end_date:
			
			// The end picker always starts at 2015年06月01日 whatever is shown, and uses
			// showPresentDialog rather than showDateDialog.
			new DatePickerHelper(AddEduBackgroundActivity.this, "2015年06月01日")
			.showPresentDialog(endDateView);
			
			break;
		case R.id.btn_add:
			
			// The network is checked before the form, so offline taps show the network error even
			// when fields are empty; the save thread starts only when both checks pass.
			if(CommonUtils.isNetworkConnected(AddEduBackgroundActivity.this)){
				if(checkInput()){
					new AddEduBackgroundThread(AddEduBackgroundActivity.this).start();
				}
			}else{
				prefs.showNetworkError();
			}
			
			break;
			
		case R.id.btn_educationLevel:
			// Position "0" makes ListViewLocalJsonActivity load its first list and store the pick
			// under localName and localCode, the keys this screen reads.
			Intent intent = new Intent(this, ListViewLocalJsonActivity.class);
			intent.putExtra("title", "学历学位");
			intent.putExtra("position", "0");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_edit_education);
		
		intent = getIntent();
		eduId = intent.getStringExtra("editEduId");
		
		if(CommonUtils.isNetworkConnected(this)){
			
			// In edit mode with a connection, progress is shown and the entry is fetched by id; a
			// new entry needs no load.
			if(eduId != null){
				prefs.showProgress();
				new EduBackgroundLoadTask(AddEduBackgroundActivity.this)
				.execute(ApiUrls.baseUrl + "api/per-resume/get-education/id/" + eduId);
			}
			
		}else{
			prefs.showNetworkError();
		}
		
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Wiping intension.xml drops the level pick, so the next opening of the screen starts with
    	// none.
    	prefs.clearPrefs("intension.xml");
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	initViews();
    }
	
}
