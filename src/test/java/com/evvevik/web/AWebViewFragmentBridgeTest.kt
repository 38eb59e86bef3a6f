/*
 * Robolectric tests that start AWebViewActivity with a WebBean in its "data" extra, find the one
 * AWebViewFragment it hosts, and drive that fragment's BridgeWebView the way a page would.
 * pageCalls pushes a page message through the library base class's private handlePageMessages by
 * reflection. It then runs the main looper so posted work finishes, and reads the queued answers
 * from the private pending list. The other tests check how the web view client handles a tel:
 * link, and run the sign-up check against a local HTTP server set up as the selected environment.
 */
package com.evvevik.web

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.bean.WebBean
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.utils.mmkvSet
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.viewmodel.WebViewModel
import com.evvevik.web.viewmodel.signUpJudgeRequest
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web page screen answers its page's bridge calls: a course page asks "exercisData" and gets
 * the startup data the fragment builds for the bean it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class AWebViewFragmentBridgeTest {

    /** Sends one page message to the bridge and returns the answers queued for the page. */
    @Suppress("UNCHECKED_CAST")
    private fun pageCalls(web: BridgeWebView, handler: String, data: String): List<JSONObject> {
        // The method and field are declared on the library class, not on the app's BridgeWebView
        // subclass, and getDeclaredMethod and getDeclaredField do not search superclasses, so both
        // are looked up on the base type.
        val base = com.github.lzyzsd.jsbridge.BridgeWebView::class.java
        // The callbackId makes the handler's answer come back as a message whose responseId is
        // cb_1, which is how the tests pick it out of pending.
        val message = JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1")
        // The page side sends its messages as a JSON array, so the single message is wrapped in
        // brackets.
        base.getDeclaredMethod("handlePageMessages", String::class.java).apply { isAccessible = true }
            .invoke(web, "[$message]")
        // Idling the main looper runs anything the handler posted there before pending is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The nullable cast with orEmpty turns a missing list into no answers rather than a crash.
        val pending = base.getDeclaredField("pending").apply { isAccessible = true }.get(web) as List<JSONObject>?
        return pending.orEmpty()
    }

    @Test
    fun coursePageGetsItsStartupDataThroughTheBridge() {
        // isCourse marks the bean as a course page, which is why the answer below carries courseId
        // rather than id.
        val bean = WebBean("42", "https://example.invalid/course-detail").apply { isCourse = true }
        val intent = Intent(ApplicationProvider.getApplicationContext(), AWebViewActivity::class.java)
            .putExtra("data", bean)
        // setup drives the activity through create, start and resume, so the fragment is attached
        // and its web view exists before the bridge is called.
        val activity = Robolectric.buildActivity(AWebViewActivity::class.java, intent).setup().get()
        // single fails the test if the activity hosts no AWebViewFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        val web = fragment.mDataBinding.webView

        val answers = pageCalls(web, "exercisData", "onBack,share")
        val answer = answers.single { it.optString("responseId") == "cb_1" }
        // responseData holds the startup data as a JSON string, so it is parsed a second time.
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

        // This is the deprecated String overload; a true return means the web view does not load
        // the URL itself.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:10086"))
        // nextStartedActivity is the intent the activity launched, and its data must be the tel
        // URI unchanged.
        assertEquals("tel:10086", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * The jsonParameter argument is added after setup, yet it still shows up, so the startup data
     * is built when the page asks rather than when the fragment starts.
     */
    @Test
    fun startupDataCarriesTheSoundFlagAndPassedParameters() {
        "mmkv_changeGlobalSoundFlag".mmkvSet("1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AWebViewActivity::class.java)
            .putExtra("data", WebBean("42", "https://example.invalid/course-detail"))
        val activity = Robolectric.buildActivity(AWebViewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        // requireArguments returns the fragment's own bundle, so the added key is seen by later
        // reads of its arguments.
        fragment.requireArguments().putString("jsonParameter", """{"planId":"p7"}""")

        val answer = pageCalls(fragment.mDataBinding.webView, "exercisData", "").single { it.optString("responseId") == "cb_1" }
        // the stored sound flag and the opener's parameters reach the page under "global"
        val global = JSONObject(answer.getString("responseData")).getJSONObject("global")
        assertEquals("1", global.getString("globalSoundFlag"))
        assertEquals("p7", global.getString("planId"))
    }

    @Test
    @Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.web.signup"]) // own sandbox: Network reads its base URL once per class loader
    fun theSignUpCheckHandsOverTheChallengeAndRetriesABusyServer() {
        // A successful check: the values 1, 5 and 3 for isSignUp, remaining and myRank.rank are
        // the ones read back below.
        var body = """{"status":200,"message":"ok","data":{"isSignUp":1,"remaining":5,"activityInfo":{"id":"7001"},
            |"allEquipmentInfos":[],"activityPrizeList":[],"myRank":{"rank":3}}}""".trimMargin()
        // Counts the requests that reach the server, so the retry can be measured.
        var requests = 0
        // Port 0 lets the system pick a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // body is read anew on each request, so reassigning it below changes what the next
            // requests receive.
            createContext("/") { ex ->
                requests++
                val bytes = body.toByteArray()
                // The HTTP status is 200 even for the busy answer; the failure is carried only in
                // the JSON status field.
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            // The app is marked debuggable and environment 7 is stored, the id of the single
            // environment item built below.
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            // Preferences and the utility library get the application before any value is stored.
            PreferenceManager.getInstance().initPreferences(app)
            Utils.init(app)
            SPUtils.putIntValue("sp_judge_env", 7)
            // Host and port come from the started server, so the base URL follows whichever port
            // was picked.
            val local = "http://${server.address.hostString}:${server.address.port}"
            // Both the base URL and the h5 address of this environment point at the local server.
            EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
                Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
            val model = WebViewModel()
            val result = MutableLiveData<Any?>()
            // runBlocking waits for the suspend call; the looper is then idled so a value posted
            // to result arrives.
            runBlocking { signUpJudgeRequest(1, false, model, result, false, "7001") }
            shadowOf(Looper.getMainLooper()).idle()
            // The cast fails the test if anything other than an ActivityBindBean was delivered.
            val challenge = result.value as ActivityBindBean
            assertEquals(listOf(1, 5, 3), listOf(challenge.isSignUp, challenge.remaining, challenge.myRank.rank))

            // a busy server is asked once more and its answer is not handed over as a result
            body = """{"status":503,"message":"busy"}"""
            // The counter and result are reset so the second call is judged on its own.
            requests = 0
            result.value = null
            runBlocking { signUpJudgeRequest(1, false, model, result, false, "7001") }
            shadowOf(Looper.getMainLooper()).idle()
            // Two requests are one first try and one retry after the 503 status.
            assertEquals(2, requests)
            assertNull(result.value)
        } finally {
            // Stopping with no delay frees the port even when an assertion above failed.
            server.stop(0)
        }
    }
}
