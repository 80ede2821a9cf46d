/*
 * Help detail screen that reads the "id" extra, appends it to the help detail URL and passes that
 * URL to LoadSupportDetailTask, which is given this activity and so can reach the title and
 * content views it holds. The back control uses DetailCloseListener.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

public class LeftMenuSupportCenterDetailActivity extends SwipeBackActivity {
	
	private Intent detailIntent;
	TextView titleView;
	TextView contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy_common_notice_details_main);
		detailIntent = getIntent();
		titleView = (TextView)findViewById(R.id.pcnd_title_tv);
		contentView= (TextView)findViewById(R.id.pcnd_content_tv);
		findViewById(R.id.personnel_title_back).setOnClickListener(new DetailCloseListener(this));
		// If the id extra is missing, the text null is appended to the URL.
		new LoadSupportDetailTask(this).execute(new String[]{ApiUrls.helpDetailUrl+detailIntent.getStringExtra("id")});
		
	}
}
