/*
 * Handles a tap on the last guide page. It opens LeftMenuActivity and saves firstUser as true, so
 * WelcomImageSlideActivity skips the guide on later launches, then finishes the guide.
 */
package com.bellevik.szkj.findjob.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bellevik.szkj.findjob.leftmenu.LeftMenuActivity;

class SlideFinishListener implements android.view.View.OnClickListener {
	final WelcomImageSlideActivity activity;

	SlideFinishListener(WelcomImageSlideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent splashIntent = new Intent(activity, LeftMenuActivity.class); // 进入首页
		activity.startActivity(splashIntent);

		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putBoolean("firstUser", true);
		// commit writes synchronously, so the flag is stored before the activity finishes.
		editor.commit();
		activity.finish(); // 结束当前activity
	}
}
