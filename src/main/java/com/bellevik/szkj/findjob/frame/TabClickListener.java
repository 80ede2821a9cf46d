/*
 * Click handler bound to one tab's position at construction; a click sets SlidingTab's ViewPager
 * to that page and nothing else.
 */
package com.bellevik.szkj.findjob.frame;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final SlidingTab slidingTab;
    final int position;

    TabClickListener(SlidingTab slidingTab, int position){
        this.slidingTab = slidingTab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        slidingTab.viewPager.setCurrentItem(position);
    }
}
