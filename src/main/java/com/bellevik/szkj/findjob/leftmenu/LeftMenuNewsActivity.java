/*
 * Fragment-capable screen that only inflates the news content layout; its setup step runs after
 * the layout is set and has an empty body.
 */
package com.bellevik.szkj.findjob.leftmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bellevik.szkj.findjob.R;

public class LeftMenuNewsActivity extends FragmentActivity {

	private void setupNews(){
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content);
		setupNews();
	}
}
