/*
 * Change-password form with three inputs, each with an eye icon that toggles masking, and a submit
 * button. Submitting checks the network, then the new password's length and its match with the
 * confirmation, then that a person or company is signed in, and only then starts
 * ChangePasswordRequestThread. Each failed check shows a toast or dialog instead. The keyboard is
 * hidden on open, and a timer task runs half a second later.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.Timer;

public class ChangePasswordActivity extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * All three eye icons share this one flag, so toggling one field flips the state that the next
	 * icon starts from.
	 */
	private boolean passwordHidden = true;
	ToastHandler toastHandler = new ToastHandler(this);
	Session helper;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	private ImageView oldEyeIcon;
	private ImageView newEyeIcon;
	private ImageView confirmEyeIcon;

	private void initViews() {
		findViewById(R.id.personnel_title_back).setOnClickListener(this);
		oldPasswordInput = (EditText) findViewById(R.id.chpwd_old_et_input);
		newPasswordInput = (EditText) findViewById(R.id.chpwd_new_et_input);
		confirmPasswordInput = (EditText) findViewById(R.id.chpwd_new_again_et_input);
		oldEyeIcon = (ImageView) findViewById(R.id.chpwd_old_et_see);
		oldEyeIcon.setOnClickListener(this);
		newEyeIcon = (ImageView) findViewById(R.id.chpwd_new_et_see);
		newEyeIcon.setOnClickListener(this);
		confirmEyeIcon = (ImageView) findViewById(R.id.chpwd_new_again_et_see);
		confirmEyeIcon.setOnClickListener(this);
		findViewById(R.id.passwd_btn).setOnClickListener(this);
		// ShowKeyboardTask runs after 500 ms on the timer's own thread, while onCreate has already
		// set the soft-input mode to hidden.
		Timer sleeper = new Timer();
		sleeper.schedule(new ShowKeyboardTask(this), 500);
	}

	// 一个开关为三个输入框共用，每次点击在密文和明文之间切换
	private void togglePasswordVisibility(ImageView imageview, EditText edit) {
		if (passwordHidden) {
			imageview.setBackgroundResource(R.drawable.login_btn_see_off);
			edit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			imageview.setBackgroundResource(R.drawable.login_btn_see_on);
			edit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// Example: a tap on the new-password icon masks that field and sets the flag to false. A
		// tap on the confirm icon after that makes the confirm field visible, although it was
		// never masked.
		passwordHidden = !passwordHidden;
	}

	private boolean checkPasswords() {
		// Length counts the trimmed text, so "  abc12 " fails with five characters; the match
		// below also compares trimmed text, and the old password is not checked here.
		if (newPasswordInput.getText().toString().trim().length() < 6) {
			helper.showToast("密码不能小于6!");
			return false;
		} else if (newPasswordInput.getText().toString().trim()
				.equals(confirmPasswordInput.getText().toString().trim())) {
			return true;
		} else {
			helper.showToast("密码不一致!");
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.passwd_btn:
			if (CommonUtils.isNetworkConnected(this)) {
				if (checkPasswords()) {
					if (helper.getCompanyIdLength() != 0
							|| helper.getUserIdLength() != 0) {
						new ChangePasswordRequestThread(this).start();
					} else {
						helper.showLoginDialog();
					}
				}
			} else {
				helper.showNetworkError();
			}
			break;
		case R.id.chpwd_new_again_et_see:
			togglePasswordVisibility(confirmEyeIcon, confirmPasswordInput);
			break;
		case R.id.chpwd_new_et_see:
			togglePasswordVisibility(newEyeIcon, newPasswordInput);
			break;
		case R.id.chpwd_old_et_see:
			togglePasswordVisibility(oldEyeIcon, oldPasswordInput);
			break;
		case R.id.personnel_title_back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new Session(this);
		setContentView(R.layout.settings_change_password_main);
		// Keeps the keyboard hidden on entry and resizes the layout when the keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
	}
}
