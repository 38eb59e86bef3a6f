package com.evvevik.course.powertest;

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
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            /**
             * Calculates the time in milliseconds needed to scroll one pixel.
             *
             * @param displayMetrics Used to calculate the pixel density.
             * @return The milliseconds needed to scroll one pixel.
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, so one inch of scroll always takes 1000 ms whatever the
                // density. At 160 dpi that is 6.25 ms per pixel, and at 480 dpi about 2.08 ms.
                return 1000f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before the scroller starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
