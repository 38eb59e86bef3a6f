/*
 * Drives the player, course-detail and followed-coach screens end to end under Robolectric, each
 * test signed in with its own mobile number against an AppServer started once per class from
 * stubs/appserver/appserver.json. The @Before step points the app's environment and network client
 * at that server. logged wraps every test so the server's log lines collect in served, where
 * assertions look for the requests a screen made. Screens are reached as the app reaches them: a
 * route or click queues an Intent, openStarted builds that activity, and waitFor or playUntil
 * advance the paused main looper until a condition holds. Private player fields are read by
 * reflection, and picture saves PNGs to look at.
 */
package com.evvevik.player

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.aliyun.player.AbsentPlayer
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.course.course.CourseDetailActivity
import com.evvevik.player.dialog.SendBarrageDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.dialog.DialogAlivcShowMore
import uni.UNIE7FC6F0.dialog.DialogNetWork
import uni.UNIE7FC6F0.dialog.DialogReturnReason
import uni.UNIE7FC6F0.dialog.DialogSendBarrage
import uni.UNIE7FC6F0.view.user.coach.AttentionCoachActivity
import uni.UNIE7FC6F0.view.video.LiveActivity
import uni.UNIE7FC6F0.view.video.LivePortActivity
import uni.UNIE7FC6F0.view.webscoket.SocketService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The player and Me screens' controls a job needs, from a signed-in user against the server
 * stand-in: the live class's stream with no merit sheet over it (a course of no type 2), a barrage
 * line typed in the recorded player's entry and sent, a coach unfollowed from 关注的教练's row,
 * the portrait course's exit reason hit by a touch, and the live player's exit (reason, then its
 * report), barrage entry and device icon, title controls, and data row (back after the definitions
 * sheet for a model with no data configs). Each screen's picture is saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["appserver", "com.evvevik.player.screens.jobs"]) // own sandbox: the request layers read the base URL once per class loader
class PlayerScreensJobsTest {

    /**
     * Held in the companion so one server and one number counter serve every test in the class;
     * JUnit makes a new instance per test, but the companion is shared.
     */
    companion object {
        private lateinit var server: AppServer
        /**
         * Incremented on each sign-in, so each test signs in with a number no earlier test in this
         * run used, e.g. 13960000000 and then 13960000001.
         */
        private var phone = 13960000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            // Guarded because startServer runs only from @Before; if no test ran, the lateinit
            // field was never set and reading it would throw.
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            // Starts the server on first use only. Later tests reuse it, so anything changed on it
            // (follows, barrage lines, the catalogue) carries over unless a test puts it back.
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /**
         * Posts body as JSON with token as the Authorization header and returns the reply's data
         * member. It works before any screen exists, e.g. to sign in or to follow a coach.
         */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }

        private fun get(path: String): Any? = URL(server.baseUrl() + path).openConnection()
            .apply { setRequestProperty("Authorization", PreferenceManager.getInstance().userPreferences.userToken) }
            .getInputStream().use { JSON.parseObject(it.readBytes().decodeToString())["data"] }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, read on each use, so the finger-size and text-size checks use the display metrics
     * in force when they run.
     */
    private val density get() = app.resources.displayMetrics.density

    @Before
    fun signInWithTheStandIn() {
        startServer()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // Selects environment id 7, the id of the only EnvironmentItem set just below, whose URLs
        // all come from the running server.
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), null, server.aiConfigUrl(), "0", "101"))), null))
        // The modules' client, built again on the environment's address (as CourseJobsTest does).
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        // Sign-in takes two calls: send-code makes the server record a code for this number, then
        // the code read back through sentCode is exchanged for the token.
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        val token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        // Saved where both the app and get() read it, so screens opened later make their requests
        // as this user.
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
        // Granted up front so the device permissions are already held when a screen starts.
        shadowOf(app).grantPermissions(*PermissionUtils.getPermissionsDevice())
        SPUtils.putBooleanValue("sp_judge_agree_claimer", true)
    }

    /**
     * Polls done for up to 10 seconds of real time. Each round moves the main looper's clock 20 ms
     * and sleeps 10 ms, so server and socket threads can answer. It does not fail on timeout; the
     * caller's next assertion does. The final idle runs whatever was posted for the current clock.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Plays on: the main looper's clock a second a step, until [done] (a real-time bound). */
    private fun playUntil(done: () -> Boolean) {
        // The real-time bound is 120 seconds while each round moves the clock a whole second, so
        // long on-screen timers pass in little real time. Like waitFor, it does not fail on
        // timeout.
        val end = System.currentTimeMillis() + 120_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> openStarted(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        // Takes the queued start intents in order and drops each one until the first for type, so
        // other activities queued before it are consumed and never built.
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        // setup() takes the activity through create, start and resume to visible, so its views are
        // laid out before tests read their sizes.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun detail(courseId: String): CourseDetailActivity {
        RouterConstant.RouterCourseDetailActivity().go(app, courseId)
        val detail = openStarted(CourseDetailActivity::class.java)
        // The route only queues the start; the detail is usable once its course bean has loaded
        // from the server, which this waits for.
        waitFor { detail.mCourseDetailBean != null }
        return detail
    }

    /** The user's bike (the simulated one) connected, as a connected course's start asks first. */
    private fun bikeConnected() {
        // The SimDevices switch goes on and the simulated devices are reset before any machine is
        // looked up. disConnectMap first drops what an earlier test left connected.
        System.setProperty(SimDevices.SWITCH, "true")
        BluetoothManager.disConnectMap()
        SimDevices.reset()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val bike = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!
        BluetoothManager.initProperty("1", 2)
        BluetoothManager.connect(bike.address, "1", bike.name, communicationProtocol = 2)
        // The connect finishes later: the wait gives it 10 seconds, and the assertion fails the
        // test if id 1 never reports connected.
        waitFor { BluetoothManager.isConnect("1") }
        assertTrue(BluetoothManager.isConnect("1"))
    }

    /** No bike left connected for the next test. */
    @After
    fun bikeLetGo() {
        // Runs after every test, passing or failing, so the connection and the system property set
        // by bikeConnected do not reach the next test.
        BluetoothManager.disConnectMap()
        System.clearProperty(SimDevices.SWITCH)
    }

    /**
     * Written from the server's threads while the test thread reads it, hence a copy-on-write
     * list. Each test instance has its own list, so lines do not carry over between tests.
     */
    private val served = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val log = object : java.util.logging.Handler() {
        // Keeps only the message text; the tests match it with prefixes such as "POST
        // /user/follow" and with contains for ids and reasons.
        override fun publish(record: java.util.logging.LogRecord) { served.add(record.message) }
        override fun flush() {}
        override fun close() {}
    }

    private fun <T> logged(job: () -> T): T {
        val logger = java.util.logging.Logger.getLogger("AppServer")
        // Lowered to FINE so records at that level are not filtered out by the logger before they
        // reach the handler.
        logger.level = java.util.logging.Level.FINE
        logger.addHandler(log)
        try {
            return job()
        } finally {
            // Removed in finally so a failing test leaves no handler on the shared logger that
            // keeps adding to its list.
            logger.removeHandler(log)
        }
    }

    /** A window's content as drawn, saved under target/ to look at. */
    private fun picture(root: View, name: String) {
        // Bitmap.createBitmap throws on a zero width or height, so a view not yet laid out is
        // drawn into a 1×1 bitmap instead.
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // Saved as a PNG at quality 100 under the given name, e.g. target/barrage-entry.png.
        File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A first-use guide's mask over [activity]'s window, if one shows. */
    private fun guide(activity: Activity) = (activity.window.decorView as android.view.ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it.javaClass.name.endsWith("MaskView") } }

    /** Each guide shown over [activity] taken away by a touch, as a new user does. */
    private fun touchAwayGuides(activity: Activity) {
        var mask = guide(activity)
        while (mask != null) {
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                // A down and then an up at the mask's centre, both at event time 0, dispatched
                // straight to the mask rather than through the window.
                mask.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, mask.width / 2f, mask.height / 2f, 0))
            }
            val gone = mask
            // Guides can be stacked: the wait is for the top mask to change, and the next one
            // found is then touched in turn until none is left.
            waitFor { guide(activity) != gone }
            mask = guide(activity)
        }
    }

    /**
     * 48 dp less one pixel, so dp-to-pixel rounding doesn't fail a 48 dp view; at density 2.0 each
     * side must be at least 95 px. A hidden view fails too.
     */
    private fun fingerSized(view: View) = view.isShown && view.width >= 48 * density - 1 && view.height >= 48 * density - 1

    @Test
    fun aLiveClassPlaysWithNoMeritSheetOverItsStream() = logged {
        bikeConnected() // a connected course
        val live = detail("701")
        live.findViewById<View>(R.id.tvStart).performClick()
        val room = openStarted(LiveActivity::class.java)
        val view = LiveActivity::class.java.getDeclaredField("aliyunRenderView").apply { isAccessible = true }.get(room)
        // The engine is reached through two private fields; playback is counted as begun only once
        // its status is started.
        val engine = yd.superplayer.widget.AliyunRenderView::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(view) as AbsentPlayer
        waitFor { engine.playerStatus == com.aliyun.player.IPlayer.started }
        assertEquals(View.GONE, room.findViewById<View>(uni.UNIE7FC6F0.R.id.loading).visibility)
        // A new user's first class shows its TV guide over the stream: a touch takes it away.
        val decor = room.window.decorView as android.view.ViewGroup
        // The guide shows up after the stream starts, so it is waited for before the first
        // picture.
        waitFor { guide(room) != null }
        picture(decor, "live-class-guide")
        touchAwayGuides(room)
        picture(decor, "live-class-playing")
        // A course of type 1: its merit sheet (shown for a type-2 course only) is not over the
        // stream, which fills the screen under the class's controls and barrage switch.
        assertEquals(View.GONE, room.findViewById<View>(uni.UNIE7FC6F0.R.id.merit_view).visibility)
        assertEquals(decor.height, room.findViewById<View>(uni.UNIE7FC6F0.R.id.aliyunRenderView).height)
        assertTrue(room.findViewById<View>(uni.UNIE7FC6F0.R.id.cb_barrage).let { it.isShown && it.height > 0 })
        room.finish()
        live.finish()
    }

    @Test
    fun aReplayLeftAfterAFewSecondsTellsTheServerHowLongItWasWatched() = logged {
        val page = detail("601") // a replay, opened in the live player as a web page opens it
        // Started as a web page starts it, so this test connects no bike.
        LiveActivity.startLiveActivityFromWeb(page, page.mCourseDetailBean!!, "")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != LiveActivity::class.java.name) started = shadowOf(app).nextStartedActivity
        // Kept as the controller, not just the activity, so the test can drive pause, stop and
        // destroy itself below.
        val screen = Robolectric.buildActivity(LiveActivity::class.java, started).setup()
        val room = screen.get()
        val engine = yd.superplayer.widget.AliyunRenderView::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }
            .get(field(room, "aliyunRenderView")) as AbsentPlayer
        waitFor { engine.playerStatus == com.aliyun.player.IPlayer.started }
        // Five seconds of looper time, each with a short real sleep, are the watched time the
        // close request has to report.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) }
        room.onBackPressed() // no device: the room closes
        assertTrue(room.isFinishing)
        screen.pause().stop().destroy()
        // The wait begins only after the lifecycle has reached destroy, and it allows 10 seconds
        // for the close request to be logged.
        waitFor { served.any { it.contains("/course/play/close") } }
        val close = served.firstOrNull { it.contains("/course/play/close") }
        // The regex takes the first digits after playTime and any non-word characters, e.g.
        // "playTime":5 gives 5. At least 3 of the 5 advanced seconds must be reported, and
        // served.toString() is the failure message.
        assertTrue(served.toString(), close != null && Regex("playTime\\W+(\\d+)").find(close)!!.groupValues[1].toInt() >= 3)
        page.finish()
    }

    @Test
    fun aBarrageLineTypedInTheEntryIsSent() = logged {
        // course-1 opens in the recorded player, VideoPlayerActivity, not the live room.
        val page = detail("course-1")
        page.findViewById<View>(R.id.tvStart).performClick()
        val player = openStarted(VideoPlayerActivity::class.java)
        val barrage = { player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerBarrageFragment>().firstOrNull() }
        // Both are lambdas, so each call looks up the fragment and its private dialogBarrageEdit
        // again; both are null until the player has created them.
        val editor = { VideoPlayerBarrageFragment::class.java.getDeclaredField("dialogBarrageEdit").apply { isAccessible = true }.get(barrage()) }
        // The looper advances by whole seconds until both exist, with up to 120 real seconds
        // allowed.
        playUntil { barrage()?.view != null && editor() != null }
        touchAwayGuides(player)
        val entry = barrage()!!.requireView().findViewById<View>(R.id.llEdit)
        picture(player.window.decorView, "barrage-entry")
        assertTrue("entry ${entry.width}x${entry.height}", fingerSized(entry))
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        entry.performClick()
        val sheet = { player.supportFragmentManager.findFragmentByTag("dialogSendBarrage") as SendBarrageDialog? }
        waitFor { sheet()?.view?.isShown == true }
        val sheetView = sheet()!!.requireView()
        sheetView.findViewById<EditText>(R.id.etInput).setText("我也在练")
        val send = sheetView.findViewById<TextView>(R.id.tvSend)
        // send has no size until the sheet is laid out; the wait keeps fingerSized from judging a
        // 0×0 view.
        waitFor { send.width > 0 }
        picture(sheetView.rootView, "barrage-typed")
        assertTrue("send ${send.width}x${send.height}", fingerSized(send))
        Thread.sleep(600)
        send.performClick()
        waitFor { served.any { it.startsWith("POST /course/training-rank/barrage") } }
        // Reads back the stored lines of course-1 over a time range from 0 to 100000, so the check
        // is on what the server kept, not only on the request being made.
        val kept = get("/course/training-rank/barrage?courseId=course-1&startTime=0&endTime=100000") as List<*>
        assertTrue(kept.toString(), kept.any { (it as JSONObject).getString("content") == "我也在练" })
        player.finish()
        page.finish()
    }

    @Test
    fun aCoachIsUnfollowedFromItsRow() = logged {
        // The follow is made directly with the user's token, so the list has exactly one coach to
        // show.
        call("/user/follow", mapOf("coachId" to "coach-1", "operation" to 1), PreferenceManager.getInstance().userPreferences.userToken)
        served.clear() // the follow above, made as the coach's page makes it
        RouterConstant.RouterAttentionCoachActivity().go(app) // as the Me page's 关注的教练 opens it
        val list = openStarted(AttentionCoachActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.attention_rv)
        waitFor { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null } // the header and the coach
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        val unfollow = row.findViewById<TextView>(R.id.subscribe_tv)
        picture(list.window.decorView, "followed-coaches")
        assertTrue("unfollow ${unfollow.width}x${unfollow.height}", fingerSized(unfollow))
        assertEquals("取消关注", unfollow.text.toString())
        Thread.sleep(600)
        unfollow.performClick()
        // The tap asks for confirmation first; the DialogNetWork is found through Robolectric's
        // record of shown dialogs.
        waitFor { ShadowDialog.getShownDialogs().any { it is DialogNetWork && it.isShowing } }
        val confirm = ShadowDialog.getShownDialogs().first { it is DialogNetWork && it.isShowing }
        Thread.sleep(600)
        // tv_continue confirms here; the unfollow request only follows this tap.
        confirm.findViewById<View>(R.id.tv_continue).performClick()
        // Waits for both the request and the list shrinking below 2 items, which shows the coach's
        // row was taken out.
        waitFor { served.any { it.startsWith("POST /user/follow") } && rows.adapter!!.itemCount < 2 }
        val follows = get("/user/follow?current=1&size=10") as JSONObject
        // records is empty once the server no longer lists any coach this user follows.
        assertEquals(follows.toString(), 0, follows.getJSONArray("records").size)
        list.finish()
    }

    @Test
    fun aPortraitCoursesExitReasonIsHitByATouch() = logged {
        val portrait = detail("703")
        portrait.findViewById<View>(R.id.tvStart).performClick()
        val port = openStarted(LivePortActivity::class.java)
        val loading = port.findViewById<View>(uni.UNIE7FC6F0.R.id.loading)
        // The loading view going away is the sign that playback began; the looper advances a
        // second each round until it does.
        playUntil { loading.visibility == View.GONE }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) }
        // Back first shows the exit dialog; tapping its tv_return opens the list of reasons.
        port.onBackPressed()
        waitFor { ShadowDialog.getShownDialogs().any { it is DialogNetWork && it.isShowing } }
        val exit = ShadowDialog.getShownDialogs().first { it is DialogNetWork && it.isShowing }
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        exit.findViewById<View>(R.id.tv_return).performClick()
        val shown = { ShadowDialog.getShownDialogs().firstOrNull { it is DialogReturnReason && it.isShowing } as Dialog? }
        // Waits until the list has at least one row laid out, since childCount counts laid-out
        // rows only.
        waitFor { (shown()?.findViewById<RecyclerView>(R.id.rv_result)?.childCount ?: 0) > 0 }
        val reasons = shown()!!
        val first = reasons.findViewById<RecyclerView>(R.id.rv_result).getChildAt(0)
        picture(reasons.window!!.decorView, "exit-reasons")
        assertTrue("reason ${first.width}x${first.height}", fingerSized(first))
        Thread.sleep(600)
        first.performClick()
        waitFor { served.any { it.startsWith("POST /course/feedback") } }
        // The feedback must carry both the course id and 课程太难, which makes that the reason on the
        // first row.
        assertTrue(served.toString(), served.any { it.startsWith("POST /course/feedback") && it.contains("703") && it.contains("课程太难") })
        port.finish()
        portrait.finish()
    }

    /**
     * [courseId]'s room opened from its detail's start (a live class, the user's bike connected
     * first), or as the web pages open a class in it ([web], no device), playing, its first-use
     * guides touched away.
     */
    private fun room(courseId: String, web: Boolean = false): Pair<CourseDetailActivity, LiveActivity> {
        // Only the detail-start path connects the bike; the web path leaves no device connected.
        if (!web) bikeConnected()
        val page = detail(courseId)
        if (web) LiveActivity.startLiveActivityFromWeb(page, page.mCourseDetailBean!!, "") else page.findViewById<View>(R.id.tvStart).performClick()
        val room = openStarted(LiveActivity::class.java)
        val view = LiveActivity::class.java.getDeclaredField("aliyunRenderView").apply { isAccessible = true }.get(room)
        val engine = yd.superplayer.widget.AliyunRenderView::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(view) as AbsentPlayer
        // Waits for both playback and a guide, since touchAwayGuides clears only masks already
        // shown. A room whose guide never appears costs the full 10 seconds.
        waitFor { engine.playerStatus == com.aliyun.player.IPlayer.started && guide(room) != null }
        touchAwayGuides(room)
        return page to room
    }

    /**
     * Reads any private field of the room by name; the value is untyped, so callers cast it.
     */
    private fun field(room: LiveActivity, name: String): Any? =
        LiveActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(room)

    private fun tap(view: View) {
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        view.performClick()
        // Idling after the click runs what the click posted, so the caller can check its effects
        // at once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLiveClassIsLeftWithAReasonAndItsReportFollows() = logged {
        val (page, room) = room("701")
        // Both fields must be set before back is pressed, so leaving takes the exit path with the
        // equipment info and the reason dialog in place.
        waitFor { field(room, "equipmentInfoBean") != null && field(room, "dialogReturnReason") != null }
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(500) } // a few seconds watched
        room.onBackPressed()
        waitFor { ShadowDialog.getShownDialogs().any { it is DialogNetWork && it.isShowing } }
        val exit = ShadowDialog.getShownDialogs().first { it is DialogNetWork && it.isShowing }
        picture(exit.window!!.decorView, "live-class-exit")
        val stay = exit.findViewById<TextView>(R.id.tv_continue) // 再练一会, on the dialog's white
        // calculateContrast gives the ratio of the text colour against white. 4.5 is the WCAG
        // minimum for normal text; pure black on white scores 21.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(stay.currentTextColor, android.graphics.Color.WHITE) >= 4.5)
        tap(exit.findViewById(R.id.tv_return)) // 结束训练
        val shown = { ShadowDialog.getShownDialogs().firstOrNull { it is DialogReturnReason && it.isShowing } as Dialog? }
        waitFor { (shown()?.findViewById<RecyclerView>(R.id.rv_result)?.childCount ?: 0) > 0 }
        // The settlement POST must already be in the log by the time the reasons are listed.
        assertTrue(served.toString(), served.any { it.startsWith("POST /user/training/settlement") })
        tap(shown()!!.findViewById<RecyclerView>(R.id.rv_result).getChildAt(0))
        waitFor { served.any { it.startsWith("POST /course/feedback") } }
        assertTrue(served.toString(), served.any { it.startsWith("POST /course/feedback") && it.contains("701") && it.contains("课程太难") })
        // the settlement's end panel over the window (its food line, countdown and report button),
        // and the report from a touch on its button
        val countdown = room.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tvEndTime)
        waitFor { room.findViewById<View>(uni.UNIE7FC6F0.R.id.llEnd).isShown && countdown.text.isNotEmpty() }
        val decor = room.window.decorView
        picture(decor, "live-class-left")
        for (id in listOf(uni.UNIE7FC6F0.R.id.live_finish_rl, uni.UNIE7FC6F0.R.id.llEnd, uni.UNIE7FC6F0.R.id.ivFood, uni.UNIE7FC6F0.R.id.tvFoodKcal,
                uni.UNIE7FC6F0.R.id.tvFoodNum, uni.UNIE7FC6F0.R.id.tvFoodExplain, uni.UNIE7FC6F0.R.id.tvEndTime, uni.UNIE7FC6F0.R.id.tv_turn_out)) {
            // getLocationInWindow fills at with the view's left and top in the window. Each view
            // must lie wholly inside the decor, e.g. left 900 with width 200 fails on a 1080-wide
            // decor.
            room.findViewById<View>(id).let { val at = IntArray(2).also(it::getLocationInWindow)
                assertTrue("${app.resources.getResourceEntryName(id)} ${at.toList()} ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0
                    && at[0] >= 0 && at[1] >= 0 && at[0] + it.width <= decor.width && at[1] + it.height <= decor.height) }
        }
        val turnOut = room.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tv_turn_out)
        assertTrue("${turnOut.text} ${turnOut.width}x${turnOut.height}", turnOut.text.isNotEmpty() && fingerSized(turnOut))
        // The countdown is running and the room has not finished yet, so it is the tap below, not
        // the countdown, that leaves for the report.
        assertTrue(countdown.text.toString(), countdown.text.contains("后自动跳转训练报告") && !room.isFinishing)
        tap(turnOut)
        assertTrue(room.isFinishing)
        var started: Intent? = shadowOf(app).nextStartedActivity
        // Skips started intents until one carries the WebBean extra; that is the report, and its
        // trainId must be set.
        while (started != null && !started.hasExtra(RouterConstant.AWebViewActivity.BEAN)) started = shadowOf(app).nextStartedActivity
        val report = started!!.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as com.evvevik.common.bean.WebBean
        assertTrue(report.trainId, report.trainId.isNotEmpty())
        page.finish()
    }

    @Test
    fun aReplaysBarrageLinesAreSentFromItsEntryAndItsDeviceIconOpensTheDeviceList() = logged {
        // 601: a replay, opened in the live player as a web page opens it (a live class's lines go
        // over its room's socket instead)
        val (page, room) = room("601", web = true)
        // Child 1 of the barrage column is the entry; child 0 holds the shown lines, as the socket
        // test reads it.
        val entry = (room.findViewById<android.view.ViewGroup>(uni.UNIE7FC6F0.R.id.barrageContentShowView)).getChildAt(1) as TextView
        assertTrue("entry ${entry.width}x${entry.height} ${entry.text}", fingerSized(entry) && entry.text.isNotEmpty())
        // With the switch off the entry only toasts; tapping cb_barrage then turns the switch on
        // for the loop.
        tap(entry) // the switch is off
        assertEquals("请先打开弹幕开关", ShadowToast.getTextOfLatestToast())
        tap(room.findViewById(uni.UNIE7FC6F0.R.id.cb_barrage))
        val sheet = { room.supportFragmentManager.findFragmentByTag("dialogSendBarrage") as DialogSendBarrage? }
        for (line in listOf("教练好！", "加油")) {
            tap(entry)
            waitFor { sheet()?.view?.isShown == true }
            val sheetView = sheet()!!.requireView()
            val send = sheetView.findViewById<TextView>(R.id.tvSend)
            assertTrue("send ${send.width}x${send.height}", fingerSized(send))
            tap(send) // nothing typed: refused, the sheet stays
            assertEquals("弹幕内容不能为空", ShadowToast.getTextOfLatestToast())
            assertTrue(sheet()!!.isAdded)
            sheetView.findViewById<EditText>(R.id.etInput).setText(line)
            if (line == "加油") picture(sheetView.rootView, "live-barrage-typed")
            tap(send)
            // Counts the barrage POSTs so far, 1 after the first line and 2 after the second. The
            // sheet's fragment must also be gone, so the next round opens a new one.
            waitFor { served.count { it.startsWith("POST /course/training-rank/barrage") } == (if (line == "加油") 2 else 1) && sheet() == null }
        }
        val kept = get("/course/training-rank/barrage?courseId=601&startTime=0&endTime=100000") as List<*>
        // The server keeps the lines in send order, while the room's bulletMessages holds the
        // newest first, as the next check shows.
        assertEquals(kept.toString(), listOf("教练好！", "加油"), kept.map { (it as JSONObject).getString("content") })
        waitFor { (field(room, "bulletMessages") as List<*>).size == 2 }
        assertEquals(listOf("加油", "教练好！"), (field(room, "bulletMessages") as List<*>).map { (it as uni.UNIE7FC6F0.view.webscoket.BarrageBean.BulletMessage).content })
        // no device connected: the device icon opens the device list for the course's equipment
        val device = room.findViewById<View>(uni.UNIE7FC6F0.R.id.connect_blue_tv)
        assertTrue("device ${device.width}x${device.height}", fingerSized(device))
        // Empties the started-activity queue so the next intent read is the one the device tap
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(device)
        val list = shadowOf(app).nextStartedActivity
        assertEquals(com.evvevik.device.sportviews.DeviceSportListActivity::class.java.name, list?.component?.className)
        assertEquals("2", list!!.getStringExtra("DEVICE_TYPE"))
        room.finish()
        page.finish()
    }

    @Test
    fun aLiveClassesBarrageLineGoesOverItsRoomsSocketAndShowsInItsList() = logged {
        val (page, room) = room("701")
        // the room's socket service, as the class started it
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == SocketService::class.java.name }
        // Built from the queued intent and taken through onCreate and onStartCommand with flags 0
        // and start id 1.
        val service = Robolectric.buildService(SocketService::class.java, started).create().startCommand(0, 1)
        val client = SocketService::class.java.getDeclaredField("socketClientBarrage").apply { isAccessible = true }
        // socketClientBarrage is private; the wait is for its WebSocket to report open.
        waitFor { (client.get(service.get()) as org.java_websocket.client.WebSocketClient?)?.isOpen == true }
        Thread.sleep(300) // its login reaches the room first
        room.sendBarrage("加油")
        waitFor { (field(room, "bulletMessages") as List<*>).isNotEmpty() }
        // single() also checks that exactly one line arrived.
        val line = (field(room, "bulletMessages") as List<*>).single() as uni.UNIE7FC6F0.view.webscoket.BarrageBean.BulletMessage
        assertEquals("加油", line.content)
        // and on screen, in the barrage column's lines
        val lines = room.findViewById<android.view.ViewGroup>(uni.UNIE7FC6F0.R.id.barrageContentShowView).getChildAt(0) as android.view.ViewGroup
        waitFor { lines.childCount > 0 && lines.getChildAt(0).height > 0 }
        picture(room.window.decorView, "live-class-barrage-line")
        // The newest line is the last child; endsWith allows text placed before the content.
        val shown = lines.getChildAt(lines.childCount - 1) as TextView
        assertTrue("${shown.text} ${shown.isShown}", shown.text.endsWith("加油") && shown.isShown && shown.height > 0)
        service.destroy()
        room.finish()
        page.finish()
    }

    @Test
    fun aLiveClassesControlsAreSeenAndDoTheirCases() = logged {
        val (page, room) = room("701")
        waitFor { field(room, "equipmentInfoBean") != null }
        val ids = listOf(uni.UNIE7FC6F0.R.id.live_rl, uni.UNIE7FC6F0.R.id.fl_return, uni.UNIE7FC6F0.R.id.fl_definition,
            uni.UNIE7FC6F0.R.id.attention_iv, uni.UNIE7FC6F0.R.id.video_share_iv, uni.UNIE7FC6F0.R.id.iv_tv_projection,
            uni.UNIE7FC6F0.R.id.connect_blue_tv)
        picture(room.window.decorView, "live-class-controls")
        // Each control must be shown and finger-sized; the failure message names the resource and
        // its size.
        for (id in ids) room.findViewById<View>(id).let { assertTrue("${app.resources.getResourceEntryName(id)} ${it.width}x${it.height}", fingerSized(it)) }
        for (id in listOf(uni.UNIE7FC6F0.R.id.title_tv, uni.UNIE7FC6F0.R.id.coach_name_tv, uni.UNIE7FC6F0.R.id.tv_definition)) {
            // textSize is in pixels, so the bound is 14 dp, e.g. 28 px at density 2.0; the colour
            // must be plain white.
            room.findViewById<TextView>(id).let { assertTrue("${it.text} ${it.textSize}", it.text.isNotEmpty() && it.textSize >= 14 * density && it.currentTextColor == android.graphics.Color.WHITE) }
        }
        // the definition switch opens the definitions' sheet
        tap(room.findViewById(uni.UNIE7FC6F0.R.id.fl_definition))
        // first throws if no DialogAlivcShowMore was shown. Dismissing it and idling clears the
        // room for the back tap.
        val definitions = ShadowDialog.getShownDialogs().first { it is DialogAlivcShowMore } as Dialog
        assertTrue(definitions.isShowing)
        definitions.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // back: the class asks before it is left
        tap(room.findViewById(uni.UNIE7FC6F0.R.id.fl_return))
        waitFor { ShadowDialog.getShownDialogs().any { it is DialogNetWork && it.isShowing } }
        val exit = ShadowDialog.getShownDialogs().first { it is DialogNetWork && it.isShowing }
        assertEquals("确定退出训练,不再坚持一会吗?", exit.findViewById<TextView>(R.id.tv_content).text.toString())
        exit.dismiss()
        // the bike let go: the device icon (no device) opens the device list for the course's equipment
        BluetoothManager.disConnect(address = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!.address)
        // Emptied again so the intent read after the tap is the one it starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(room.findViewById(uni.UNIE7FC6F0.R.id.connect_blue_tv))
        val list = shadowOf(app).nextStartedActivity
        assertEquals(com.evvevik.device.sportviews.DeviceSportListActivity::class.java.name, list?.component?.className)
        assertEquals("1", list!!.getStringExtra("DEVICE_TYPE"))
        room.finish()
        page.finish()
    }

    @Test
    fun aLiveClassesDataRowIsBackAfterTheDefinitionsSheetForAModelWithNoDataConfigs() = logged {
        // The stand-in's data configs are per product type and each of its types has some: for this
        // case the bike's type answers none, so the bike's data goes to ll_sport, not the grid.
        val bikeType = (AppServer::class.java.getDeclaredField("catalogue").apply { isAccessible = true }.get(server) as JSONObject)
            .getJSONArray("showConfigs").map { it as JSONObject }.single { it.getString("id") == "1" }
        // JSONObject.put returns the previous value, so configs holds the original array for the
        // finally block; the server is shared with later tests.
        val configs = bikeType.put("configs", com.alibaba.fastjson.JSONArray())
        try {
            val (page, room) = room("701")
            waitFor { field(room, "equipmentInfoBean") != null }
            tap(room.findViewById(uni.UNIE7FC6F0.R.id.fl_definition))
            (ShadowDialog.getShownDialogs().first { it is DialogAlivcShowMore } as Dialog).dismiss()
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } // the title slides out
            assertEquals(View.VISIBLE, room.findViewById<View>(uni.UNIE7FC6F0.R.id.ll_sport).visibility)
            room.finish()
            page.finish()
        } finally {
            // Puts the original configs back even when the test fails, so later tests on the
            // shared server see the unchanged catalogue.
            bikeType["configs"] = configs
        }
    }
}
