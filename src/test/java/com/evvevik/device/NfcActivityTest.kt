/*
 * Builds and creates the NFC screen under Robolectric, reads its private pending intent by
 * reflection and checks that the intent carries the mutable flag.
 */
package com.evvevik.device

import android.app.PendingIntent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NfcActivityTest {

    @Test
    fun theForegroundDispatchIntentIsMutableSoTheSystemCanAddTheTag() {
        val nfc = Robolectric.buildActivity(NfcActivity::class.java).create().get()
        val pending = NfcActivity::class.java.getDeclaredField("pendingIntent").apply { isAccessible = true }.get(nfc) as PendingIntent
        // The mask passes whenever the mutable bit is set, whatever other flags the intent
        // carries.
        assertTrue(shadowOf(pending).flags and PendingIntent.FLAG_MUTABLE != 0)
    }
}
