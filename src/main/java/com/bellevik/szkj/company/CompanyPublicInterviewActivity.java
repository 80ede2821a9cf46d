/*
 * Lets a company type a message and send it. onCreate asks for the keyboard to show at start and
 * the window to resize around it, then binds the views. Tapping send starts
 * CompanyPublicInterviewSendThread when online and otherwise shows the network error.
 */
package com.bellevik.szkj.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

public class CompanyPublicInterviewActivity extends SwipeBackActivity
		implements View.OnClickListener {

	EditText messageInput;
	private Intent intent;
	ToastHandler toastHandler;
	Session appHelper;
	
	private void initViews(){
		messageInput = (EditText)findViewById(R.id.input);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(new CompanyPublicInterviewBackListener(this));
	}
	
	/**
	 * Only the send button uses this listener, because the back button gets its own
	 * CompanyPublicInterviewBackListener, so no id check is needed.
	 */
	@Override
	public void onClick(View v) {
		if (CommonUtils.isNetworkConnected(this)) {
			new CompanyPublicInterviewSendThread(this).start();
		} else {
			appHelper.showNetworkError();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_public_interview);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		intent = getIntent();
		toastHandler = new ToastHandler(this);
		appHelper = new Session(this);
		initViews();
	}

}
