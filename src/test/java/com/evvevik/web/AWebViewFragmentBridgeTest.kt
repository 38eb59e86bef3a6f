package com.evvevik.web

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evvevik.common.bean.WebBean
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.utils.mmkvSet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web page screen answers its page's bridge calls: a course page asks "exercisData" and gets
 * the startup data the fragment builds for the bean it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class AWebViewFragmentBridgeTest {

    /** Sends one page message to the bridge and returns the answers queued for the page. */
    @Suppress("UNCHECKED_CAST")
    private fun pageCalls(web: BridgeWebView, handler: String, data: String): List<JSONObject> {
        val base = com.github.lzyzsd.jsbridge.BridgeWebView::class.java
        val message = JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1")
        base.getDeclaredMethod("handlePageMessages", String::class.java).apply { isAccessible = true }
            .invoke(web, "[$message]")
        shadowOf(Looper.getMainLooper()).idle()
        val pending = base.getDeclaredField("pending").apply { isAccessible = true }.get(web) as List<JSONObject>?
        return pending.orEmpty()
    }

    @Test
    fun coursePageGetsItsStartupDataThroughTheBridge() {
        val bean = WebBean("42", "https://example.invalid/course-detail").apply { isCourse = true }
        val intent = Intent(ApplicationProvider.getApplicationContext(), AWebViewActivity::class.java)
            .putExtra("data", bean)
        val activity = Robolectric.buildActivity(AWebViewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        val web = fragment.mDataBinding.webView

        val answers = pageCalls(web, "exercisData", "onBack,share")
        val answer = answers.single { it.optString("responseId") == "cb_1" }
        val startup = JSONObject(answer.getString("responseData"))
        // a course page that is no free drill, guide or plan gets its id as courseId
        assertEquals("42", startup.getString("courseId"))
        assertFalse(startup.has("id"))
        assertEquals(0, startup.getInt("isActivity"))
        // the page has no native title, so it draws its own (newStyle); both terminal keys use one mapping
        assertEquals(1, startup.getInt("newStyle"))
        assertEquals(startup.getInt("terminal"), startup.getInt("traceTerminal"))
        assertEquals("0", startup.getString("firstInto"))
        assertTrue(startup.getString("User-Agent").endsWith(",H5"))

        assertNotNull(fragment.titleBar)
    }

    @Test
    fun phoneLinkOnThePageOpensTheDialerInsteadOfCrashing() {
        val bean = WebBean("42", "https://example.invalid/course-detail")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AWebViewActivity::class.java)
            .putExtra("data", bean)
        val activity = Robolectric.buildActivity(AWebViewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        val web = fragment.mDataBinding.webView

        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:10086"))
        assertEquals("tel:10086", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun startupDataCarriesTheSoundFlagAndPassedParameters() {
        "mmkv_changeGlobalSoundFlag".mmkvSet("1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AWebViewActivity::class.java)
            .putExtra("data", WebBean("42", "https://example.invalid/course-detail"))
        val activity = Robolectric.buildActivity(AWebViewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        fragment.requireArguments().putString("jsonParameter", """{"planId":"p7"}""")

        val answer = pageCalls(fragment.mDataBinding.webView, "exercisData", "").single { it.optString("responseId") == "cb_1" }
        // the stored sound flag and the opener's parameters reach the page under "global"
        val global = JSONObject(answer.getString("responseData")).getJSONObject("global")
        assertEquals("1", global.getString("globalSoundFlag"))
        assertEquals("p7", global.getString("planId"))
    }
}
