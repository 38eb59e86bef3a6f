/*
 * Checks that formatDeviceLayoutParams, applied to a view whose layout params are zero by zero,
 * makes it match its parent's width and wrap its content's height.
 */
package com.evvevik.common.utils

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonContextUtilsTest {

    @Test
    fun aDeviceCardKeepsItsContentsHeightByDefault() {
        // Layout params are set before the call, since the extension works on the view's existing
        // params.
        val card = View(ApplicationProvider.getApplicationContext()).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
        card.formatDeviceLayoutParams()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.WRAP_CONTENT, card.layoutParams.width to card.layoutParams.height)
    }
}
