/*
 * One-shot layout listener: on the first global layout it unregisters itself, then syncs
 * SlidingTab's currentPage with the ViewPager and places the indicator there with no offset.
 */
package com.bellevik.szkj.findjob.frame;

import android.view.ViewTreeObserver;

class SlidingTabLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final SlidingTab slidingTab;

    SlidingTabLayoutListener(SlidingTab slidingTab) {
        this.slidingTab = slidingTab;
    }

    @Override
    public void onGlobalLayout() {
        slidingTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        slidingTab.currentPage = slidingTab.viewPager.getCurrentItem();
        slidingTab.updateIndicator(slidingTab.currentPage, 0);
    }
}
