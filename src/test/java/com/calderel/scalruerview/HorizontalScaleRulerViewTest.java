/*
 * Checks the horizontal ruler set up with start value, minimum, maximum and step. Each drag is a
 * down, a move and an up at the same x, and the value moves one step for each tick crossed against
 * the drag direction, staying within the range.
 */
package com.calderel.scalruerview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HorizontalScaleRulerViewTest {

    private static void drag(HorizontalScaleRulerView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void dragLeftRaisesTheValueByOneStepPerTickAndStopsAtTheEnds() {
        HorizontalScaleRulerView view = new HorizontalScaleRulerView(ApplicationProvider.getApplicationContext());
        List<Float> values = new ArrayList<>();
        view.setValueChangeListener(values::add);
        // 100..4000 ml, 10 ml a tick; ticks are 8 px apart at density 1
        view.initViewParam(1500, 100, 4000, 10);
        assertEquals(1500f, view.getValue(), 0f);

        drag(view, 200, 200 - 3 * 8);
        assertEquals(1530f, view.getValue(), 0f);
        // 43 px right is five ticks and 3 px more, which does not reach another tick, so 1530 goes
        // down 50 to 1480.
        drag(view, 200, 200 + 5 * 8 + 3);
        assertEquals(1480f, view.getValue(), 0f);
        assertEquals(1480f, values.get(values.size() - 1), 0f);

        // A 100000 px drag right would go far below 100, so the value stops at the minimum;
        // setValue above the maximum is likewise held at 4000.
        drag(view, 0, 100000);
        assertEquals(100f, view.getValue(), 0f);
        view.setValue(9999);
        assertEquals(4000f, view.getValue(), 0f);
    }
}
