/*
 * Starts the free-training target page with a target type and a current value, and checks which
 * entries close the page with a result. The numbers exercised are a count of 49 versus 120, a
 * distance of 500.5 versus 12, and a zero for type "21". A start with no extras should close the
 * page at once.
 */
package uni.UNIE7FC6F0.view.equipment.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import uni.UNIE7FC6F0.R;

/**
 * The target page of free training: a count target of at least 50 comes back whole, a distance
 * is split at the dot, capped at 500 km and comes back with two decimals; without its extras the
 * page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetEditextActivityTest {

    /**
     * Extras are added only when type is non-null: "param" holds the target type and "param1"
     * holds the current value.
     */
    private TargetEditextActivity start(String type, String num) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TargetEditextActivity.class);
        if (type != null) intent.putExtra("param", type).putExtra("param1", num);
        return Robolectric.buildActivity(TargetEditextActivity.class, intent).setup().get();
    }

    /**
     * Fills the whole-number and fraction fields, then taps confirm, so every call is a fresh
     * attempt with both fields replaced.
     */
    private void enter(TargetEditextActivity page, String integer, String fraction) {
        ((EditText) page.findViewById(R.id.et_num)).setText(integer);
        ((EditText) page.findViewById(R.id.et_float)).setText(fraction);
        page.findViewById(R.id.tv_affirm).performClick();
    }

    @Test
    public void countTargetNeedsFiftyAndComesBackWhole() {
        // Type "10" starting at 49: confirming the untouched value leaves the page open.
        TargetEditextActivity page = start("10", "49");
        page.findViewById(R.id.tv_affirm).performClick();
        assertFalse(page.isFinishing());

        enter(page, "120", "");
        assertTrue(page.isFinishing());
        ShadowActivity shadow = shadowOf(page);
        // An accepted target finishes the page with result code 901 and the entered text in
        // "param".
        assertEquals(901, shadow.getResultCode());
        assertEquals("120", shadow.getResultIntent().getStringExtra("param"));
    }

    @Test
    public void distanceIsSplitAtTheDotAndCappedAt500() {
        // The starting value 5.25 is shown split into 5 and 25 across the two fields.
        TargetEditextActivity page = start("1", "5.25");
        assertEquals("5", ((EditText) page.findViewById(R.id.et_num)).getText().toString());
        assertEquals("25", ((EditText) page.findViewById(R.id.et_float)).getText().toString());

        // 500.5 is over the 500 cap, so the page stays open.
        enter(page, "500", "5");
        assertFalse(page.isFinishing());

        enter(page, "12", "");
        assertTrue(page.isFinishing());
        // An empty fraction is returned padded to two decimals: 12 comes back as "12.00".
        assertEquals("12.00", shadowOf(page).getResultIntent().getStringExtra("param"));
    }

    @Test
    public void aZeroLapTargetIsRefused() {
        // Type "21" with a typed 0 is refused, and the page stays open.
        TargetEditextActivity page = start("21", "10");
        enter(page, "0", "");
        assertFalse(page.isFinishing());
    }

    @Test
    public void withoutExtrasThePageCloses() {
        assertTrue(start(null, null).isFinishing());
    }
}
