/*
 * An EditText that keeps a clear icon in its right compound-drawable slot and empties its text
 * when a finger lifts inside that slot. The icon is read once in init and then hidden at once.
 * After that, setClearDrawableVisible shows or hides it. init also registers a focus listener and
 * a text watcher, and each one is given this view. createShakeAnimation builds a small
 * back-and-forth translation for the field.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class MyClearText extends EditText {

    private Drawable  clearIcon;


    public MyClearText(Context context) {
        super(context);
        init();
    }




    public MyClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();


    }


    public MyClearText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Reads the right drawable set in XML before it is hidden below; if none was set,
        // clearIcon is null and showing it later changes nothing.
        clearIcon = getCompoundDrawables()[2];      //getCompoundDrawables() 方法返回左、上、右、下四个Drawable对象的数组
       setOnFocusChangeListener(new ClearTextFocusListener(this));

        addTextChangedListener(new ClearTextWatcher(this));

        setClearDrawableVisible(false);
    }
    boolean focused;


    /**
     * Moves up to 10 px right and down; CycleInterpolator(cycles) swings the 1000 ms run back and
     * forth that many times, e.g. 5 swings of 200 ms each.
     */
    public Animation createShakeAnimation(int cycles){
        TranslateAnimation  translateAnimation =new TranslateAnimation(0,10,0,10);

        CycleInterpolator cycleInterpolator=new CycleInterpolator(cycles);
        translateAnimation.setInterpolator(cycleInterpolator);

        translateAnimation.setDuration(1000);
        return   translateAnimation;
    }

    public void setShakeAnimation(){
        this.setAnimation(createShakeAnimation(5));
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // The hit zone is the band that holds the right drawable: with width 300,
                // paddingRight 10 and total right padding 50, an x between 250 and 290 clears.
                // With no right drawable both bounds are equal, so nothing clears.
                boolean touchable=event.getX()>(getWidth()-getTotalPaddingRight())&&event.getX()<(getWidth()-getPaddingRight());
                if (touchable){
                    this.setText("");
                }
                break;

        }
        // The event still goes to EditText, so cursor and focus handling run even after a clear.
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean visable){
        Drawable rightDrawable=visable?clearIcon:null;
        // Left, top and bottom drawables are read back and passed through, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],rightDrawable,getCompoundDrawables()[3]);
    }
}
