/*
 * Lays a rating bar out at 250 by 40 px and feeds it ACTION_UP events. The star under the touch's
 * x becomes the rating, and the listener gets that rating and the star's zero-based position. A
 * touch past the right end gives the top rating, and a disabled bar ignores touches.
 */
package com.telnelor.ratingbar;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtRatingBarTest {

    @Test
    public void aTouchRatesTheStarUnderTheFingerOnlyWhileEnabled() {
        DtRatingBar bar = new DtRatingBar(ApplicationProvider.getApplicationContext());
        bar.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 250, 40);
        int[] reported = {-1, -1};
        bar.setOnRatingChangeListener((rating, position) -> {
            reported[0] = (int) rating;
            reported[1] = position;
        });

        // five stars of 50 px: x 120 is on the third
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 20, 0));
        assertEquals(3f, bar.getRating(), 0f);
        assertEquals(3, reported[0]);
        // The position is zero-based: the third star reports 2.
        assertEquals(2, reported[1]);

        // x 400 lies past the 250 px width.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 20, 0));
        assertEquals(5f, bar.getRating(), 0f);

        bar.setEnabled(false);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0));
        assertEquals(5f, bar.getRating(), 0f);
    }
}
