/*
 * Checks the MMKV class of this package after initialize. The default instance stores a string, a
 * boolean, an int, a byte array and a Bundle, and defaultMMKV() reads each back. The string can
 * also be read from the SharedPreferences file named mmkv.default. A read with the wrong type
 * yields the caller's default, and removing a key leaves decodeString null and contains false.
 */
package com.tencent.mmkv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMKVTest {

    @Test
    public void valuesWrittenAreReadBackFromTheSharedPreferencesFile() {
        Context context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
        MMKV mmkv = MMKV.defaultMMKV();

        mmkv.encode("MMKV_USER", "{\"id\":1}");
        mmkv.encode("MMKV_VIDEO_FULL", true);
        mmkv.putInt("count", 3);
        mmkv.putBytes("raw", new byte[]{1, 2, 3});
        Bundle bundle = new Bundle();
        bundle.putString("target", "00:30:00");
        // A Bundle is Parcelable; decodeParcelable is given its class to read it back.
        mmkv.encode("parcel", bundle);

        // the same data is in the SharedPreferences file behind the default instance
        assertEquals("{\"id\":1}", context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getString("MMKV_USER", null));
        assertTrue(MMKV.defaultMMKV().decodeBool("MMKV_VIDEO_FULL", false));
        assertEquals(3, MMKV.defaultMMKV().getInt("count", 0));
        assertArrayEquals(new byte[]{1, 2, 3}, MMKV.defaultMMKV().getBytes("raw", null));
        assertEquals("00:30:00", MMKV.defaultMMKV().decodeParcelable("parcel", Bundle.class).getString("target"));
        // a value read with another type gives the default, as MMKV does
        assertEquals(7, mmkv.getInt("MMKV_USER", 7));

        mmkv.removeValueForKey("MMKV_USER");
        assertNull(mmkv.decodeString("MMKV_USER"));
        assertEquals("", mmkv.decodeString("MMKV_USER", ""));
        assertFalse(mmkv.contains("MMKV_USER"));
    }
}
