/*
 * Binds a phone number to the account with a text code: one button requests the code and the other
 * submits the number and code. Both need a connection and a logged-in user or company id. The
 * request button also needs a valid phone. Submits are guarded by canSubmit, which this screen
 * clears when it starts BindPhoneSubmitThread and only allowSubmit sets again.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.CountDownButtonTimer;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

public class ResumeBindingPhoneActivity extends SwipeBackActivity implements View.OnClickListener{

	EditText phoneInput;
	EditText codeInput;
	private Button codeButton;
	private Button submitButton;
	CountDownButtonTimer countDownTimer;
	Session prefs = new Session(this);
	HttpHelper jsonHelper = new HttpHelper();
	private boolean canSubmit = true;
	ToastHandler toastHandler = new ToastHandler(this);
	
	private void initViews() {
		
		codeButton = (Button)findViewById(R.id.btn_code_sent);
		codeButton.setOnClickListener(this);
		// The timer wraps codeButton with a 90000 ms span and 1000 ms ticks, which is 90
		// one-second steps.
		countDownTimer = new CountDownButtonTimer(codeButton, 90000L, 1000L);
		phoneInput = (EditText)findViewById(R.id.edit_phone_number);
		codeInput = (EditText)findViewById(R.id.edit_code);
		submitButton = (Button)findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		// Prefills the stored userMobile, so a number that is already known needs no retyping.
		phoneInput.setText(prefs.getUserPref("userMobile"));
		
		findViewById(R.id.top_back_button).setOnClickListener(new BindingPhoneFinishListener(ResumeBindingPhoneActivity.this));
	}
	
	private boolean checkInput(){
		
		// Checks run in order: empty phone, then an invalid phone via CommonUtils.isValidPhone,
		// then an empty code. Only the first failure is toasted.
		if(phoneInput.getText().length() == 0){
			prefs.showToast("手机号不能为空！");
		}else if(!CommonUtils.isValidPhone(phoneInput.getText().toString())){
			prefs.showToast("请输入正确手机号！");
		}else if(codeInput.getText().length() == 0){
			prefs.showToast("验证码号不能为空！");
		}else{			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.top_back_button:
			
			finish();
			break;
			
		case R.id.btn_code_sent:
			
			if(CommonUtils.isNetworkConnected(ResumeBindingPhoneActivity.this)){
				// Either id being non-empty counts as logged in; with neither, a login dialog is
				// shown instead of sending a request.
				if(prefs.getCompanyIdLength() != 0 || prefs.getUserIdLength() != 0){
					if(!CommonUtils.isValidPhone(phoneInput.getText().toString())){
						prefs.showToast("请输入正确手机号！");
					}else{
						new BindPhoneSendCodeThread(ResumeBindingPhoneActivity.this).start();
					}
				}else{
					prefs.showLoginDialog();
				}
			}else{
				prefs.showNetworkError();
			}
			
			break;

		case R.id.btn_submit:
			
			if(CommonUtils.isNetworkConnected(ResumeBindingPhoneActivity.this)){
				if(prefs.getUserIdLength() != 0 || prefs.getCompanyIdLength() != 0){
					if(checkInput()){
						// Once this is false, further taps do nothing here until a failed reply
						// calls allowSubmit. The grey background marks the pending submit.
						if(canSubmit){
							new BindPhoneSubmitThread(ResumeBindingPhoneActivity.this).start();
							submitButton.setBackgroundResource(R.drawable.btn_gray_shape);
							canSubmit = false;
						}
					}
				}else{
					prefs.showLoginDialog();
				}
			}else{
				prefs.showNetworkError();
			}
			
			break;

		default:
			break;
		}
		
	}

	// Run on the UI thread after a failed submit, so a corrected code can be sent again.
	void allowSubmit() {
		// Restores the platform default button background, replacing the grey pending look.
		submitButton.setBackgroundResource(android.R.drawable.btn_default);
		canSubmit = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_phone_binding);
		initViews();
	}

}
