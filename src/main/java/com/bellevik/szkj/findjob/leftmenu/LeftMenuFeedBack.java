/*
 * Feedback form with a single text input, a submit button and a back control. Submitting needs a
 * network connection and non-empty text, and then starts SubmitFeedBackThread. The handler is a
 * FeedBackHandler built with this activity, and a timer task runs half a second after the screen
 * opens.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.Timer;

public class LeftMenuFeedBack extends SwipeBackActivity implements View.OnClickListener {
	
	EditText feedbackInput;
	Handler handler = new FeedBackHandler(this);
	Session helper;
	
	private void initViews() {
		helper = new Session(this);
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		Timer sleeper = new Timer();
		sleeper.schedule(new ShowFeedBackKeyboardTask(this), 500);
		findViewById(R.id.personnel_title_back).setOnClickListener(new FeedBackCloseListener(this));
		findViewById(R.id.feedback_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isNetworkConnected(this)) {
			// Length counts the raw text, so input made only of whitespace passes this check.
			if(feedbackInput.getText().length() != 0){
				new SubmitFeedBackThread(this).start();
			}else{
				helper.showToast("问题内容不能为空！");
			}
			
		} else {
			helper.showNetworkError();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_feedback_main);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
	}
}
