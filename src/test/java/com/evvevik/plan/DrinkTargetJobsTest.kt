/*
 * Runs the app in Robolectric from its launcher intent, signed in against a local AppServer, to
 * the plan tab's targets page. There the drink row's dialog is dragged to a higher amount and
 * confirmed, and the dialog is then expected to reopen at that amount. The @Before starts a new
 * AppServer, points the stored environment and the lazily built request client at it, and signs in
 * by SMS code through plain HTTP calls; @AfterClass stops the last server. Every wait goes through
 * waitFor, which pumps the main looper in real time for up to 10 s. Every tap goes through tap,
 * which spaces taps past the app's click guard.
 */
package com.evvevik.plan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.dialog.DrinkVolumeDialog
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.home.TargetActivity
import com.evvevik.home.bean.TargetDataBean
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
import org.robolectric.shadows.ShadowDialog
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The drinking target set on the plan tab's targets page, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["appserver", "com.evvevik.plan.drink"]) // own sandbox: the request layers read the base URL once per class loader
class DrinkTargetJobsTest {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @AfterClass
        fun stop() {
            // The check lets stop run even when the @Before failed before the server was assigned.
            if (::server.isInitialized) server.stop()
        }

        /** A request straight to the stand-in (sign-in); returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            // Posts the body as JSON with the token as the Authorization header, reads the whole
            // reply and returns its data member. For the sign-in that member is the object holding
            // the token.
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Time of the last tap this instance made; starting at zero lets the first tap go at once.
     */
    private var lastTap = 0L

    @Before
    fun signedInAgainstTheStandIn() {
        // A new server for each test, configured from the JSON file under stubs/appserver, read
        // relative to the working directory.
        server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The stored environment id 7 matches the single EnvironmentItem listed below, whose base,
        // socket, web and AI-config addresses all come from the server just started.
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), null, server.aiConfigUrl(), "0", "101"))), null))
        // loadState is a static enum field, so it is set with a null receiver; its SUCCESS
        // constant is looked up by name from the field's own type.
        val state = EnvUtil::class.java.getDeclaredField("loadState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        state.set(null, java.lang.Enum.valueOf(state.type as Class<out Enum<*>>, "SUCCESS"))
        // The Application's config sync built the modules' request client on the production
        // address before the environment was set: built again here, as AppStartTest does.
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        val mobile = "13961000000"
        // The code must be sent first: sentCode reads back the one the server issued for this
        // number, and the sign-in's data object carries the token.
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        val token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        // Saved so the launched app finds the privacy agreement accepted, this token and a current
        // last time.
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            saveUserToken(token)
            setLastTime(System.currentTimeMillis())
        }
    }

    /**
     * Polls done while idling the main looper every 10 ms, until it holds or 10 s of real time
     * pass. A timeout returns quietly, leaving the assertion that follows to fail. The last idle
     * runs work posted by the final check.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap, after the app's 500 ms guard since the last one has passed in real time. */
    private fun tap(view: View) {
        // 600 ms keeps a 100 ms margin over the guard: after a tap at time t, the next one goes
        // only once more than 600 ms have passed.
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    /** The app from its launcher intent to the main screen. */
    @Suppress("UNCHECKED_CAST")
    private fun startMain(): MainActivity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        // Each activity in the start chain is created, started and resumed, then the intent it
        // starts is taken as the next. The loop stops at MainActivity; a chain ending elsewhere
        // fails on the cast below.
        while (intent != null && current !is MainActivity) {
            current = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            intent = shadowOf(app).nextStartedActivity
        }
        return current as MainActivity
    }

    /** The next started activity of this type, opened as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        // Intents of other types are dropped on the way; a missing one fails the assertion instead
        // of reaching the cast.
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return type.cast(Robolectric.buildActivity(type, started).setup().get())!!
    }

    /** The drink dialog shown by the row's tap: its amount. */
    private fun drinkDialog(): DrinkVolumeDialog {
        waitFor { ShadowDialog.getShownDialogs().any { it is DrinkVolumeDialog && it.isShowing } }
        // The last showing one is taken, so an earlier dialog still open does not hide the new
        // one.
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it is DrinkVolumeDialog && it.isShowing }
        assertNotNull("no drink dialog among ${ShadowDialog.getShownDialogs().map { it.javaClass.simpleName }}", dialog)
        return dialog as DrinkVolumeDialog
    }

    @Test
    fun theDrinkRowShowsTheNewTargetAfterConfirmAndTheDialogOpensAtIt() {
        val main = startMain()
        main.findViewById<ViewPager>(R.id.vpMain).currentItem = 1
        val targetsRow = main.findViewById<View>(R.id.mRecordTv)
        waitFor { targetsRow.isShown }
        tap(targetsRow)
        val targets = next(TargetActivity::class.java)
        val rows = targets.findViewById<RecyclerView>(R.id.rvView)
        // Null until the adapter holds a fifth item, so waitFor can poll it before the data
        // arrives.
        val drinkRow = { ((rows.adapter as BaseQuickAdapter<*, *>?)?.data?.getOrNull(4) as TargetDataBean?)?.subTitle }
        waitFor { drinkRow() != null }
        assertEquals("目标2000毫升", drinkRow())
        // Laying the list out at 1080 x 1920 creates the row views; without it
        // findViewHolderForAdapterPosition finds nothing and the !! throws.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(4)!!.itemView)
        val dialog = drinkDialog()
        val amount = dialog.findViewById<TextView>(R.id.tvDrink)

        // The ruler dragged a little to the left, slowly, so it stops on a higher amount; 确定.
        val ruler = dialog.findViewById<View>(R.id.scaleWeight)
        ruler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        ruler.layout(0, 0, 1080, 200)
        // Events at 0, 1000, 2000 and 3000 ms: 400 px to the left over three seconds, at y 100,
        // mid-height of the 200 px ruler.
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEachIndexed { i, (action, x) -> ruler.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, x, 100f, 0)) }
        // The amount reads as a decimal such as "2150.0", so it is parsed as a double and cut to
        // 2150.
        val chosen = amount.text.toString().toDouble().toInt()
        assertTrue("ruler did not move: ${amount.text}", chosen > 2000)
        tap(dialog.findViewById(R.id.tvConfirm))

        // Still on the page: its row reads the new target, and the dialog opens again at it.
        waitFor { drinkRow() == "目标${chosen}毫升" }
        assertEquals("目标${chosen}毫升", drinkRow())
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(4)!!.itemView)
        // Waits for a DrinkVolumeDialog other than the first, so the one read below is the
        // reopened dialog.
        waitFor { ShadowDialog.getShownDialogs().any { it is DrinkVolumeDialog && it.isShowing && it != dialog } }
        val again = ShadowDialog.getShownDialogs().last { it is DrinkVolumeDialog && it.isShowing }
        assertEquals(chosen, again.findViewById<TextView>(R.id.tvDrink).text.toString().toDouble().toInt())
    }
}
