/*
 * First-run guide. On create it reads firstUser from the welcome.xml preferences and, if it is
 * already set, forwards to WelcomActivity and finishes. Otherwise it builds one center-cropped
 * ImageView per drawable in imageResIds and gives the last one a SlideFinishListener. It then
 * initializes JPush and attaches a SlideImagePagerAdapter over the pages.
 */
package com.bellevik.szkj.findjob.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bellevik.szkj.findjob.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomImageSlideActivity extends Activity {
	int[] imageResIds = { R.drawable.guide_page1, R.drawable.guide_page2,
			R.drawable.guide_page3, R.drawable.guide_page4 };

	SharedPreferences preferences;

	List<ImageView> pages;

	private ViewPager viewPager;

	private void checkFirstUser() {
		preferences = getSharedPreferences("welcome.xml", MODE_PRIVATE);
		// Defaults to false, so a fresh install shows the guide until SlideFinishListener stores
		// true.
		boolean firstUser = preferences.getBoolean("firstUser", false);
		if (firstUser) {
			Intent splashIntent = new Intent(this, WelcomActivity.class); // 进入首页
			startActivity(splashIntent);
			finish(); // 结束当前activity
		}
	}

	private void initPages() {
		pages = new ArrayList<ImageView>();
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView view = new ImageView(this);
			view.setImageResource(imageResIds[i]);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Only the last page reacts to taps; with four drawables that is index 3.
			if (i == imageResIds.length - 1) {
				view.setOnClickListener(new SlideFinishListener(this));
			}
			pages.add(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		// finish does not stop onCreate, so the pages, JPush and the adapter are still set up
		// after forwarding.
		checkFirstUser();
		initPages();

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		viewPager = (ViewPager) findViewById(R.id.pages);
		viewPager.setAdapter(new SlideImagePagerAdapter(this));
	}
}
