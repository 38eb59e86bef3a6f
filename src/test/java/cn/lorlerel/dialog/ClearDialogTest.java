/*
 * Checks that a ClearDialog built with a content text and an affirm label shows both in its views,
 * and that each button calls its listener method and dismisses the dialog. Both calls are logged
 * in order into one builder.
 */
package cn.lorlerel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lorlerel.R;
import cn.lorlerel.interfaces.DialogOnclickListener;

@RunWith(RobolectricTestRunner.class)
public class ClearDialogTest {

    @Test
    public void confirmAndCancelCallTheListenerAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends a marker, so comparing the whole string at the end proves each
        // fired once and in which order.
        StringBuilder calls = new StringBuilder();
        DialogOnclickListener listener = new DialogOnclickListener() {
            @Override
            public void Cancel() {
                calls.append("cancel;");
            }

            @Override
            public void Affirm() {
                calls.append("affirm;");
            }
        };
        ClearDialog dialog = new ClearDialog.Builder(activity).setContent("清除缓存?").setAffirm("清除").build(listener);
        dialog.show();
        assertEquals("清除缓存?", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("清除", ((TextView) dialog.findViewById(R.id.clear_tv)).getText().toString());

        dialog.findViewById(R.id.clear_tv).performClick();
        assertFalse(dialog.isShowing());
        // The confirm click closed the dialog, so it is shown again before the cancel button is
        // tried.
        dialog.show();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("affirm;cancel;", calls.toString());
    }
}
