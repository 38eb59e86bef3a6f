/*
 * Checks SPUtils: booleans, strings and saved objects read back after writing, RemoveValue deletes
 * a key, and a missing object reads as null. setContext is called before any other SPUtils call.
 */
package com.evvevik.common.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SPUtilsTest {

    @Test
    fun valuesAndObjectsSurviveAndRemoveClearsThem() {
        SPUtils.setContext(ApplicationProvider.getApplicationContext<Context>())
        // Nothing has been written yet, so the given default true comes back.
        assertTrue(SPUtils.getBooleanValue("k_bool", true))
        SPUtils.putBooleanValue("k_bool", false)
        SPUtils.putValue("k_str", "2024-01-01")
        SPUtils.saveObj("k_obj", arrayListOf("a", "b"))

        assertFalse(SPUtils.getBooleanValue("k_bool", true))
        assertEquals("2024-01-01", SPUtils.getValue("k_str"))
        // The list written by saveObj reads back equal to the original.
        assertEquals(listOf("a", "b"), SPUtils.getObj("k_obj"))

        SPUtils.RemoveValue("k_str")
        assertFalse(SPUtils.hasValue("k_str"))
        assertNull(SPUtils.getObj("missing"))
    }
}
