/*
 * Horizontal strip whose tabs are built once from a ViewPager adapter's titles by setViewPager,
 * which also attaches SlidingTabPageListener, TabClickListener and SlidingTabLayoutListener, each
 * holding a reference back to this strip. currentPage and positionOffset, read by onDraw, and
 * selectedPage, read by updateTabs, are package-private so those classes can reach them.
 * updateTabs recolours the tab text, updateIndicator scrolls the strip, and onDraw paints the bar
 * on every draw.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab per page, and an indicator under the current page.
 */
public class SlidingTab extends HorizontalScrollView {
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageListener;
    LinearLayout tabContainer;
    int currentPage;
    int selectedPage;
    float positionOffset;
    private final Paint indicatorPaint = new Paint();

    public SlidingTab(Context context) {
        this(context, null);
    }

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container across the full width, so the weighted tabs
        // can share it.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF1E88E5);
    }

    /**
     * The pager must already have its adapter: the tabs are built from its titles.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new SlidingTabPageListener(this));
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Each click listener carries its own page index i.
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 splits the strip equally, e.g. 4 tabs on a 1080 px strip get
            // 270 px each.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The highlight starts on the pager's current page.
        selectedPage = viewPager.getCurrentItem();
        updateTabs();
        getViewTreeObserver().addOnGlobalLayoutListener(new SlidingTabLayoutListener(this));
    }

    void updateTabs() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == selectedPage ? 0xFF1E88E5 : 0xFF666666);
        }
    }

    /**
     * Scrolls the strip to the tab's left plus offsetPx, so the current tab stays in view.
     */
    void updateIndicator(int position, int offsetPx) {
        // Tab at left 540 with offsetPx 100 scrolls to x 640; HorizontalScrollView clamps the
        // value to its scroll range.
        scrollTo(tabContainer.getChildAt(position).getLeft() + offsetPx, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The indicator sits under the current tab, moved on by positionOffset of its width.
        View tab = tabContainer.getChildAt(currentPage);
        // Tab at left 270, width 270 and positionOffset 0.5 puts the bar from 405 to 675; its
        // height is 3 dp at the bottom edge, which is 9 px at density 3.
        float left = tab.getLeft() + tab.getWidth() * positionOffset;
        canvas.drawRect(left, getHeight() - 3 * getResources().getDisplayMetrics().density,
                left + tab.getWidth(), getHeight(), indicatorPaint);
    }
}
