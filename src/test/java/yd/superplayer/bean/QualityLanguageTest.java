/*
 * Definition codes are mapped to localized labels here. "xld" must give its own label, not the one
 * for the "ld" it contains. A "_540" suffix is kept, upper case "FHD" matches, and an unknown code
 * gives null. QualityItem names the "8K" code with the od label when passed false.
 */
package yd.superplayer.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yd.superplayer.R;

@RunWith(RobolectricTestRunner.class)
public class QualityLanguageTest {

    @Test
    public void mtsCodesMatchTheLongerTokenFirstAndKeepTheNumberSuffix() {
        Context c = ApplicationProvider.getApplicationContext();
        assertEquals(c.getString(R.string.alivc_mts_xld_definition), QualityLanguage.getMtsLanguage(c, "xld"));
        assertEquals(c.getString(R.string.alivc_mts_ld_definition) + "_540", QualityLanguage.getMtsLanguage(c, "ld_540"));
        assertEquals(c.getString(R.string.alivc_mts_fhd_definition), QualityLanguage.getMtsLanguage(c, "FHD"));
        assertNull(QualityLanguage.getMtsLanguage(c, "abc"));
        assertEquals(c.getString(R.string.alivc_od_definition), QualityItem.getItem(c, "8K", false).getName());
    }
}
