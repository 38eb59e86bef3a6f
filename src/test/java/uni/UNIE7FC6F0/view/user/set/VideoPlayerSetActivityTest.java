/*
 * Checks that the video playback page's two radio buttons, Wi-Fi only and Wi-Fi plus mobile data,
 * exclude each other, and that each click stores play type 1 or 2. A second page built afterwards
 * must show the stored choice as checked. Nothing resets the preference between the two builds, so
 * the second page reads what the clicks on the first one wrote.
 */
package uni.UNIE7FC6F0.view.user.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.evvevik.common.utils.PreferenceManager;

import uni.UNIE7FC6F0.R;

/**
 * The video playback setting: "Wi-Fi only" (1) and "Wi-Fi and mobile data" (2) exclude each other,
 * the one picked last is stored and shows checked when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerSetActivityTest {

    /**
     * Each call builds a fresh activity through resume, so the stored play type is read again.
     */
    private VideoPlayerSetActivity open() {
        return Robolectric.buildActivity(VideoPlayerSetActivity.class).setup().get();
    }

    @Test
    public void pickedNetworkIsStoredAndShownAgain() {
        VideoPlayerSetActivity page = open();
        RadioButton wifi = page.findViewById(R.id.wifi_check);
        RadioButton mobile = page.findViewById(R.id.wifi_4g_check);

        // Clicking a radio button checks it, and its group unchecks the other.
        mobile.performClick();
        assertTrue(mobile.isChecked());
        assertFalse(wifi.isChecked());
        assertEquals(2, PreferenceManager.getInstance().getUserPreferences().getPlayType());

        wifi.performClick();
        assertFalse(mobile.isChecked());
        assertEquals(1, PreferenceManager.getInstance().getUserPreferences().getPlayType());

        // The last click was Wi-Fi, so the new page must show Wi-Fi checked.
        VideoPlayerSetActivity again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.wifi_check)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.wifi_4g_check)).isChecked());
    }
}
