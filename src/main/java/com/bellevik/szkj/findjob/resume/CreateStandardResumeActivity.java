/*
 * Hub for building a standard resume: each row opens a sub-screen for personal info, job
 * intention, self-comment, education or work experience, and the title row opens a rename dialog.
 * Every onResume rebuilds the views and starts ResumeStatusLoadTask, so returning from any
 * sub-screen refreshes the row flags. The dialog's confirm, cancel and show listeners receive this
 * activity. buildParams reads the dialog's titleInput together with the stored resumeId.
 */
package com.bellevik.szkj.findjob.resume;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class CreateStandardResumeActivity extends SwipeBackActivity implements View.OnClickListener {

	TextView titleView;
	TextView personalView;
	TextView intensionView;
	TextView eduView;
	TextView experienceView;
	TextView commentView;
	EditText titleInput;	
	Dialog renameDialog;
	Session prefs;
	HttpHelper jsonHelper = new HttpHelper();
	
	private void initViews() {
		
		findViewById(R.id.top_back_button).setOnClickListener(this);
		findViewById(R.id.btn_title).setOnClickListener(this);
		findViewById(R.id.btn_personal_infor).setOnClickListener(this);
		findViewById(R.id.btn_job_intension).setOnClickListener(this);
		findViewById(R.id.btn_work_comment).setOnClickListener(this);
		findViewById(R.id.btn_education).setOnClickListener(this);
		findViewById(R.id.btn_work_experience).setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.text_resume_title);
		personalView = (TextView)findViewById(R.id.text_personal_flag);
		intensionView = (TextView)findViewById(R.id.text_job_intension_flag);
		eduView = (TextView)findViewById(R.id.text_education_flag);
		experienceView = (TextView)findViewById(R.id.text_experience_flag);
		commentView = (TextView)findViewById(R.id.text_comment_flag);
		
		// This runs on each resume; when offline, the flags are not reloaded and the network error
		// is shown instead.
		if(CommonUtils.isNetworkConnected(CreateStandardResumeActivity.this)){
			new ResumeStatusLoadTask(CreateStandardResumeActivity.this).execute("");
		}else{
			prefs.showNetworkError();
		}
	}
	
	/**
	 * Starts the given screen with a plain intent and no extras.
	 */
	private void openActivity(Class activity){
		
		startActivity(new Intent(CreateStandardResumeActivity.this, activity));
		
	}
	
	//显示更新标题对话框
	private void showRenameDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(CreateStandardResumeActivity.this);
		View view = View.inflate(CreateStandardResumeActivity.this, R.layout.dialog_resume_rename, null);
		
		// Each call inflates a new layout, so titleInput points at the latest dialog's field. The
		// field is prefilled with the current title and the cursor is placed at the end.
		titleInput = (EditText) view.findViewById(R.id.edit_title);
		titleInput.setText(titleView.getText().toString());
		titleInput.setSelection(titleInput.getText().length());
		
        Button confirmButton = (Button) view.findViewById(R.id.btn_yes);
        confirmButton.setOnClickListener(new ResumeNameConfirmListener(CreateStandardResumeActivity.this));
        
        Button cancelButton = (Button) view.findViewById(R.id.btn_no);
        cancelButton.setOnClickListener(new ResumeNameCancelListener(CreateStandardResumeActivity.this));
                
        // setView with zero padding places the inflated layout edge to edge in the dialog; the
        // show listener gets this activity.
        renameDialog = builder.create();
        ((AlertDialog) renameDialog).setView(view, 0, 0, 0, 0);
        renameDialog.setOnShowListener(new ResumeNameShowListener(CreateStandardResumeActivity.this));
        renameDialog.show();
    }
	
    /**
     * Reads titleInput, so it may only run after showRenameDialog has created the input. An empty
     * input is sent as "未命名简历".
     */
    final Map<String,String> buildParams(){
    	
        Map<String,String> params = new HashMap<String,String>();
        // The resume id comes from the user prefs, not from this screen's state.
        params.put("resume_id", prefs.getUserPref("resumeId"));
        
        // The test is on raw length, so a title made only of spaces is sent as typed rather than
        // replaced.
        if(titleInput.getText().length() == 0){
        	params.put("p_title", "未命名简历");
        }else{
            params.put("p_title", titleInput.getText().toString());        	
        }
        
        return params;
    }

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.top_back_button:
			finish();
			break;
		case R.id.btn_title:
			showRenameDialog();
			break;
		case R.id.btn_personal_infor:
			openActivity(ResumePersonInforInputActivity.class);
			break;
		case R.id.btn_job_intension:
			openActivity(ResumeJobIntensionActivity.class);
			break;
		case R.id.btn_work_comment:
			openActivity(ResumeCommentMyActivity.class);
			break;
		case R.id.btn_education:
			openActivity(ResumeMyEduActivity.class);
			break;
		case R.id.btn_work_experience:
			openActivity(ResumeMyJobExperienceActivity.class);
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_create_standard);
		// Session is created here rather than at field init, so it exists before onResume calls
		// initViews, which needs it for the offline message.
		prefs = new Session(this);
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	// initViews runs on each resume rather than once in onCreate, so the status load repeats
    	// every time the screen comes back.
    	initViews();
    }
}
