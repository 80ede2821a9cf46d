/*
 * Wraps the activity's window content so that a rightward drag can slide it off and close the
 * activity. attachToActivity must run first: it stores the activity that onTouchEvent finishes and
 * moves the content under this layout. onInterceptTouchEvent records the down point and claims a
 * move only when it is horizontal, rightward and over nothing that can scroll left. onTouchEvent
 * then scrolls this layout with the finger and, on release, either finishes the activity or snaps
 * back.
 */
package com.bellevik.szkj.findjob.frame;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Swipe-back wrapper: holds the activity's window content, and a rightward swipe over it drags
 * the content along and, past a third of the width, finishes the activity.
 */
public class SlidingFinishLinearLayout extends LinearLayout {
    private Activity activity;
    /**
     * Least travel in pixels before a move counts as a swipe, from the platform's scaled touch
     * slop for this display.
     */
    private final int touchSlop;
    /**
     * Down point of the current gesture in this layout's coordinates; it is used for the intercept
     * test, the scroll amount and the hit test.
     */
    private float downX;
    private float downY;

    public SlidingFinishLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the decor's content into this layout. Works before or after setContentView, since
     * the content frame stays the same view.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content must leave the decor before addView, since a view can have only one parent;
        // this layout is then added to the decor instead.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a mostly-horizontal move to the right, and only where nothing under the finger
            // can scroll back itself (a pager past its first page, for one).
            float dx = ev.getX() - downX;
            // With touchSlop 16, a move of dx 30, dy 10 is taken; dx 30, dy 40 is not, and neither
            // is dx 10.
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY)
                    && !canScrollLeft(this, (int) downX, (int) downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A negative scroll x moves the content right, and Math.max keeps a leftward finger
            // from moving it past 0; a finger 200 px right of downX gives scrollTo(-200, 0).
            scrollTo(-Math.max(0, (int) (ev.getX() - downX)), 0);
        } else if (ev.getAction() == MotionEvent.ACTION_UP && -getScrollX() > getWidth() / 3) {
            activity.finish();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel, or a release short of a third, puts the content back at once without
            // animation.
            scrollTo(0, 0);
        }
        return true;
    }

    /**
     * Walks the children from the last index (drawn on top) down and shifts the point into each
     * child's coordinates through this view's scroll and the child's left and top. Any hit child
     * that can scroll left blocks the swipe; after the children, the view itself is checked.
     */
    private boolean canScrollLeft(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + view.getScrollX() - child.getLeft();
                int childY = y + view.getScrollY() - child.getTop();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScrollLeft(child, childX, childY)) {
                    return true;
                }
            }
        }
        // A pager counts by its page, since its scroll position lags behind a tab tap while it slides.
        return view instanceof ViewPager ? ((ViewPager) view).getCurrentItem() > 0 : view.canScrollHorizontally(-1);
    }
}
