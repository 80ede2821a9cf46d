package com.bellevik.szkj.findjob.frame;

import android.support.v4.view.eb;

class SlidingTabPageListener implements eb {
    final SlidingTab slidingTab;

    SlidingTabPageListener(SlidingTab slidingTab){
        this.slidingTab = slidingTab;
    }

    @Override
    public void a(int i) {
        // Stored, and tabs redrawn, before the outer listener is told.
        slidingTab.selectedPage = i;
        slidingTab.updateTabs();
        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.a(i);
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // 更新当前view的index和偏移
        slidingTab.currentPage = position;
        slidingTab.positionOffset = positionOffset;
        // The indicator shift is tab width times offset: a 200 px tab at 0.5 moves it 100 px. The
        // tab at position must exist in tabContainer.
        slidingTab.updateIndicator(position, (int) (slidingTab.tabContainer.getChildAt(position).getWidth() * positionOffset));
        slidingTab.invalidate();

        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void b(int i) {
        // 0 表示滚动已停止
        if (i == 0) {
            // 更新滚动条的位置
            slidingTab.updateIndicator(slidingTab.viewPager.getCurrentItem(), 0);
        }
        // Forwarded whether or not the indicator was reset.
        if (slidingTab.pageListener != null) {
            slidingTab.pageListener.b(i);
        }
    }
}
