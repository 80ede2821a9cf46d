/*
 * Screen for registering a job-seeker account with a phone, a password and an SMS check number.
 * The code button checks network, phone format and password length before starting
 * RegisterCodeThread. The register button runs checkInput, shows progress and starts
 * RegisterThread. Both threads read the edit fields directly and report through handler, so the
 * views are bound in onCreate before any click. The left image opens the company registration
 * screen and closes this one.
 */
package com.bellevik.szkj.findjob.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.CountDownButtonTimer;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

//个人注册
public class RegisterMemberActivity extends SwipeBackActivity implements View.OnClickListener {
	private Button sendCodeButton; // 手机验证
	EditText phoneEdit; // 手机号
	EditText passwordEdit; // 密码
	EditText codeEdit; // 验证码
	Session uiHelper;
	/**
	 * Receives code and message pairs from the worker threads, including -2 for network failures.
	 */
	ToastHandler handler = new ToastHandler(this);
	/**
	 * Created in initViews and started by RegisterCodeThread on a 200 reply.
	 */
	CountDownButtonTimer countDownTimer;

	/**
	 * Builds the login parameters that RegisterThread posts after a successful registration; role
	 * "1" marks a job seeker.
	 */
	final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountname", phoneEdit.getText().toString().trim());
		params.put("password", passwordEdit.getText().toString().trim());
		params.put("role", "1"); // 求职者
		Log.e("APP.LOG", "" + params.get("accountname"));
		return params;
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.planguage);
		passwordEdit = (EditText) findViewById(R.id.pword);
		codeEdit = (EditText) findViewById(R.id.password);
		//register 跳转到注册页面
		findViewById(R.id.leftimge).setOnClickListener(this);

		// The timer built below runs 90000 ms in 1000 ms steps, so the code button counts down 90
		// ticks before it can be used again.
		sendCodeButton = (Button) findViewById(R.id.getcode);
		sendCodeButton.setOnClickListener(this);
		// 自定义的一个时间工具，可以设置获取验证码的间隔
		countDownTimer = new CountDownButtonTimer(sendCodeButton, 90000, 1000);

		findViewById(R.id.register).setOnClickListener(this);
	}

	/**
	 * Checks the fields in order and toasts only the first problem. For example, a valid phone
	 * with a 5-character trimmed password shows the under-6 message and returns false. The check
	 * number only has to be non-empty.
	 */
	private boolean checkInput() {
		if (phoneEdit.getText().toString().trim().length() == 0) {
			uiHelper.showToast("手机号不能为空！");
		} else if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
			uiHelper.showToast("请输入正确的手机号！");
		} else if (passwordEdit.getText().toString().trim().length() == 0) {
			uiHelper.showToast("密码不能为空!");
		} else if (passwordEdit.getText().toString().trim().length() < 6) {
			uiHelper.showToast("密码不能小于6位!");
		} else if (codeEdit.getText().toString().trim().length() == 0) {
			uiHelper.showToast("验证码不能为空!");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.getcode:
			if (CommonUtils.isNetworkConnected(this)) {
				if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
					uiHelper.showToast("请输入正确的手机号！");
				} else {
					// This uses the untrimmed length, while checkInput measures the trimmed text.
					if (passwordEdit.getText().length() < 6) {
						uiHelper.showToast("密码不能小于6位!");
					} else {
						new RegisterCodeThread(this).start();
					}
				}
			} else {
				uiHelper.showNetworkError();
			}

			break;
		case R.id.register:
			if (CommonUtils.isNetworkConnected(this)) {
				if (checkInput()) {
					uiHelper.showProgress();
					new RegisterThread(this).start();
				}
			} else {
				uiHelper.showNetworkError();
			}
			break;
			//跳转到注册页面
		case R.id.leftimge:
			uiHelper.startActivity(CompanyReginsetActivty.class);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_member);
		// The Session is created before the views are bound, and every click path uses it for
		// toasts.
		uiHelper = new Session(this);
		initViews();
	}
}
