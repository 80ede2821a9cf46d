/*
 * About screen whose one click handler serves three controls. The phone row opens a confirm dialog
 * that quotes the number shown on screen, the link row opens the in-app web view with the
 * displayed URL text, and back closes the screen. Both values are read from the text views at
 * click time, so they follow whatever the layout displays.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;

public class AboutUsAvtivity extends SwipeBackActivity implements
		View.OnClickListener {

	private Session router;
	private TextView urlView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_about_us_main);
		router = new Session(this);
		findViewById(R.id.settings_about_us_phone).setOnClickListener(this);
		findViewById(R.id.settings_about_us_url).setOnClickListener(this);
		findViewById(R.id.personnel_title_back).setOnClickListener(this);
		phoneView = (TextView) this.findViewById(R.id.act_settings_about_tv2);
		urlView = (TextView) this.findViewById(R.id.act_settings_about_tv34);
	}

	TextView phoneView;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_about_us_phone:
			// The dial and cancel actions are handled by separate listener classes, each given
			// this activity.
			new AlertDialog.Builder(this)
				.setTitle("联系我们")
				.setMessage("联系电话：" + phoneView.getText().toString())
				.setPositiveButton("拨打", new DialPhoneListener(this))
				.setNegativeButton("取消", new AboutUsDialogListener(this))
				.show();
			break;
		case R.id.settings_about_us_url:
			router.startActivityWithExtra(CommonWebViewActivity.class, "url", urlView.getText().toString());
			break;
		case R.id.personnel_title_back:
			this.finish();
			break;
		}
	}
}
