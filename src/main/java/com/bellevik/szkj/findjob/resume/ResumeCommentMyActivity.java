/*
 * Edits the resume's self-introduction in a text box with a live character counter out of 250.
 * initViews builds the helpers, starts SelfIntroLoadThread to fetch the current text when online,
 * and schedules CommentShowInputTask half a second later. The three TextWatcher callbacks work
 * together: beforeTextChanged keeps the text, afterTextChanged trims anything past 250, and
 * onTextChanged updates the count. Saving starts SelfIntroSaveThread and closes the screen.
 */
package com.bellevik.szkj.findjob.resume;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.account.ToastHandler;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.Timer;

public class ResumeCommentMyActivity extends SwipeBackActivity implements TextWatcher, View.OnClickListener {

	private TextView countView;
	private int selStart;
	private int selEnd;
	/**
	 * Set by beforeTextChanged and read in afterTextChanged, which follows it for the same edit.
	 */
	private CharSequence beforeText;
	EditText commentInput;
	HttpHelper jsonHelper;
	ToastHandler toastHandler;
	Session prefs;
	Handler handler = new CommentTextHandler(this);
	
	private void initViews() {
		
		jsonHelper = new HttpHelper();
		prefs = new Session(this);
		toastHandler = new ToastHandler(this);
		findViewById(R.id.top_back_button).setOnClickListener(new CommentFinishListener(ResumeCommentMyActivity.this));
		findViewById(R.id.btn_save_comment).setOnClickListener(this);
		commentInput = (EditText)findViewById(R.id.edit_text_comment);
		commentInput.addTextChangedListener(this);
		countView = (TextView)findViewById(R.id.text_count);
		
		// java.util.Timer runs the task on its own thread after 500 ms, once the layout is set up.
		new Timer().schedule(new CommentShowInputTask(ResumeCommentMyActivity.this), 500L);
		
		if(CommonUtils.isNetworkConnected(ResumeCommentMyActivity.this)){
			new SelfIntroLoadThread(ResumeCommentMyActivity.this).start();
		}else{
			prefs.showNetworkError();
		}
		
	}
	
	private void submitComment(){
		new SelfIntroSaveThread(ResumeCommentMyActivity.this).start();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
        selStart = commentInput.getSelectionStart();
        selEnd = commentInput.getSelectionEnd();
        // Past 250 characters, the character just before the cursor is removed. For example,
        // typing a 251st character at the end gives selStart 251, so delete(250, 251) drops it,
        // and the cursor is then restored to the saved end position.
        if (beforeText.length() > 250) {
            editable.delete(selStart - 1, selEnd);
            int tempSelection = selEnd;
            commentInput.setText(editable);
            commentInput.setSelection(tempSelection);
        }

	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
        beforeText = text;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save_comment:

			if(CommonUtils.isNetworkConnected(ResumeCommentMyActivity.this)){
				if(commentInput.getText().toString().trim().length() == 0){
					prefs.showToast("自我评价不能为空！");
				}else{
					// finish follows the thread start at once, so the screen closes without
					// waiting for the save reply.
					submitComment();
					finish();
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
		setContentView(R.layout.activity_resume_my_comment);
		// Keeps the keyboard hidden on entry and resizes the window when the keyboard does show.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);        
		initViews();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {

		// Counts the characters in the current text; for example, 12 characters show as 12/250.
		countView.setText(String.valueOf(text.length()) + "/250");

	}

}
