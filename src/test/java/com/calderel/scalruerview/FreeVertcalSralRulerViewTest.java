/*
 * Checks the vertical ruler that turns scrolling into an index into its string rows and reports it
 * through the value listener. The view is measured and laid out at 300 by 600 px, and the
 * listener's last value is captured in a one-element array.
 */
package com.calderel.scalruerview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeVertcalSralRulerViewTest {

    @Test
    public void rowUnderTheMiddleFollowsTheScrollAndStopsAtTheLastRow() {
        FreeVertcalSralRulerView view = new FreeVertcalSralRulerView(ApplicationProvider.getApplicationContext());
        int[] value = {-1};
        view.setValueChangeListener(v -> value[0] = v);
        String[] data = {"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "60"};
        view.setDate(data, 0);
        // 12 rows over 600 px: 50 px a row
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 600);

        // Jumping to row 4 reports 4 through the listener without any touch.
        view.setScrollValue(4);
        assertEquals(4, value[0]);

        // a finger moving up 70 px goes on 1.4 rows, rounded to the nearest
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 230, 0));
        assertEquals(5, value[0]);
        // Moving to y = -2000 would pass the last row, so the index stops at 11, the twelfth row.
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, -2000, 0));
        assertEquals(11, value[0]);
    }

    @Test
    public void startValueSurvivesLayoutAndLiftingTheFingerKeepsTheRow() {
        FreeVertcalSralRulerView view = new FreeVertcalSralRulerView(ApplicationProvider.getApplicationContext());
        int[] value = {-1};
        view.setValueChangeListener(v -> value[0] = v);
        // The start index 3 is set before measure and layout, and the first move counts from it,
        // so layout does not reset it.
        view.setDate(new String[]{"0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "60"}, 3);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 600);

        // one row (50 px) up from the start value 3, then the finger is lifted where it is
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, 250, 0));
        assertEquals(4, value[0]);
        // Lifting at the same y as the last move leaves row 4 selected.
        view.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, 250, 0));
        assertEquals(4, value[0]);
    }
}
