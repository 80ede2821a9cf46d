/*
 * Feeds the welcome guide's ViewPager with the ImageViews prebuilt in
 * WelcomImageSlideActivity.pages, adding a page to the container when asked and removing it when
 * destroyed.
 */
package com.bellevik.szkj.findjob.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class SlideImagePagerAdapter extends PagerAdapter {
	final WelcomImageSlideActivity activity;

	SlideImagePagerAdapter(WelcomImageSlideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes from imageResIds; it matches the size of pages because initPages builds
		// one view per id.
		return activity.imageResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is returned as its own key object, so identity comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
