/*
 * Splash screen that plays the welcome animation on the splash image; when it ends, it opens
 * LeftMenuActivity and finishes itself. The activity listens to its own animation, and only the
 * end callback acts.
 */
package com.bellevik.szkj.findjob.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.leftmenu.LeftMenuActivity;

public class WelcomActivity extends Activity implements Animation.AnimationListener {
	private ImageView splashImage;
	private Animation animation;

	private Session uiHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		uiHelper = new Session(this);
		splashImage = (ImageView) findViewById(R.id.splashimage);
		animation = AnimationUtils.loadAnimation(this,
				R.animator.welcome_anim); // 加载动画
		// Fill-after keeps the image at the animation's final frame instead of snapping back
		// before the next screen appears.
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		splashImage.setAnimation(animation);
		// The listener is attached to the animation; onAnimationEnd is this screen's only route to
		// the next screen.
		animation.setAnimationListener(this);

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		uiHelper.startActivity(LeftMenuActivity.class);
		finish(); // 结束当前activity
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
