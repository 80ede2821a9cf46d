/*
 * ViewDragHelper callback that turns drags of DragLayout's menuView or contentView into one shared
 * offset, kept within 0..maxOffset. Each position change lays out the views from that offset and
 * reports it through onOffsetChanged. On release, the fling direction decides open or close, or,
 * with no fling, the offset's share of maxOffset.
 */
package com.bellevik.szkj.findjob.frame;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragLayoutCallback extends ViewDragHelper.Callback {
    final DragLayout dragLayout;

    DragLayoutCallback(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Any child may be captured for dragging.
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // 限定移动范围
        if (dragLayout.offset + dx < 0) {
            left = 0;
        } else if (dragLayout.offset + dx > dragLayout.maxOffset) {
            left = dragLayout.maxOffset;
        }
        return left;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // 获取新的offset值
        if (changedView == dragLayout.menuView) {
            dragLayout.offset = left;
        } else {
            dragLayout.offset += left;
        }
        // 再次限定offset
        if (dragLayout.offset < 0) {
            dragLayout.offset = 0;
        } else if (dragLayout.offset > dragLayout.maxOffset) {
            dragLayout.offset = dragLayout.maxOffset;
        }

        // 如果允许拖动才拖
        if (dragLayout.enabled) {
            // 移动dragView
            dragLayout.dragView.layout(dragLayout.offset, 0, dragLayout.offset + dragLayout.width, dragLayout.height);
        }

        // 如果是contentView拖动
        if (changedView == dragLayout.contentView) {
            // 让contentView归位
            dragLayout.contentView.layout(0, 0, dragLayout.width, dragLayout.height);
            // menuView需要跟着变化
            dragLayout.menuView.layout(dragLayout.offset, 0, dragLayout.offset + dragLayout.width, dragLayout.height);
        }

        dragLayout.onOffsetChanged(dragLayout.offset);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // 如果是向右的手势就开
        if (xvel > 0) {
            dragLayout.open();
        }
        // 如果是向左的手势就关
        else if (xvel < 0) {
            dragLayout.close();
        }
        // 其它情况根据偏移大小决定
        else {
            // menuView偏移超过30%、contentView偏移超过70%都算打开
            if (releasedChild == dragLayout.menuView && dragLayout.offset > dragLayout.maxOffset * 0.3) {
                dragLayout.open();
            } else if (releasedChild == dragLayout.contentView && dragLayout.offset > dragLayout.maxOffset * 0.7) {
                dragLayout.open();
            }
            // 否则关闭
            else {
                dragLayout.close();
            }
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A nonzero range lets the helper treat horizontal drags as possible.
        return dragLayout.width;
    }
}
