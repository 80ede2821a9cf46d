/*
 * Passes ViewPager page events on to SlidingTab. Selection records the page and refreshes the
 * tabs. Scrolling moves the indicator by the current tab's width times the scroll fraction, and
 * going idle snaps it to the current item. Each event is then forwarded to SlidingTab's optional
 * pageListener.
 */
package com.bellevik.szkj.findjob.frame;

import android.support.v4.view.ViewPager;

class SlidingTabPageListener implements ViewPager.OnPageChangeListener {
    final SlidingTab slidingTab;

    SlidingTabPageListener(SlidingTab slidingTab){
        this.slidingTab = slidingTab;
    }

    @Override
    public void onPageSelected(int i) {
        slidingTab.selectedPage = i;
        slidingTab.updateTabs();
        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.onPageSelected(i);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 更新当前view的index和偏移
        slidingTab.currentPage = position;
        slidingTab.positionOffset = positionOffset;
        // E.g. a 200-pixel tab at offset 0.25 shifts the indicator 50 pixels; getChildAt(position)
        // needs a tab view for every page index.
        slidingTab.updateIndicator(position, (int) (slidingTab.tabContainer.getChildAt(position).getWidth() * positionOffset));
        slidingTab.invalidate();

        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 表示滚动已停止
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 更新滚动条的位置
            slidingTab.updateIndicator(slidingTab.viewPager.getCurrentItem(), 0);
        }
        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.onPageScrollStateChanged(state);
        }
    }
}
