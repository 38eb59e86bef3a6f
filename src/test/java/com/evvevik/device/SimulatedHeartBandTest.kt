package com.evvevik.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.aliyun.player.AbsentPlayer
import com.aliyun.player.IPlayer
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.course.CourseDetailActivity
import com.evvevik.course.course.VideoPlayRoute
import com.evvevik.player.VideoPlayerActivity
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.views.AliPlayerView
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.healthviews.HeartGuidActivity
import com.evvevik.device.healthviews.HeartSearchActivity
import com.evvevik.device.sportviews.DeviceTrainActivity
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog
import com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog
import com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog
import com.evvevik.heartrate.heart.HeartTrainActivity
import com.evvevik.heartrate.heart.HeartCourseDetailsActivity
import com.evvevik.heartrate.heart.HeartHomeNewActivity
import com.evvevik.heartrate.heart.HeartHomePageFragment
import com.evvevik.me.HistoryActivity
import com.evvevik.me.HistoryAiHeartFragment
import com.evvevik.heartrate.adapter.HeartHomeNewAdapter
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog
import com.evvevik.heartrate.router.AIHeartRouter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import simdevices.SimDevices
import com.evvevik.heartrate.heart.HeartTrainCourseDataFragment
import com.evvevik.heartrate.views.DashBoard
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * The heart-rate band jobs with the simulated devices switched on (simdevices.on), from the app's
 * main screen: the band found and connected through the heart-rate card's dialog shows its rate on
 * the training screen, and a heart-rate training on the treadmill moves the belt by the band's rate;
 * the band found from the health-device list's band search is bound with its model; a quick assessment
 * from the heart-rate home's tile runs on the treadmill to its kept result, and the home then offers a plan.
 * The app's requests are answered by the server stand-in, for a user signed in there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.band"]) // own sandbox: Network reads its base URL once per class loader
class SimulatedHeartBandTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13910000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /** A request straight to the stand-in; returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() }).also {
                assertEquals(it.toJSONString(), 200, it.getIntValue("status"))
            }["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val treadmill get() = SimDevices.machine(SimFitnessMachine.Kind.TREADMILL)!!
    private val band get() = SimDevices.band()!!
    private var token = ""
    private lateinit var main: MainActivity

    private val screens = mutableListOf<ActivityController<*>>()

    /** Opens a screen, which [closeScreens] closes after the test. */
    private fun <T : Activity> open(screen: ActivityController<T>): T = screen.setup().also { screens.add(it) }.get()

    /** The screens a test opened are closed as the user leaves them: a training screen left open keeps its
     *  heart-rate session and controllers running into the next test. */
    @After
    fun closeScreens() = screens.asReversed().forEach { it.pause().stop().destroy() }

    @Before
    fun setUp() {
        System.setProperty(SimDevices.SWITCH, "true")
        BluetoothManager.disConnectMap()
        SimDevices.reset()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        startServer()
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), null, null, server.aiConfigUrl(), "0", "101"))), null))
        // the application was made as a release build before this and built the modules' client
        // on the production address; it is built again on the environment's, as a debuggable start does
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }.get(null)
        client.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client, Network.getInstance().getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
        PreferenceManager.getInstance().userPreferences.setAgreePrivacyAgreement(true)
        // the app's main screen, under every other screen while the app runs
        main = open(Robolectric.buildActivity(MainActivity::class.java))
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [done] holds, at most [seconds] of simulated time, giving the
     *  app's requests to the stand-in more real time per step; then (a loaded machine) up to 30 s
     *  more of real time with the clock held. */
    private fun runUntil(seconds: Double, done: () -> Boolean) {
        repeat((seconds * 10).toInt()) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The user's heart-rate devices bound with the server. */
    private fun boundBands() = (call("/app/device-user-rel/pageMyDevices", mapOf("productId" to "100"), token) as JSONObject)
        .getJSONArray("records").map { it as JSONObject }

    /** The band connected by the heart-rate device manager: linked, looked up and bound with the server (the
     *  lookup and bind go over the network after the link). */
    private fun connectBand() {
        val connected = AtomicBoolean(false)
        HeartDeviceManager.connect("100", band.name, band.address, { connected.set(true) })
        runUntil(15.0) { connected.get() }
        assertTrue(band.isConnected && connected.get())
    }

    /** The bound treadmill connected, as the device pages do before a training. */
    private fun connectTreadmill() {
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(treadmill.address, "2", treadmill.name, communicationProtocol = 2)
        run(1.0)
        assertTrue(BluetoothManager.isConnect("2"))
    }

    @Test
    fun bandConnectedFromTheHeartRateCardShowsItsRateOnTheTrainingScreen() {
        connectTreadmill()
        val activity = open(Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)))
        run(2.0)
        val card = (activity.supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment)
            .getDeviceRateViewOrNull()!!
        // the not-connected heart icon opens the heart-rate device dialog, which searches
        listOf(R.id.ivNotConnect, R.id.legacyIvNotConnect).map { card.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }.performClick()
        val tapped = System.currentTimeMillis()
        run(4.0)
        // the app drops a tap within 500 ms of real time of the last one: wait that out
        while (System.currentTimeMillis() - tapped < 600) Thread.sleep(20)
        val dialog = ShadowDialog.getLatestDialog() as HeartRateDeviceConnectDialog
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // only the band speaks the heart-rate service, and its row is chosen by a touch
        assertEquals(1, list.adapter!!.itemCount)
        touch(list.findViewHolderForAdapterPosition(0)!!.itemView)
        runUntil(15.0) { band.isConnected && BluetoothManager.isConnect("100") }
        assertTrue(band.isConnected)
        assertTrue(BluetoothManager.isConnect("100"))

        // the band's rate, as it notifies it, shows on the card
        run(3.0)
        val views = listOf(R.id.tvHeartRate, R.id.legacyTvHeartRate).map { card.findViewById<TextView>(it) }
        assertTrue(views.any { it.isShown && it.text.toString() == band.heartRate.toString() })
        // and it is bound with the server under the model its lookup found
        runUntil(1.0) { boundBands().isNotEmpty() }
        assertEquals(listOf("1001"), boundBands().map { it.getString("modelId") })
    }

    @Test
    fun bandSearchFromTheHealthDeviceListBindsTheBandWithItsModel() {
        // the band guide, opened with the select-device list's band entry, opens the band search
        val entry = SelectDeviceRecordsBean(id = "1001", equipName = "HR01", communicationProtocol = 102,
            oneLevelTypeId = "100", twoLevelTypeId = "1001")
        val guide = open(Robolectric.buildActivity(HeartGuidActivity::class.java, Intent(app, HeartGuidActivity::class.java)
            .putExtras(bundleOf("bindStatus" to false, "ACTIVITY_FROM" to "HealthDeviceList", "bean" to entry))))
        guide.findViewById<View>(R.id.tvBindDevice).performClick()
        open(Robolectric.buildActivity(HeartSearchActivity::class.java, shadowOf(guide).nextStartedActivity))
        // the treadmill, found first, is no band model; the band is looked up when it advertises again
        run(9.0)
        runUntil(1.0) { band.isConnected && boundBands().isNotEmpty() }
        assertTrue(band.isConnected)
        assertEquals(listOf("1001" to band.address), boundBands().map { it.getString("modelId") to it.getString("mac") })
    }

    /** The treadmill bound with the server and connected, the band connected by the heart-rate device manager,
     *  and the heart-rate course [courseId] of [scene] opened as its detail page opens it, its notice agreed to. */
    private fun startHeartCourse(courseId: String, scene: Int): HeartTrainActivity {
        val relId = (call("/app/device-user-rel/connectionDevice",
            mapOf("productId" to "2", "modelId" to "21", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token) as JSONObject)
            .getString("deviceUserRelId")
        connectTreadmill()
        connectBand()
        AIHeartRouter.openWorkout(main, AIHeartRouter.WorkoutContext("2", 2, courseId, 0, relId, 0, "", "normal", scene, false)) { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        val train = open(Robolectric.buildActivity(HeartTrainActivity::class.java, shadowOf(main).nextStartedActivity))
        run(1.0)
        // the training notice agreed to
        touch(ShadowDialog.getShownDialogs().filterIsInstance<AiHeartNoticeDialog>().single().findViewById(R.id.tvKnow))
        return train
    }

    @Test
    fun heartRateTrainingOnTheTreadmillMovesTheBeltByTheBandsRate() {
        val t = treadmill
        val before = band.heartRate
        // the climb course hc-1 (scene 3: target 65 % of the maximum rate, 3 to 10 km/h, no incline)
        startHeartCourse("hc-1", 3)
        runPaced(20.0)
        assertTrue(t.isRunning)
        // below the zone the controller raises the belt beyond the course's lowest speed, and the rate follows
        runPaced(240.0)
        // (on a loaded machine the speeds the app writes on its command queue's thread come later in the looper's time)
        var waited = 0
        while ((t.speed <= 3.05 || band.heartRate <= before + 20) && waited++ < 240) runPaced(1.0)
        assertTrue("speed ${t.speed}", t.speed > 3.05)
        assertTrue("rate ${band.heartRate} from $before", band.heartRate > before + 20)
    }

    /** Runs the main looper for [seconds] of simulated time at no more than twice real time: the heart-rate
     *  controllers plan on a worker within seconds of the device's clock. */
    private fun runPaced(seconds: Double) {
        val start = System.nanoTime()
        repeat((seconds * 10).toInt()) { step ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val ahead = (step + 1) * 50L - (System.nanoTime() - start) / 1_000_000
            if (ahead > 0) Thread.sleep(ahead)
        }
    }

    @Test
    fun flatHeartRateCourseBringsTheBandsRateIntoTheCourseZone() {
        val t = treadmill
        // the flat course hc-2 (scene 1, the flat controller and its shipped model): 65 % of the maximum
        // rate, which the app takes as 207 - 0.7 x 30 for a user without an age; 3 to 10 km/h
        val train = startHeartCourse("hc-2", 1)
        val target = 0.65 * (207 - 0.7 * 30)
        runPaced(20.0)
        assertTrue(t.isRunning)
        // the belt, brought up from its start speed into the course's range (later on a slow machine, whose
        // controller worker answers later in the looper's time), stays within it
        var waited = 0
        while (t.speed < 3.0 && waited++ < 400) runPaced(0.1)
        val speeds = List(200) { runPaced(1.0); t.speed }
        assertTrue("speeds $speeds", speeds.all { it in 3.0..10.0 } && speeds.any { it > 3.05 })
        assertTrue("rate ${band.heartRate}, target $target", abs(band.heartRate - target) <= 5)
        // the training screen's dashboard shows the belt's speed (as of the last second)
        val board = train.supportFragmentManager.fragments.filterIsInstance<HeartTrainCourseDataFragment>().single()
            .view!!.findViewById<DashBoard>(R.id.dashBoard)
        assertTrue(board.isShown && board.height > 0)
        // its white figures stand on a dark ground
        assertTrue(android.graphics.Color.luminance((board.background as android.graphics.drawable.ColorDrawable).color) < 0.2f)
        val shown = DashBoard::class.java.getDeclaredField("value").apply { isAccessible = true }.getDouble(board)
        assertEquals(t.speed, shown, 0.3)
    }

    @Test
    fun recordedHeartRateCourseInThePlayerSendsSpeedsToTheTreadmill() {
        val t = treadmill
        // a user of 30 on the new heart-rate scheme (the server's switch for the user), the app's user info read again
        call("/user/user-info/v1/basic-and-health", mapOf("isEnableHRCourse" to true, "age" to 30), token)
        call("/user/user-setting/heart-rate-protection", mapOf("maxRate" to 186), token)
        CommonApp.mCommonViewModel.getUserData()
        runUntil(5.0) { CommonApp.instance.userInfoBean.isEnableHRCourse == true }
        call("/app/device-user-rel/connectionDevice",
            mapOf("productId" to "2", "modelId" to "21", "bluetoothName" to t.name, "mac" to t.address), token)
        connectTreadmill()
        connectBand()
        // the recorded heart-rate course 601 (65 % of the maximum rate, 3 to 9 km/h) played from its detail page's route
        val course = JSON.parseObject((call("/course/detail", mapOf("courseId" to "601"), token) as JSONObject).toJSONString(),
            CourseDetailBean::class.java)
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java,
            Intent(app, CourseDetailActivity::class.java).putExtra("courseId", "601")).get()
        VideoPlayRoute(course, detail)()
        run(1.0)
        val started = shadowOf(app).nextStartedActivity
        assertTrue(started.getBooleanExtra(RouterConstant.RouterPlayerNew.IS_HEART_RATE_CONTROL, false))
        val player = open(Robolectric.buildActivity(VideoPlayerActivity::class.java, started))
        runUntil(10.0) { engine(player).isStartRequested }
        // the stand-in player's engine reports it plays
        engine(player).engineState(IPlayer.started)
        // (at least a minute; on a loaded machine up to three until the controller's first raise)
        val speeds = mutableListOf<Double>()
        while (speeds.size < 60 || (speeds.none { it > 3.05 } && speeds.size < 180)) { runPaced(1.0); speeds.add(t.speed) }
        // heart-rate control drives the belt (the course's own speeds held back), from its start speed into the course's range
        assertEquals(RecordedSmartControlActiveSource.PID,
            ViewModelProvider(player)[RecordedCourseHeartRateSessionViewModel::class.java].activeSource.value)
        assertTrue("speeds $speeds", speeds.any { it > 3.05 } && speeds.all { it <= 9.0 })
    }

    private var lastTap = 0L

    /** A finger's tap at the view's centre through its window, the view first scrolled into sight,
     *  after the app's 500 ms guard since the last tap has passed in real time. */
    private fun touch(view: View) {
        while (System.currentTimeMillis() - lastTap < 600) Thread.sleep(20)
        assertTrue("$view is not shown with a size: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y, 0))
        lastTap = System.currentTimeMillis()
        run(1.0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the entry's words measured as they are drawn
    fun heartRateProtectionPanelFromTheTrainingCardTurnsTheReminderOffAndCloses() {
        // a user on the new heart-rate scheme (the server's switch for the user), the app's user info read again
        call("/user/user-info/v1/basic-and-health", mapOf("isEnableHRCourse" to true, "age" to 30), token)
        CommonApp.mCommonViewModel.getUserData()
        runUntil(5.0) { CommonApp.instance.userInfoBean.isEnableHRCourse == true }
        connectTreadmill()
        val activity = open(Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)))
        run(2.0)
        HeartDeviceManager.connect("100", band.name, band.address)
        runUntil(15.0) { band.isConnected && BluetoothManager.isConnect("100") }
        run(3.0)
        val panel = activity.supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment)!!.view!!
        val entry = panel.findViewById<TextView>(R.id.tvHeartRateProtection)
        assertEquals("心率保护已开启", entry.text.toString())
        assertTrue("entry ${entry.height} high", entry.height >= 48 * entry.resources.displayMetrics.density - 1)
        // the card's protection entry opens the panel with its two rows; it reads the settings from
        // the server again, and a tap before that reply lands is overwritten by it
        var loads = 0
        (activity.supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment)
            .mViewModel.settingsInfo.observeForever { loads++ }
        val loadsBefore = loads
        touch(entry)
        runUntil(15.0) { loads > loadsBefore }
        assertTrue(panel.findViewById<View>(R.id.protectionScrim).isShown)
        val reminder = panel.findViewById<ImageView>(R.id.ivProtectionReminder)
        assertEquals(R.drawable.base_icon_check_on, shadowOf(reminder.drawable).createdFromResId)
        // 心率提醒 tapped: the reminder (and with it auto protection) turns off, on the card and at the server
        touch(panel.findViewById(R.id.layoutProtectionReminder))
        assertEquals(R.drawable.base_icon_check_off, shadowOf(reminder.drawable).createdFromResId)
        assertEquals(R.drawable.base_icon_check_off,
            shadowOf(panel.findViewById<ImageView>(R.id.ivAutoProtection).drawable).createdFromResId)
        assertEquals("开启心率保护", entry.text.toString())
        val saved = { // the user's protection settings as the stand-in keeps them
            val conn = URL(server.baseUrl() + "/user/user-setting/heart-rate-protection").openConnection() as HttpURLConnection
            conn.setRequestProperty("Authorization", token)
            JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data")
        }
        runUntil(5.0) { saved()?.getBoolean("heartRateProtectionRemind") == false }
        assertEquals(false, saved()?.getBoolean("heartRateProtectionRemind"))
        // the back icon closes the panel
        touch(panel.findViewById(R.id.ivProtectionBack))
        assertEquals(View.GONE, panel.findViewById<View>(R.id.protectionScrim).visibility)
    }

    /** The phone online on a validated Wi-Fi network (GO fetches the voices only then). */
    private fun online() {
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** The screen the app started last, from [from] or the application. */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** A user on a confirmed four-week treadmill plan trains today's course from the heart-rate home's card for
     *  [seconds], then leaves it. */
    private fun trainTodaysPlanCourse(seconds: Double) {
        // a user with the figures the course start asks for, read again by the app
        call("/user/user-info/v1/basic-and-health", mapOf("isEnableHRCourse" to true, "sex" to 1, "birthday" to "1990-05-01",
            "height" to "175", "weight" to "70"), token)
        CommonApp.mCommonViewModel.getUserData()
        runUntil(5.0) { CommonApp.instance.userInfoBean.isEnableHRCourse == true }
        // the phone is online: the course's voices are fetched before it starts
        online()
        // signed in as the login screen leaves it: the user's account id kept beside the token
        PreferenceManager.getInstance().userPreferences.saveUserId(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
        // a confirmed four-week treadmill plan training every weekday (so today is a training day)
        val planId = call("/course/heart-rate-course/plan", mapOf("sportTarget" to 1, "weekTemplate" to List(7) { 1 },
            "trainDuration" to 900, "equipmentIds" to listOf(2)), token) as String
        call("/course/heart-rate-course/plan/confirm", mapOf("planId" to planId), token)
        call("/app/device-user-rel/connectionDevice",
            mapOf("productId" to "2", "modelId" to "21", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        connectTreadmill()
        connectBand()
        // the heart-rate home's 今日计划 card: its course tile opens the course's detail as today's plan task
        AIHeartRouter.openHome(main, "2", false)
        run(1.0)
        val home = open(Robolectric.buildActivity(HeartHomeNewActivity::class.java, started(main)))
        // the home page's list as it shows in the window (its pager may have made the page again)
        val page = { home.supportFragmentManager.fragments.filterIsInstance<HeartHomePageFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }.firstOrNull { it.isAttachedToWindow } }
        val tile = { page()?.let { findText(it, "心率有氧跑") }?.parent as View? }
        runUntil(5.0) { tile() != null }
        touch(tile()!!)
        val detail = open(Robolectric.buildActivity(HeartCourseDetailsActivity::class.java, started(home)))
        assertEquals(planId, detail.intent.getStringExtra("PlanId"))
        runUntil(10.0) { detail.mDataBinding.bean != null }
        // GO: the start checks pass with both devices connected, the course instance is made for the plan's task
        touch(detail.findViewById(R.id.tvGo))
        runUntil(20.0) { shadowOf(detail).peekNextStartedActivity() != null }
        val train = open(Robolectric.buildActivity(HeartTrainActivity::class.java, started(detail)))
        run(1.0)
        touch(ShadowDialog.getShownDialogs().filterIsInstance<AiHeartNoticeDialog>().single().findViewById(R.id.tvKnow))
        // time on the belt, then the user leaves the training (back, then the exit dialog's 退出) and the
        // training is settled
        runPaced(seconds)
        assertTrue(treadmill.isRunning)
        train.onBackPressed()
        run(1.0)
        touch(ShadowDialog.getShownDialogs().filterIsInstance<com.evvevik.heartrate.dialog.ReturnDialog>().single()
            .findViewById<TextView>(R.id.tvQuit).also { assertEquals("退出", it.text.toString()) })
    }

    @Test
    @Config(qualifiers = "h1400dp") // a tall screen: the home's plan card shows its course tile without a swipe
    fun todaysPlanCourseTrainedFromTheHomeCardCountsTheDayDoneInTheHistory() {
        // half a minute on the belt
        trainTodaysPlanCourse(30.0)
        val plan = { (call("/course/heart-rate-course/plan/in-progress", mapOf(), token) as List<*>).single() as JSONObject }
        runUntil(30.0) { plan().getIntValue("actualFinishDayCount") > 0 }
        assertEquals(1, plan().getIntValue("actualFinishDayCount"))
        // the training history shows the plan with one day done
        AIHeartRouter.openTrainingHistory(main)
        run(1.0)
        val history = open(Robolectric.buildActivity(HistoryActivity::class.java, started(main)))
        run(2.0)
        val list = history.supportFragmentManager.fragments.filterIsInstance<HistoryAiHeartFragment>().single()
            .view!!.findViewById<RecyclerView>(R.id.recyclerView)
        runUntil(5.0) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("已完成1天/28天", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvProgress).text.toString())
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun heartRateTrainingEndsWithTheFatigueRatingTheStandInKeepsThenTheReport() {
        // over a minute on the belt: the training may be rated (the stand-in's rule)
        trainTodaysPlanCourse(80.0)
        var shown: AiHeartFatigueRatingDialog? = null
        runUntil(30.0) { shown = ShadowDialog.getShownDialogs().filterIsInstance<AiHeartFatigueRatingDialog>().firstOrNull { it.isShowing }; shown != null }
        val rating = shown!!.mDataBinding
        // the middle of the bars is level 5, in the stand-in's words
        touch(rating.ratingView)
        assertEquals("5 适中 呼吸节奏变快", "${rating.tvLevel.text} ${rating.tvLevelTitle.text} ${rating.tvLevelDesc.text}")
        touch(rating.tvConfirm.also { assertEquals("确定", it.text.toString()) })
        // the rating is kept on the record and the record's report opens
        val report = startedIntent(com.evvevik.web.AWebViewActivity::class.java)
        val record = (call("/user/training/training-history/page", mapOf("current" to 1), token) as JSONObject).getJSONArray("records").getJSONObject(0)
        assertEquals(5, record.getIntValue("fatigueLevel"))
        assertEquals(record.getString("trainingRecordId"), (report.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as com.evvevik.common.bean.WebBean).trainId)
    }

    /** The first text view under [root] showing [text]. */
    private fun findText(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** The next started screen of [type], waited for while the app's requests are answered. */
    private fun startedIntent(type: Class<*>): Intent {
        var found: Intent? = null
        runUntil(10.0) { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; found != null }
        return found ?: error("${type.simpleName} not started")
    }

    /** The treadmill's heart-rate home opened as the app opens it; its page's list once loaded. */
    private fun openHeartHome(): RecyclerView {
        AIHeartRouter.openHome(main, "2", false)
        val home = open(Robolectric.buildActivity(HeartHomeNewActivity::class.java, startedIntent(HeartHomeNewActivity::class.java)))
        var list: RecyclerView? = null
        runUntil(10.0) {
            list = home.supportFragmentManager.fragments.filterIsInstance<HeartHomePageFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
                .firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
            list != null
        }
        return list!!
    }

    /** The view [id] of the home list's first item of [type], the list laid out whole (its items are taller than the screen). */
    private fun homeItemView(list: RecyclerView, type: Int, id: Int): View {
        val position = (list.adapter as HeartHomeNewAdapter).data.indexOfFirst { it.itemType == type }
        assertTrue("no item of type $type", position >= 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun quickAssessmentFromTheHeartRateHomeKeepsItsResultAndTheHomeThenOffersAPlan() {
        // a user on the new heart-rate scheme (GO's control check asks for it) with figures (the assessment asks to
        // confirm them), the treadmill bound and connected, the band on
        call("/user/user-info/v1/basic-and-health", mapOf("isEnableHRCourse" to true, "sex" to 1, "birthday" to "1990-05-01",
            "height" to "175", "weight" to "70"), token)
        CommonApp.mCommonViewModel.getUserData()
        runUntil(5.0) { CommonApp.instance.userInfoBean.isEnableHRCourse == true && HeartRateHostAccess.currentUser().userHealthDataDTO.height > 0f }
        call("/app/device-user-rel/connectionDevice",
            mapOf("productId" to "2", "modelId" to "21", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        connectTreadmill()
        connectBand()
        // online and signed in as the login screen leaves it (the account id beside the token): GO fetches the
        // assessment's voices before it starts
        online()
        PreferenceManager.getInstance().userPreferences.saveUserId(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
        run(3.0)
        // the home's quick assessment tile opens the assessment's detail
        var list = openHeartHome()
        val tilePosition = (list.adapter as HeartHomeNewAdapter).data.indexOfFirst { it.itemType == 3 }
        list.scrollToPosition(tilePosition)
        run(0.5)
        touch(list.findViewHolderForAdapterPosition(tilePosition)!!.itemView.findViewById(R.id.layoutQuickAssessment))
        val detail = open(Robolectric.buildActivity(HeartCourseDetailsActivity::class.java, startedIntent(HeartCourseDetailsActivity::class.java)))
        runUntil(10.0) { detail.mDataBinding.bean != null }
        val course = detail.mDataBinding.bean!!
        assertEquals("快速心率能力测评" to 540, course.title to course.duration)
        // the figures confirmed on the dialog the assessment opens with
        runUntil(3.0) { ShadowDialog.getShownDialogs().any { it is HeartAssessmentConfirmDialog } }
        val figures = ShadowDialog.getShownDialogs().filterIsInstance<HeartAssessmentConfirmDialog>().single().mDataBinding
        // its rows show the user's figures under their labels, each a finger's height to tap
        val finger = 48 * detail.resources.displayMetrics.density - 1
        assertEquals(listOf("性别 男", "身高 175厘米", "体重 70.0公斤"), figures.run { listOf(tvSexLabel to tvSexValue, tvHeightLabel to tvHeightValue, tvWeightLabel to tvWeightValue) }
            .map { (label, value) -> "${label.text} ${value.text}" })
        assertTrue(figures.run { listOf(viewSexClick, viewAgeClick, viewHeightClick, viewWeightClick) }.all { it.isShown && it.height >= finger })
        touch(figures.tvConfirm)
        // GO: the start checks pass (figures, treadmill, band, the assessment's voices), the training record is
        // prepared and the assessment's training opens
        touch(detail.findViewById(R.id.tvGo))
        runUntil(30.0) { shadowOf(detail).peekNextStartedActivity() != null }
        assertTrue("GO opened nothing: dialogs ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}, " +
            "toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}", shadowOf(detail).peekNextStartedActivity() != null)
        val train = open(Robolectric.buildActivity(HeartTrainActivity::class.java, startedIntent(HeartTrainActivity::class.java)))
        // the assessment's notice agreed to (the training takes no device data while it shows)
        runUntil(10.0) { ShadowDialog.getShownDialogs().any { it is AiHeartAssessmentNoticeDialog && it.isShowing } }
        // (agreed once the assessment's lesson plan has come and its sections are out, as a reader of the notice gives it time to)
        fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        runUntil(20.0) { fragments(train.supportFragmentManager).filterIsInstance<com.evvevik.heartrate.heart.HeartDeviceFragment>()
            .any { it.mViewModel.assessmentLessonPlan.value != null && !it.mViewModel.assessmentRuntimeSections.value.isNullOrEmpty() } }
        touch(ShadowDialog.getShownDialogs().filterIsInstance<AiHeartAssessmentNoticeDialog>().single().findViewById(R.id.tvKnow))
        runUntil(3.0) { ShadowDialog.getShownDialogs().none { it is AiHeartAssessmentNoticeDialog && it.isShowing } }
        assertTrue(ShadowDialog.getShownDialogs().none { it is AiHeartAssessmentNoticeDialog && it.isShowing })
        // the course runs its 9 minutes (warm-up, two test phases, cool-down) and ends on its own; the stand-in keeps
        // the result of what the training posted
        val results = { (call("/course/heart-rate-course/assess-report/page", mapOf("assessType" to 1), token) as JSONObject).getJSONArray("records") }
        var waited = 0
        while (results().isEmpty() && waited++ < 700) {
            // (real time for the speed the app writes on its command queue's thread, 100 ms between writes)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(40)
        }
        // (the settlement's requests after the course's end: up to 60 s more real time on a loaded machine)
        val deadline = System.currentTimeMillis() + 60_000
        while (results().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        assertTrue("no result after $waited s: belt ${treadmill.speed} running ${treadmill.isRunning}, rate ${band.heartRate}", results().isNotEmpty())
        val result = results().getJSONObject(0)
        assertTrue("$result", result.getDoubleValue("maxOxygenUptake") > 10 && result.getIntValue("score") > 0)
        // the home shows the result and now the plan-create picture
        list = openHeartHome()
        assertEquals(result.getString("score"), (homeItemView(list, 3, R.id.tvAssessmentScore) as TextView).text.toString())
        // drawn at a size: the score ring, or the radar where the result has its dimensions
        val drawn = listOf(R.id.assessmentRadarView, R.id.assessmentScoreView).map { homeItemView(list, 3, it) }.filter { it.visibility == View.VISIBLE }
        assertTrue(drawn.size == 1 && drawn.all { it.isShown && it.width > 0 && it.height > 0 })
        val picture = homeItemView(list, 4, R.id.ivPlanGenerate)
        assertTrue(picture.isShown && picture.width > 0 && picture.height > 0)
    }

    /** The stand-in engine behind the player screen's view. */
    private fun engine(player: VideoPlayerActivity): AbsentPlayer {
        val delegate = AliPlayerView::class.java.getDeclaredField("aliPlayer\$delegate").apply { isAccessible = true }
        return (delegate.get(player.getAliPlayerView()) as Lazy<*>).value as AbsentPlayer
    }
}
