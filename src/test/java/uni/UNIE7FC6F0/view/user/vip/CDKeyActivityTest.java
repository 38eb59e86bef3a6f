/*
 * Builds the redeem-code screen and checks its hotline text: exactly one clickable span, covering
 * the last 12 characters. Clicking that span starts a dial intent with those 12 characters as the
 * tel: number.
 */
package uni.UNIE7FC6F0.view.user.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uni.UNIE7FC6F0.R;

/**
 * The redeem-code screen opens as the VIP page starts it; the last 12 characters of the hotline
 * line are the call link, which opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class CDKeyActivityTest {

    @Test
    public void opensWithTheHotlineNumberAsCallLink() {
        CDKeyActivity page = Robolectric.buildActivity(CDKeyActivity.class).setup().get();
        TextView tel = page.findViewById(R.id.tv_tel);
        Spanned text = (Spanned) tel.getText();
        // Collects every clickable span across the whole text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        assertEquals(1, links.length);
        // For a 30-character text, the span must run from 18 to 30.
        assertEquals(text.length() - 12, text.getSpanStart(links[0]));
        assertEquals(text.length(), text.getSpanEnd(links[0]));

        // Clicks the span with the TextView as the widget; the started intent is recorded on the
        // activity's shadow.
        links[0].onClick(tel);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is exactly the covered 12 characters.
        assertEquals("tel:" + text.subSequence(text.length() - 12, text.length()), dial.getDataString());
    }
}
