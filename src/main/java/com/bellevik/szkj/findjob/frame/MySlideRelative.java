/*
 * A RelativeLayout that takes all touch events away from its children while its linked DragLayout
 * is in any status other than Close, and closes that DragLayout when the finger lifts. When the
 * DragLayout is closed, it behaves as a normal RelativeLayout. setDragLayout must be called before
 * any touch arrives, since both handlers read the field.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MySlideRelative extends RelativeLayout {

    private DragLayout dragLayout;

    public MySlideRelative(Context context) {
        super(context);
    }

    public MySlideRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlideRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(dragLayout.getStatus() != DragLayout.Status.Close){  //如果当前打开页则拦截点击事件
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (dragLayout.getStatus() != DragLayout.Status.Close) {  //如果是打开页则让dragLayout处理，主要是处理关闭拖动事件
            if(event.getAction()==MotionEvent.ACTION_UP){
                dragLayout.close();
            }
        }else {
            return super.onTouchEvent(event);   //如果是关闭状态，则交给父类处理
        }
        // Returning true while open consumes the whole gesture, so children receive none of it.
        return true;

    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

}
