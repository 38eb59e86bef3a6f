/*
 * A ViewPager whose touch paging is off by default and can be switched on with setIsCanScroll.
 * Even when on, it swallows rightward drags, and while page index 1 is showing it turns scrolling
 * off again on every event.
 */
package com.evvevik.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewConflictPager extends ViewPager {

    private boolean isCanScroll=false;

    public ViewConflictPager(Context context) {
        super(context);
    }

    public ViewConflictPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float moveX,startX;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before each event is handled, so a setIsCanScroll(true) made while page 1
        // shows is undone by the next touch.
        if(getCurrentItem() == 1){
            isCanScroll =false;
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:

                break;
        }
        // Always false, so the pager never takes a gesture away from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isCanScroll){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    startX=ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // startX moves to the current x each time, so moveX is the change since the
                    // previous event. For example, startX 100 and x 130 give 30, which is positive
                    // and is consumed without paging.
                    moveX=ev.getX()-startX;
                    startX=ev.getX();
                    if(moveX>0) {
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(ev);
        }
        // With scrolling off every event is claimed, but none reaches ViewPager, so no paging
        // happens.
        return true;
    }

    public void setIsCanScroll(boolean canScroll){
        isCanScroll =canScroll;
    }
}
