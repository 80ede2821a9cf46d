/*
 * Keyword entry screen. It watches the text to restyle the search button, and 500 ms after
 * onCreate it runs SeachInputShowKeyboardTask through a Timer. onDestroy cancels that Timer.
 * Pressing the button with no text closes the screen. Otherwise the trimmed keyword goes to
 * CompanySearchResumeActivity when the "company" extra is "1", and to SeachResultActivity in every
 * other case.
 */
package com.bellevik.szkj.findjob.seacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellevik.szkj.company.CompanySearchResumeActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

import java.util.Timer;

/**
    关键字输入界面
 **/
public class SeachInputTextActivity extends SwipeBackActivity implements TextWatcher,View.OnClickListener{
    EditText inputText;
    private Button searchButton;
    private Intent intent;
    private Session appHelper;
    /**
     * Null when the launching intent has no "company" extra; the "1".equals check below handles
     * that case.
     */
    private String companyType=null;
    private Timer timer;

    /**
     * Keeps the Timer in a field so onDestroy can cancel it; the task receives this activity.
     */
    private void scheduleTimer(){
        timer = new Timer();
        SeachInputShowKeyboardTask task = new SeachInputShowKeyboardTask(this);
        timer.schedule(task, 500);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field only swaps the background; the button text and clickable state stay as
        // they were last set.
        if (inputText.getText().length() == 0) {
            searchButton.setBackgroundResource(R.mipmap.rounded_corners);
        } else {
            searchButton.setText(R.string.search);
            searchButton.setClickable(true);
            searchButton.setBackgroundResource(R.drawable.rounded_corners_selector);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_button:
                // The length check happens before trimming. For example, "   " passes it and
                // becomes the empty key "", which SeachResultActivity treats as no keyword.
                if(inputText.getText().length() == 0){
                    finish();
                }
                else {
                    String key = inputText.getText().toString().trim(); //删除开头和结尾的空格
                    //搜索的是简历
                    if("1".equals(companyType)){
                        // For example, typing "  java " sends "java" under the key "searchKey".
                        appHelper.startActivityWithExtra(CompanySearchResumeActivity.class,"searchKey",key);
                    }
                    else {
                        appHelper.startActivityWithExtra(SeachResultActivity.class,"searchKey",key);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_input_text);
        appHelper = new Session(this);
        intent = getIntent();
        // Must be read before any click, because onClick branches on it.
        companyType=intent.getStringExtra("company");
        searchButton = (Button)findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);

        inputText=(EditText)findViewById(R.id.input_text);
        inputText.addTextChangedListener(this);

        // Started last, after inputText exists, because the delayed task receives this activity.
        scheduleTimer();
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel drops the pending keyboard task if it has not run yet; timer is never null
        // here because onCreate always sets it.
        timer.cancel();
        super.onDestroy();
    }
}
