/*
 * Two-panel sliding layout driven by a ViewDragHelper. Touches that this layout intercepts, or
 * that reach it, go to the helper, and its DragLayoutCallback moves the front panel and reports
 * the new left edge through onOffsetChanged. The package-private fields (offset, maxOffset, width,
 * height, enabled and the three views) are shared with that callback and with DragGestureListener,
 * which answers whether a gesture is horizontal. open and close start a smooth slide and hand it
 * to settleStep, which reposts itself each frame. A DragListener must be set before the panel
 * first moves, since onOffsetChanged calls it without a null check.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Sliding drawer. Child 0 is the menu panel, which stays put; child 1 is the front panel, which
 * slides right by offset (0 to maxOffset) to show the menu. DragLayoutCallback names them by what
 * it does with them: the panel it moves is menuView (child 1), and the one it lays back at 0 is
 * contentView (child 0). dragView moves along only when enabled, which nothing sets.
 */
public class DragLayout extends FrameLayout {
    public enum Status { Drag, Open, Close }

    private final ViewDragHelper dragHelper;
    private final GestureDetectorCompat gestureDetector;
    private DragListener dragListener;
    /**
     * Starts Close, matching an offset of 0.
     */
    private Status status = Status.Close;
    /**
     * Front panel's left edge in pixels; onLayout reads it, so a relayout keeps the panel where it
     * was dragged.
     */
    int offset;
    int maxOffset;
    int width;
    int height;
    boolean enabled;
    View dragView;
    View menuView;
    View contentView;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragLayoutCallback(this));
        gestureDetector = new GestureDetectorCompat(context, new DragGestureListener(this));
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        // Both panels take the touch-down, so a drag reaches this layout only through
        // onInterceptTouchEvent, where a mostly vertical one is left to the children.
        contentView.setClickable(true);
        menuView.setClickable(true);
        // Only a MySlideRelative front panel is given a link back to this layout.
        if (menuView instanceof MySlideRelative) {
            ((MySlideRelative) menuView).setDragLayout(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The cast truncates: width 1080 gives 648, and width 1001 gives 600 (600.6 cut down).
        maxOffset = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child 0 is always laid out at 0 with the full size, and only child 1 follows offset;
        // both take width and height from onSizeChanged rather than the given bounds.
        contentView.layout(0, 0, width, height);
        menuView.layout(offset, 0, offset + width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event; only a mostly-horizontal drag is taken over, and
        // a capture made for a mostly vertical one is dropped so the next move starts afresh.
        boolean horizontal = gestureDetector.onTouchEvent(ev);
        boolean dragging = dragHelper.shouldInterceptTouchEvent(ev);
        if (dragging && !horizontal && ev.getAction() == MotionEvent.ACTION_MOVE) {
            dragHelper.abort();
        }
        return dragging && horizontal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always returns true, so the helper keeps getting the rest of the gesture after the down
        // event.
        return true;
    }

    /**
     * Moves the slide on by one frame and asks for the next until it has settled.
     */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // continueSettling(true) moves the view one step and returns true while steps remain;
            // posting on the animation frame keeps the steps in time with the display.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(DragLayout.this, this);
            }
        }
    };

    public Status getStatus() {
        return status;
    }

    public void open() {
        // smoothSlideViewTo returns false when the panel is already there, and then nothing is
        // posted.
        if (dragHelper.smoothSlideViewTo(menuView, maxOffset, 0)) {
            ViewCompat.postOnAnimation(this, settleStep);
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(menuView, 0, 0)) {
            ViewCompat.postOnAnimation(this, settleStep);
        }
    }

    /**
     * Tells the listener the drag percent, then open or close when the status has just become so.
     */
    void onOffsetChanged(int offset) {
        Status last = status;
        // With maxOffset 648, offset 0 is Close, 648 is Open and 300 is Drag; any value in between
        // is Drag, so a slide that stops short stays Drag.
        status = offset == 0 ? Status.Close : offset == maxOffset ? Status.Open : Status.Drag;
        // The fraction runs from 0 to 1, e.g. 324/648 gives 0.5. Before the first onSizeChanged
        // maxOffset is 0, and the float division then gives NaN or infinity.
        dragListener.drag(offset / (float) maxOffset);
        // Open and close fire once per arrival, not on every frame spent there, because the
        // previous status is compared first.
        if (status != last && status == Status.Open) {
            dragListener.open();
        } else if (status != last && status == Status.Close) {
            dragListener.close();
        }
    }
}
