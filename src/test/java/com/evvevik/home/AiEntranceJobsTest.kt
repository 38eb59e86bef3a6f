package com.evvevik.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.heartrate.heart.HeartHomeNewActivity
import com.evvevik.web.AWebViewActivity
import com.evvevik.web.AWebViewFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The home's AI entrances from the app's start against the server stand-in, whose environment names
 * it as backend, H5 and AI H5 address: the AI heart-rate card of a user of the heart-rate courses who
 * has not trained yet (its scene picture from the static address), and the AI计划 tile's entrance page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["appserver", "com.evvevik.home.ai"]) // own sandbox: the request layers read the base URL once per class loader
class AiEntranceJobsTest {

    companion object {
        /**
         * The app's tap guard is static: its last accepted tap may be the previous test's. Taken once the
         * tap's click has run, as the guards and the AI plan's 500 ms throttle stamp their time there.
         */
        private var lastTap = 0L
        private lateinit var server: AppServer
        private var phone = 13960000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        /** The stand-in's "unknown path" lines: a job that reaches a path it does not serve. */
        private val unknown = mutableListOf<String>()

        private fun startServer() {
            if (::server.isInitialized) return
            server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
            java.util.logging.Logger.getLogger("AppServer").addHandler(object : java.util.logging.Handler() {
                override fun publish(record: java.util.logging.LogRecord) {
                    if (record.message.startsWith("unknown path")) synchronized(unknown) { unknown.add(record.message) }
                }
                override fun flush() {}
                override fun close() {}
            })
        }

        /** A request straight to the stand-in (sign-in, the user's settings); returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signedInAgainstTheStandIn() {
        startServer()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), server.webUrl(), server.aiConfigUrl(), "0", "101"))), null))
        val state = EnvUtil::class.java.getDeclaredField("loadState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        state.set(null, java.lang.Enum.valueOf(state.type as Class<out Enum<*>>, "SUCCESS"))
        // The Application's config sync built the modules' request client on the production
        // address before the environment was set: built again here, as AppStartTest does.
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            saveUserToken(token)
            setLastTime(System.currentTimeMillis())
        }
    }

    @After
    fun noUnknownPath() {
        synchronized(unknown) {
            assertEquals(emptyList<String>(), unknown.toList())
            unknown.clear()
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A finger's tap: at the view's centre, through its window (which hands the touch to whatever
     * is drawn there), after the app's 500 ms guard since the last tap and once the view is shown
     * with a finger's size (40 dp).
     */
    private fun touch(view: View) {
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        val finger = 40 * view.resources.displayMetrics.density
        assertTrue("$view is not shown with a finger's size: ${view.width}x${view.height}",
            view.isShown && view.width >= finger && view.height >= finger)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        lastTap = System.currentTimeMillis()
    }

    /** The app from its launcher intent to the main screen. */
    private fun startMain(): MainActivity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        while (intent != null && current !is MainActivity) {
            current = open(intent)
            intent = shadowOf(app).nextStartedActivity
        }
        return current as MainActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return activity
    }

    /** The next started activity of this type, opened as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        waitFor(30) { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return type.cast(Robolectric.buildActivity(type, started).setup().get())!!
    }

    @Test
    fun theAiHeartRateCardShowsItsScenePictureOnTheFirstLoadAndOpensTheHeartRateHome() {
        // a user of the heart-rate courses who has not trained yet: the card's first scene
        call("/user/user-info/v1/basic-and-health", mapOf("isEnableHRCourse" to true), token)
        val main = startMain()
        // the card's page is added to the home once the home is laid out, its root under the page's id
        val card = { main.findViewById<View>(R.id.aiHeartRateFragment) }
        val scene = { main.findViewById<ImageView>(R.id.ivStaticScene) }
        waitFor(20) { card()?.isShown == true && scene().drawable != null && card().height > 0 }
        assertTrue("the card is not shown", card()?.isShown == true)
        assertEquals(686, (scene().drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        touch(card())
        next(HeartHomeNewActivity::class.java)
    }

    @Test
    fun theHomesGoalDeliveredAgainKeepsTheSetTargetCardHidden() {
        val main = startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val goal = home.mViewModel.todayGoalBean
        waitFor { goal.value?.fitnessTargetDesc?.isNotEmpty() == true }
        val card = home.mDataBinding.includeSetTarget.root
        assertEquals(View.GONE, card.visibility)
        goal.value = goal.value // the same goal again, as a new observer of the home's view gets it
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun theAiPlanTileOpensTheStandInsAiEntrancePage() {
        val main = startMain()
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerViewTools)
        waitFor { tiles.isShown && tiles.childCount == 5 }
        val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvName).text.toString() == "AI计划" }
        touch(tile)
        val web = next(AWebViewActivity::class.java)
        val view = web.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single().mDataBinding.webView
        waitFor(30) { shadowOf(view).lastLoadedUrl != null }
        val url = shadowOf(view).lastLoadedUrl
        assertTrue(url, url.startsWith(server.webUrl() + "aiEntranceV3"))
        // the page names itself and offers the AI plan's start (the bridge's jumpRouter to AIPlan)
        val page = URL(url).readText()
        assertTrue(page, page.contains("<h1>aiEntranceV3</h1>"))
        val call = Regex("callApp\\('(jumpRouter)', '([^']*)'\\)\">制定AI计划<").find(page)
        assertNotNull(page, call)
        // its button's call reaches the app's handler: the AI plan's start, which closes the page
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        val message = org.json.JSONObject().put("handlerName", call!!.groupValues[1]).put("data", call.groupValues[2].replace("&quot;", "\""))
        com.github.lzyzsd.jsbridge.BridgeWebView::class.java.getDeclaredMethod("handlePageMessages", String::class.java)
            .apply { isAccessible = true }.invoke(view, "[$message]")
        waitFor(60) { web.isFinishing }
        assertTrue("the entrance page stays open", web.isFinishing)
    }

    @Test
    fun theHomesAiIconOpensTheStandInsAiChatPage() {
        val main = startMain()
        val icon = main.findViewById<View>(R.id.lottieAi)
        waitFor { icon.isShown && icon.width > 0 && icon.height > 0 }
        // shown in the window's bottom-right corner, above the tab bar
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        val window = main.window.decorView
        assertTrue("${at.toList()} ${icon.width}x${icon.height} in ${window.width}x${window.height}",
            at[0] >= 0 && at[1] >= 0 && at[0] + icon.width <= window.width && at[1] + icon.height <= window.height)
        val tabs = IntArray(2).also { main.findViewById<View>(R.id.miMain).getLocationInWindow(it) }
        assertTrue("the icon is over the tab bar", at[1] + icon.height <= tabs[1])
        touch(icon)
        val web = next(AWebViewActivity::class.java)
        val view = web.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single().mDataBinding.webView
        waitFor(30) { shadowOf(view).lastLoadedUrl != null }
        val url = shadowOf(view).lastLoadedUrl
        assertTrue(url, url.startsWith(server.webUrl() + "chat"))
        // the page names itself; its 返回 reaches the app's backFinish, which closes the page
        val page = URL(url).readText()
        assertTrue(page, page.contains("<h1>chat</h1>"))
        val call = Regex("callApp\\('(backFinish)', '([^']*)'\\)\">返回<").find(page)
        assertNotNull(page, call)
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        val message = org.json.JSONObject().put("handlerName", call!!.groupValues[1]).put("data", call.groupValues[2])
        com.github.lzyzsd.jsbridge.BridgeWebView::class.java.getDeclaredMethod("handlePageMessages", String::class.java)
            .apply { isAccessible = true }.invoke(view, "[$message]")
        waitFor(60) { web.isFinishing }
        assertTrue("the chat page stays open", web.isFinishing)
    }
}
