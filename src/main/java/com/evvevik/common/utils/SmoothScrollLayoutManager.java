/*
 * Linear RecyclerView layout manager that replaces the default smooth scroll with a slower scroll
 * at a fixed rate; everything else is inherited.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //设置平滑滚动的速度
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, which works out to 1000 ms per inch: at 480 dpi this is
                // about 2.08 ms, so a 960-pixel scroll takes about 2 seconds, 40 times slower than
                // the library's default of 25 ms per inch.
                return 1000f / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
