/*
 * Gesture callback for DragLayout that treats a scroll as a drag only when its horizontal distance
 * is at least its vertical distance; ties count as horizontal.
 */
package com.bellevik.szkj.findjob.frame;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DragLayout dragLayout;

    DragGestureListener(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 如果y轴值大于x轴，则不触发拖动事件
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            return false;
        } else {
            return true;
        }
    }
}
