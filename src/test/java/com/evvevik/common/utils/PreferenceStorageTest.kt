/*
 * Checks the MMKV helper functions, where the type of the default chooses the read; the
 * recent-search list and per-device training targets built on them; and the user preferences
 * reached through PreferenceManager. init initialises MMKV before each test, as every helper reads
 * the default store.
 */
package com.evvevik.common.utils

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStorageTest {

    @Before
    fun init() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun mmkvValuesAreReadBackByTheTypeOfTheirDefault() {
        "k_int".mmkvSet(5)
        mmkvSet("k_text", "abc")
        "k_flag".mmkvSet(true)
        "k_long".mmkvSet(7L)
        // The type argument or the default's type picks the MMKV getter, so 5 comes back as an Int
        // and 7L as a Long.
        assertEquals(5, "k_int".mmkvGet<Int>(0))
        assertEquals("abc", mmkvGet("k_text", ""))
        assertEquals(true, "k_flag".mmkvGet<Boolean>(false))
        assertEquals(7L, mmkvGet("k_long", 0L))
        // a missing key gives the default; a type MMKV cannot hold is refused
        assertEquals("none", mmkvGet("k_missing", "none"))
        // A Double is not among the handled types, so the write throws and runCatching records a
        // failure.
        assertTrue(runCatching { "k_double".mmkvSet(1.5) }.isFailure)
        // A missing key reads as null when fetched as data of a given class.
        assertEquals(null, "k_missing".mmkvGetNetData(String::class.java))
    }

    @Test
    fun recentSearchesAndTrainTargetsKeepTheirRules() {
        // bike is added twice; the second add moves it to the front instead of storing a copy.
        listOf("bike", "row", "bike").forEach { mmkvAddSearch(it) }
        // newest first, no repeats
        assertEquals(listOf("bike", "row"), mmkvGetSearchList())

        // time (2) and count (1) targets are kept per device type, each write keeps the other
        mmkvSaveTrainTarget("1", 2, "00:30:00")
        // The count write keeps the time target of device type 1; a read without a kind gives the
        // time target, and an unknown device type gives empty text.
        mmkvSaveTrainTarget("1", 1, "500")
        assertEquals("00:30:00", mmkvGetTrainTarget("1"))
        assertEquals("500", mmkvGetTrainTarget("1", 1))
        assertEquals("", mmkvGetTrainTarget("2"))
    }

    @Test
    fun userPreferencesDefaultsAndClear() {
        PreferenceManager.getInstance().initPreferences(ApplicationProvider.getApplicationContext<Application>())
        val prefs = PreferenceManager.getInstance().userPreferences
        assertTrue(prefs.userHealth) // health is on until the user turns it off
        assertEquals(1, prefs.playType)
        prefs.saveUserHealth(false)
        prefs.savePlayType(3)
        prefs.saveUserId("u1")
        assertFalse(prefs.userHealth)
        assertEquals(3, prefs.playType)
        assertEquals("u1", prefs.userId)
        // clear drops the saved id and health setting, so reads fall back to their defaults of
        // empty and true.
        prefs.clear()
        assertEquals("", prefs.userId)
        assertTrue(prefs.userHealth)
    }
}
