/*
 * Drives the picker library's time dialog to check what setLimitTimeByRangDate does to the hour
 * and minute wheels. Each pick builds a picker with only hour, minute and second wheels and a
 * range of 00:00 to 08:00 on one day. It opens at a given time, clicks the submit button found by
 * its label, and returns the date the select callback received.
 */
package com.bigkoo.pickerview.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    /**
     * Builds a calendar on one fixed day with seconds and milliseconds zeroed, so bounds and open
     * times differ only in hour and minute.
     */
    private static Calendar time(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 6, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string; it
     * returns null when none matches, so a missing label fails at the click.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows a custom-duration picker (hours, minutes, seconds) opened at 'open' and submits it. */
    private static Calendar pick(Activity activity, boolean limit, Calendar open) {
        // A one-element array lets the lambda hand the picked date out, since a captured local
        // must be effectively final.
        Date[] picked = new Date[1];
        TimePickerView picker = new TimePickerBuilder(activity, (date, v) -> picked[0] = date)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setRangDate(time(0, 0), time(8, 0))
                .setLimitTimeByRangDate(limit)
                .setDate(open)
                .build();
        picker.show();
        // The picker's views sit in the most recent dialog, so the button is searched from that
        // dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        Calendar c = Calendar.getInstance();
        c.setTime(picked[0]);
        return c;
    }

    @Test
    public void limitedWheelsKeepTheTimeWithinTheRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The custom training duration is capped at eight hours: 09:30 opens as 08:00.
        Calendar capped = pick(activity, true, time(9, 30));
        assertEquals(8, capped.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, capped.get(Calendar.MINUTE));
        // Inside the range the time is kept.
        Calendar inside = pick(activity, true, time(1, 25));
        assertEquals(1, inside.get(Calendar.HOUR_OF_DAY));
        assertEquals(25, inside.get(Calendar.MINUTE));
        // Without the limit the time wheels run the whole day.
        assertEquals(9, pick(activity, false, time(9, 30)).get(Calendar.HOUR_OF_DAY));
    }
}
