/*
 * Shows one pushed message by reading the "title" and "message" extras from the launching intent
 * into two text views, and wires the back control to close the screen. Both the news list and the
 * notification receiver start it with those two extras.
 */
package com.bellevik.szkj.findjob.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

public class InformationPushNewsDetailActivity extends SwipeBackActivity{
	
	private Session helper = new Session(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.led_notice_details_main);
		
		findViewById(R.id.personnel_title_back).setOnClickListener(new DetailCloseListener(this));
		TextView messageView=(TextView) this.findViewById(R.id.nd_title_tv2);
		TextView titleView=(TextView) this.findViewById(R.id.nd_title_tv);
		Intent intent = this.getIntent();
		// Two tab characters indent the body, and a missing extra shows as the text null after
		// them.
		String message = "\t\t" + intent.getStringExtra("message");
		messageView.setText(message);
		titleView.setText(intent.getStringExtra("title"));
	}
	
	
}
