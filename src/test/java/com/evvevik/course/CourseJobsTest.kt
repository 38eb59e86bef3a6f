package com.evvevik.course

import android.widget.TextView
import android.view.ViewGroup
import uni.UNIE7FC6F0.view.user.coach.CoachActivity
import uni.UNIE7FC6F0.view.user.coach.AttentionCoachActivity
import uni.UNIE7FC6F0.bean.SubscribeCoachBean
import uni.UNIE7FC6F0.view.main.MainActivity
import com.evvevik.home.bean.LiveCourseBean
import uni.UNIE7FC6F0.view.video.LiveScuffleActivity
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean
import uni.UNIE7FC6F0.dialog.DialogReturnReason
import uni.UNIE7FC6F0.dialog.DialogNetWork
import com.evvevik.player.dialog.ReturnDialog
import android.bluetooth.BluetoothAdapter
import com.cc.control.BluetoothManager
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.video.LivePortActivity
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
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
import com.evvevik.player.VideoPlayerActivity
import com.evvevik.player.VideoPlayerBarrageFragment
import com.evvevik.player.VideoPlayerFoodFragment
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.dialog.DialogFeedBackPointBottom
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.web.AWebViewActivity
import uni.UNIE7FC6F0.view.video.LiveActivity
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.course.course.CourseMoreListActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import com.evvevik.player.views.AliPlayerView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.AllCourseListBean
import org.robolectric.shadows.ShadowToast
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity
import uni.UNIE7FC6F0.view.course.CourseDateActivity
import uni.UNIE7FC6F0.view.course.UserAppointmentActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.tencent.mmkv.MMKV
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The course jobs from a signed-in user's screens against the server stand-in: a course started
 * from its detail page plays its video, to its end with its barrage, report and rating; a live
 * class in progress in the live player; a race with its rank list; a course stopped early (its close,
 * or in the portrait player its reason); the scene list's equipment tabs; the course search, live
 * classes and their rank lists, and a refused request's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["appserver", "com.evvevik.course.jobs"]) // own sandbox: the request layers read the base URL once per class loader
class CourseJobsTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13920000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /** A request straight to the stand-in (sign-in); returns the envelope's data. */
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

    @Before
    fun signInWithTheStandIn() {
        startServer()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), null, server.aiConfigUrl(), "0", "101"))), null))
        // The Application's start built the modules' client on the production address (a release
        // build then): built again on the environment's, as a debuggable start does.
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        val token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
        // The user has granted the device permissions and accepted the course notice.
        shadowOf(app).grantPermissions(*PermissionUtils.getPermissionsDevice())
        SPUtils.putBooleanValue("sp_judge_agree_claimer", true)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next started activity of [type], opened as the system would. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** The player stand-in behind the screen's player view. */
    private fun engine(player: VideoPlayerActivity): AbsentPlayer {
        val delegate = AliPlayerView::class.java.getDeclaredField("aliPlayer\$delegate").apply { isAccessible = true }
        return (delegate.get(player.getAliPlayerView()) as Lazy<*>).value as AbsentPlayer
    }

    /** The course's detail page as the home page's lists open it. */
    private fun detail(courseId: String): CourseDetailActivity {
        RouterConstant.RouterCourseDetailActivity().go(app, courseId)
        val detail = openStarted(CourseDetailActivity::class.java)
        waitFor { detail.mCourseDetailBean != null }
        return detail
    }

    /** The user's bike (the simulated one) connected, as a connected course's start asks first. */
    private fun bikeConnected() {
        System.setProperty(SimDevices.SWITCH, "true")
        BluetoothManager.disConnectMap()
        SimDevices.reset()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val bike = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!
        BluetoothManager.initProperty("1", 2)
        BluetoothManager.connect(bike.address, "1", bike.name, communicationProtocol = 2)
        waitFor { BluetoothManager.isConnect("1") }
        assertTrue(BluetoothManager.isConnect("1"))
    }

    /** No bike left connected for the next test. */
    @After
    fun bikeLetGo() {
        BluetoothManager.disConnectMap()
        System.clearProperty(SimDevices.SWITCH)
    }

    @Test
    fun twoCoursesPlayTheirVideosFromTheirDetailPages() {
        for ((course, video) in listOf("course-1" to "http://127.0.0.1:9/video-1.mp4#t=0,1800", "course-2" to "http://127.0.0.1:9/video-2.mp4#t=0,1200")) {
            val page = detail(course)
            page.findViewById<View>(R.id.tvStart).performClick()
            val player = openStarted(VideoPlayerActivity::class.java)
            assertEquals(course, player.courseId)
            waitFor { engine(player).isStartRequested }
            assertEquals(video, engine(player).dataSource?.uri)
            assertTrue(engine(player).isStartRequested)
            player.finish()
            page.finish()
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        }
    }

    /** The stand-in's log while a job runs: each request's line, and the unknown paths among them. */
    private val served = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val log = object : java.util.logging.Handler() {
        override fun publish(record: java.util.logging.LogRecord) { served.add(record.message) }
        override fun flush() {}
        override fun close() {}
    }

    private fun <T> logged(job: () -> T): T {
        val logger = java.util.logging.Logger.getLogger("AppServer")
        logger.level = java.util.logging.Level.FINE
        logger.addHandler(log)
        try {
            return job()
        } finally {
            logger.removeHandler(log)
        }
    }

    /** Plays on: the main looper's clock a second a step, until [done] (a real-time bound). */
    private fun playUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun twoCoursesPlayToTheirEndWithTheirBarrageReportAndRating() = logged {
        for ((course, line) in listOf("course-2" to "爬坡走起", "course-1" to "一起燃起来！")) {
            val page = detail(course)
            page.findViewById<View>(R.id.tvStart).performClick()
            val player = openStarted(VideoPlayerActivity::class.java)
            // The engine prepares and plays by itself: the position moves with the clock, and the
            // course's barrage of those seconds is shown.
            val barrage = { player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerBarrageFragment>().firstOrNull() }
            @Suppress("UNCHECKED_CAST")
            val lines = { barrage()?.let { f -> VideoPlayerBarrageFragment::class.java.getDeclaredField("barrageList").apply { isAccessible = true }
                .get(f) as List<SocketLiveBarrageBean.BulletMessage> }?.map { it.content } ?: emptyList() }
            playUntil { line in lines() }
            assertTrue(lines().toString(), line in lines())
            assertTrue(player.getAliPlayerView().getPlayerCurrentDuration() >= 3_000)
            // One hot word sent from the barrage bar reaches the course's barrage.
            val send = barrage()!!.requireView().findViewById<View>(R.id.tvSendBarrage)
            assertTrue(send.width > 0 && send.height > 0)
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            send.performClick()
            waitFor { served.any { it.startsWith("POST /course/training-rank/barrage") } }
            val sent = URL(server.baseUrl() + "/course/training-rank/barrage?courseId=$course&startTime=0&endTime=100000").openConnection()
                .apply { setRequestProperty("Authorization", PreferenceManager.getInstance().userPreferences.userToken) }
                .getInputStream().use { JSON.parseObject(it.readBytes().decodeToString()).getJSONArray("data") }
            assertTrue(sent.toString(), sent.any { !(it as JSONObject).getString("uid").startsWith("robot") })
            // At the source's end the course closes, settles, and its report shows the summary.
            playUntil { player.supportFragmentManager.fragments.any { it is VideoPlayerFoodFragment } || shadowOf(app).peekNextStartedActivity() != null }
            assertTrue(served.toString(), served.any { it.startsWith("GET /course/play/close") && it.contains(course) })
            val food = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFoodFragment>().first()
            val summary = food.requireArguments().getParcelable<DeviceTrainEndNewBean>("Bean")!!
            assertEquals("米饭", summary.foodCalorieMappingDTO?.foodName)
            // The report covers the player on a ground of its own, its words readable.
            waitFor { food.requireView().height > 0 }
            picture(player, "course-end-report-$course")
            val report = food.requireView()
            assertEquals(255, (report.background as? android.graphics.drawable.ColorDrawable)?.alpha)
            assertEquals((report.parent as View).height, report.height)
            assertTrue(report.findViewById<TextView>(R.id.tvTurnOut).let { it.text.isNotEmpty() && it.isShown && it.height > 0 })
            // Leaving the report opens the training's page, which asks for a rating: one is sent.
            player.onBackPressed()
            val web = openStarted(AWebViewActivity::class.java)
            val rating = ShadowDialog.getLatestDialog()
            assertTrue(rating is DialogFeedBackPointBottom)
            Thread.sleep(600)
            rating.findViewById<View>(R.id.commitTv).performClick()
            waitFor { served.any { it.startsWith("POST /course/score") && it.contains(course) } }
            assertTrue(served.any { it.startsWith("POST /course/score") && it.contains(course) })
            web.finish()
            page.finish()
            assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
            served.clear()
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        }
    }

    @Test
    fun aLiveClassInProgressPlaysInTheLivePlayerAndSettles() = logged {
        // A live class in progress: its room is entered, it plays in the live player to the
        // stream's end and settles. A connected course: the user's bike is connected first.
        bikeConnected()
        val live = detail("701")
        live.findViewById<View>(R.id.tvStart).performClick()
        val room = openStarted(LiveActivity::class.java)
        waitFor { served.any { it.startsWith("POST /course/course-api/live_room_record") } } // sent beside the room's start
        assertTrue(served.toString(), served.any { it.startsWith("POST /course/course-api/live_room_record") })
        // The stream loads and plays: its loading layer is gone.
        val view = LiveActivity::class.java.getDeclaredField("aliyunRenderView").apply { isAccessible = true }.get(room)
        val engine = yd.superplayer.widget.AliyunRenderView::class.java.getDeclaredField("mAliPlayer").apply { isAccessible = true }.get(view) as AbsentPlayer
        waitFor { engine.playerStatus == com.aliyun.player.IPlayer.started }
        assertEquals(com.aliyun.player.IPlayer.started, engine.playerStatus)
        assertEquals(View.GONE, room.findViewById<View>(uni.UNIE7FC6F0.R.id.loading).visibility)
        playUntil { served.any { it.startsWith("POST /user/training/settlement") } }
        assertTrue(served.toString(), served.any { it.startsWith("POST /user/training/settlement") && it.contains("701") })
        room.finish()
        live.finish()
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

    @Test
    fun theSceneVideosFilterByTheirEquipmentTabs() = logged {
        // The scene videos' list, as the home page's "more" opens it: a tab for each equipment.
        RouterConstant.RouterCourseMoreListActivity().go(app, "")
        val more = openStarted(CourseMoreListActivity::class.java)
        val tabs = more.findViewById<TabLayout>(R.id.tabPlan)
        val list = more.findViewById<RecyclerView>(R.id.rvPlanList)
        val shown = { (list.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as LiveActionBean.Records).id } ?: emptyList() }
        waitFor { tabs.tabCount == 4 && shown().isNotEmpty() }
        assertEquals(listOf("全部", "动感单车", "跑步机", "划船机"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals((1..8).map { "scene-$it" }, shown())
        // The treadmill's tab shows its scenes only.
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        tabs.getTabAt(2)!!.view.performClick()
        waitFor { shown() == listOf("scene-2", "scene-4", "scene-7") }
        assertEquals(listOf("scene-2", "scene-4", "scene-7"), shown())
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

    @Test
    fun aWordFindsItsCourseAndTheEmptyWordIsRefused() {
        // All courses, as the find page opens them: the filter row and the recorded courses.
        RouterConstant.RouterAllCourseActivity().go(app, all = true)
        val all = openStarted(AllCourseActivity::class.java)
        val rows = all.findViewById<RecyclerView>(R.id.recyclerViewFitter)
        val courses = all.findViewById<RecyclerView>(R.id.recyclerViewCourse)
        waitFor { (courses.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        assertEquals(listOf("器械", "难度", "教练", "排序"), (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as AllCourseLabelBean.Condition).name })
        assertEquals(listOf("course-1", "course-2", "course-3"), (courses.adapter as BaseQuickAdapter<*, *>).data.map { (it as AllCourseListBean.AllCourseBean).id })

        // Its search field opens the search; a word finds its course.
        all.findViewById<View>(R.id.tvSearch).performClick()
        val search = openStarted(CourseSearchActivity::class.java)
        val results = search.findViewById<RecyclerView>(R.id.recyclerview)
        search.findViewById<EditText>(R.id.etSearch).setText("爬坡")
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        search.findViewById<View>(R.id.tvSearch).performClick()
        waitFor { (results.adapter as BaseQuickAdapter<*, *>).data.any { it is AllCourseListBean.AllCourseBean } }
        assertEquals(listOf("course-2"), (results.adapter as BaseQuickAdapter<*, *>).data.map { (it as AllCourseListBean.AllCourseBean).id })

        // The empty word is refused on the page and the results stay.
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        search.findViewById<EditText>(R.id.etSearch).setText(" ")
        search.findViewById<View>(R.id.tvSearch).performClick()
        waitFor { false }
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("course-2"), (results.adapter as BaseQuickAdapter<*, *>).data.map { (it as AllCourseListBean.AllCourseBean).id })
    }

    @Test
    fun twoWordsSearchedInARowAreBothKeptAsRecentSearches() {
        // No recent searches yet; two words searched one after the other are both kept, the latest first.
        MMKV.defaultMMKV().remove("MMKV_LAST_SEARCH")
        val search = Robolectric.buildActivity(CourseSearchActivity::class.java).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recyclerview)
        for ((word, course) in listOf("燃脂" to "course-1", "爬坡" to "course-2")) {
            search.findViewById<EditText>(R.id.etSearch).setText(word)
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            search.findViewById<View>(R.id.tvSearch).performClick()
            waitFor { (results.adapter as BaseQuickAdapter<*, *>).data.any { (it as? AllCourseListBean.AllCourseBean)?.id == course } }
        }
        val recent = (CourseSearchActivity::class.java.getDeclaredField("mAdapterLastSearch\$delegate").apply { isAccessible = true }.get(search) as Lazy<*>).value as BaseQuickAdapter<*, *>
        assertEquals(listOf("爬坡", "燃脂"), recent.data)
    }

    @Test
    fun aFilterEntryOfAllCoursesFiltersTheList() {
        // All courses, as the find page opens them; their filter row on top: 难度 → 进阶, confirmed.
        RouterConstant.RouterAllCourseActivity().go(app, all = true)
        val all = openStarted(AllCourseActivity::class.java)
        val entries = all.findViewById<RecyclerView>(R.id.recyclerViewFitter)
        val courses = all.findViewById<RecyclerView>(R.id.recyclerViewCourse)
        val shown = { (courses.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as AllCourseListBean.AllCourseBean).id } }
        waitFor { shown()?.size == 3 && courses.childCount == 3 && entries.childCount == 4 }
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue("the filter row stands above the list", y(courses) >= y(entries) + entries.height)
        val panel = all.findViewById<View>(R.id.courseFilterView)
        val options = panel.findViewById<RecyclerView>(R.id.recyclerView)
        for (view in listOf({ entries.getChildAt(1) }, { options.getChildAt(1) }, { panel.findViewById<View>(R.id.tvSubmit) })) {
            waitFor { view()?.let { it.isShown && it.width > 0 && it.height > 0 } == true }
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            view().performClick()
        }
        waitFor { shown() == listOf("course-2") }
        assertEquals(listOf("course-2"), shown())
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun aLiveClassIsReservedAndListed() {
        // The day's live classes, as the plan page's "look at the live classes" opens them.
        val days = Robolectric.buildActivity(CourseDateActivity::class.java, Intent(app, CourseDateActivity::class.java)).setup().get()
        val list = days.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.courses_date_rv)
        val live = { (list.adapter as BaseQuickAdapter<*, *>).data.map { it as CourseDetailBean } }
        waitFor { live().isNotEmpty() }
        assertEquals(listOf("501"), live().map { it.id })
        assertEquals(0, live()[0].isMake)

        // Reserved from its row: the appointment's confirmation opens.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(uni.UNIE7FC6F0.R.id.item_status).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(AppointmentSuccessActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(1, live()[0].isMake)

        // The day's live classes, opened again, show it reserved; their "my appointments" entry
        // lists it on its first tab.
        val again = Robolectric.buildActivity(CourseDateActivity::class.java, Intent(app, CourseDateActivity::class.java)).setup().get()
        val shown = again.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.courses_date_rv)
        waitFor { (shown.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        assertEquals(1, ((shown.adapter as BaseQuickAdapter<*, *>).data[0] as CourseDetailBean).isMake)
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        again.findViewById<View>(uni.UNIE7FC6F0.R.id.head_right_ll).performClick()
        val mine: Activity = openStarted(UserAppointmentActivity::class.java)
        val appointments = { mine.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.rv_appointment)?.adapter as BaseQuickAdapter<*, *>? }
        waitFor { appointments()?.data?.isNotEmpty() == true }
        assertEquals(listOf("501"), appointments()!!.data.map { (it as CourseDetailBean).id })
        // Its row shows the class's own time (its next 20:00), and no 直播中 over a class to come.
        val booked = mine.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.rv_appointment)
        booked.measure(0, 0)
        booked.layout(0, 0, 1080, 1920)
        val bookedRow = booked.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(nextClassAt(20).format(java.time.format.DateTimeFormatter.ofPattern("MM.dd HH:mm")),
            bookedRow.findViewById<TextView>(uni.UNIE7FC6F0.R.id.time_tv).text.toString())
        assertTrue(!bookedRow.findViewById<View>(uni.UNIE7FC6F0.R.id.item_status_tv).isShown)
    }

    @Test
    fun theFindPagesLiveReminderStartsAtTheClassesDateAndTime() {
        // The live time as the service gives it, with its date: the booked class's calendar reminder starts then.
        val start = FindCourseActivity::class.java.getDeclaredMethod("convertTimeStringToTimestamp", String::class.java)
            .apply { isAccessible = true }.invoke(Robolectric.buildActivity(FindCourseActivity::class.java).get(), "2025-03-02 18:00:00")
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2025-03-02 18:00")!!.time, start)
    }

    /** A daily live class's next time at this hour, China's time (the service's): today's while it is ahead. */
    private fun nextClassAt(hour: Int): java.time.ZonedDateTime {
        val now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai"))
        val today = now.toLocalDate().atTime(hour, 0).atZone(now.zone)
        return if (today.isBefore(now)) today.plusDays(1) else today
    }

    @Test
    fun theHomesLiveCardShowsTheLiveClassAtItsOwnTime() {
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            setLastTime(System.currentTimeMillis())
        }
        // The environment list a debuggable start downloads, loaded (as the set one).
        val state = EnvUtil::class.java.getDeclaredField("loadState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        state.set(null, java.lang.Enum.valueOf(state.type as Class<out Enum<*>>, "SUCCESS"))
        // The app from its launcher intent to the main screen.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        while (intent != null && current !is MainActivity) {
            @Suppress("UNCHECKED_CAST")
            current = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            intent = shadowOf(app).nextStartedActivity
        }
        val home = current as MainActivity
        waitFor { home.findViewById<View>(uni.UNIE7FC6F0.R.id.includeLive) != null } // the home page comes with the router table
        val cards = home.findViewById<View>(uni.UNIE7FC6F0.R.id.includeLive).findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.recyclerView)
        waitFor { (cards.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        assertEquals(listOf("501"), (cards.adapter as BaseQuickAdapter<*, *>).data.map { (it as LiveCourseBean).courseId })
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 800)
        // 501 is live at 20:00 every day: the card shows its next class, today's with the time alone.
        val next = nextClassAt(20)
        val shown = cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tvLiveTime).text.toString()
        assertEquals(if (next.toLocalDate() == java.time.LocalDate.now(next.zone)) "20:00"
            else next.format(java.time.format.DateTimeFormatter.ofPattern("MM.dd    HH:mm")), shown)
    }

    @Test
    fun aCoachFollowedOnTheCoachPageIsListedUnderTheFollowedCoachesAndGoneWhenUnfollowed() = logged {
        val page = detail("course-1")
        val coaches = page.findViewById<RecyclerView>(R.id.rvCoach)
        waitFor { (coaches.adapter?.itemCount ?: 0) > 0 }
        coaches.measure(0, 0)
        coaches.layout(0, 0, 1080, 400)
        coaches.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val coach = openStarted(CoachActivity::class.java)
        val name = coach.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tvNickname)
        val follow = coach.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tvSubscribe)
        waitFor { name.text.toString() == "林教练" } // the coach's info, which the tap reads, has come
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        follow.performClick()
        waitFor { follow.text.toString() == "已关注" }
        assertEquals("已关注", follow.text.toString())

        // Me → 关注的教练 (the Me page's row opens its route) lists the coach.
        RouterConstant.RouterAttentionCoachActivity().go(app)
        val list = openStarted(AttentionCoachActivity::class.java)
        val rows = list.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.attention_rv)
        val listed = { (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as SubscribeCoachBean.Records).name } }
        waitFor { listed().isNotEmpty() }
        assertEquals(listOf("林教练"), listed())

        // Unfollowed from its row, after the confirmation: gone, and the server lists it no more.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        Thread.sleep(600)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(uni.UNIE7FC6F0.R.id.subscribe_tv).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        Thread.sleep(600)
        confirm.findViewById<View>(uni.UNIE7FC6F0.R.id.tv_continue).performClick()
        waitFor { listed().isEmpty() }
        assertEquals(emptyList<String>(), listed())
        val followed = URL(server.baseUrl() + "/user/follow?current=1&size=10").openConnection()
            .apply { setRequestProperty("Authorization", PreferenceManager.getInstance().userPreferences.userToken) }
            .getInputStream().use { JSON.parseObject(it.readBytes().decodeToString()).getJSONObject("data").getJSONArray("records") }
        assertEquals(0, followed.size)
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

    @Test
    fun theTrainedAvatarsShowOnceWhenTheStripIsDetachedAndFilledAgain() {
        val strip = detail("course-1").findViewById<com.evvevik.common.view.LoopScrollAvatar>(R.id.davHead)
        val avatars = arrayListOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png")
        strip.initData(avatars)
        // the strip leaves the window and comes back, and its page fills it again
        val parent = strip.parent as ViewGroup
        val at = parent.indexOfChild(strip)
        parent.removeView(strip)
        parent.addView(strip, at)
        strip.initData(avatars)
        assertEquals(avatars.size, strip.childCount)
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        // A course the server does not know: the detail page's request is refused, and the
        // modules' request layer shows the server's message.
        RouterConstant.RouterCourseDetailActivity().go(app, "course-404")
        openStarted(CourseDetailActivity::class.java)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCoachPageShowsTheCoachBarrageCoursesAndAlbumAndSendsALine() = logged {
        // The coach row of a course's detail page opens the coach's page.
        val page = detail("course-1")
        val coaches = page.findViewById<RecyclerView>(R.id.rvCoach)
        waitFor { (coaches.adapter?.itemCount ?: 0) > 0 }
        coaches.measure(0, 0)
        coaches.layout(0, 0, 1080, 400)
        coaches.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val coach = openStarted(CoachActivity::class.java)
        val name = coach.findViewById<TextView>(uni.UNIE7FC6F0.R.id.tvNickname)
        val photos = coach.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.recyclerViewPhotos)
        val said = coach.findViewById<ViewGroup>(uni.UNIE7FC6F0.R.id.barrageContentShowView)
        val lines = { (0 until said.childCount).map { (said.getChildAt(it) as TextView).text.toString() } }
        waitFor { name.text.toString() == "林教练" && said.childCount > 0 }
        assertEquals("林教练", name.text.toString())
        assertEquals(2, photos.adapter!!.itemCount)
        assertEquals(listOf("跟着林教练骑了一个月"), lines())
        // Its courses: the live tab and all the coach's courses.
        val courses = { coach.supportFragmentManager.fragments.mapNotNull { f ->
            (f.view?.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.recyclerView)?.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as CourseDetailBean).id } } }
        val tabs = coach.findViewById<TabLayout>(uni.UNIE7FC6F0.R.id.tabLayout)
        waitFor { listOf("501") in courses() && tabs.tabCount == 2 }
        assertEquals(listOf("直播预告(1)", "所有课程(3)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(courses().toString(), listOf("501") in courses())
        // A ready-made line sent: shown at once, and kept for the coach's page.
        val send = coach.findViewById<ViewGroup>(uni.UNIE7FC6F0.R.id.barrageContentView)
        waitFor { send.childCount > 0 }
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        send.getChildAt(0).performClick()
        waitFor { served.any { it.startsWith("GET /course/send/interact") } }
        assertEquals("教练好！", lines().last())
        val again = URL(server.baseUrl() + "/course/query/coach-interact?coachId=coach-1").openStream()
            .use { JSON.parseObject(it.readBytes().decodeToString()).getJSONObject("data").getJSONArray("messages") }
        assertEquals(listOf("跟着林教练骑了一个月", "教练好！"), again.toList())
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

    @Test
    fun aRaceShowsItsRankJoiningTheUsersRunToOthers() = logged {
        // Another rider's run of the race, as the stand-in holds it (sent as that rider's player sends it).
        val other = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to other))
        val otherToken = (call("/user/signIn/v1/sms", mapOf("mobile" to other, "code" to server.sentCode(other))) as JSONObject).getString("token")
        call("/user/training/detail-upload", mapOf("courseId" to "702", "deviceTrainBO" to mapOf("distance" to 900, "deviceTime" to 240)), otherToken)
        // The race is a connected course: the user's bike is connected first.
        try {
            bikeConnected()
            val race = detail("702")
            race.findViewById<View>(R.id.tvStart).performClick()
            val scuffle = openStarted(LiveScuffleActivity::class.java)
            // The race's data is polled each second of real time; while the race is on its rank list
            // shows, ranked by distance: the other rider's 900 m, then the user.
            val rank = scuffle.findViewById<View>(R.id.ll_rank)
            val list = { rank.findViewById<RecyclerView>(R.id.recyclerView) }
            val rows = { (list()?.adapter as BaseQuickAdapter<*, *>?)?.data?.map { it as ScuffleRankApiBean.RankListBean } ?: emptyList() }
            val end = System.currentTimeMillis() + 30_000
            while ((rows().size < 2 || list().childCount == 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(served.toString(), served.any { it.startsWith("GET /user/training/race-data") && it.contains("702") })
            assertTrue(served.toString(), served.any { it.startsWith("GET /user/training/race-rank") && it.contains("702") })
            assertEquals(View.VISIBLE, rank.visibility)
            assertEquals(2, rows().size)
            assertEquals(900f, rows()[0].data)
            assertTrue(rows()[1].data < 900f)
            assertTrue(list().getChildAt(0).findViewById<TextView>(R.id.tv_calorie).text.startsWith("0.9"))
            // A tap on the user's pinned row scrolls the list to the user's row (rank 2, the second
            // row); with that row on screen, the pinned copy under the list is not shown.
            val pinned = rank.findViewById<View>(R.id.layoutRankBottom)
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            pinned.performClick()
            waitFor { list().findViewHolderForAdapterPosition(1) != null && pinned.visibility == View.GONE }
            assertEquals(View.GONE, pinned.visibility)
            scuffle.finish()
            race.finish()
            while (shadowOf(app).nextStartedActivity != null) Unit // what the race's screens opened
            assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
        } finally {
            BluetoothManager.disConnectMap()
            System.clearProperty(SimDevices.SWITCH)
        }
    }

    @Test
    fun aCourseOfTheOtherMediaTypePlaysInThePortraitPlayerAndStoppedEarlySendsItsReason() = logged {
        val portrait = detail("703")
        portrait.findViewById<View>(R.id.tvStart).performClick()
        val port = openStarted(LivePortActivity::class.java)
        playUntil { served.any { it.startsWith("GET /course/courseShowConfig/v2") } } // asked after the course's plan
        // The video loads and plays: its loading layer is gone.
        val loading = port.findViewById<View>(uni.UNIE7FC6F0.R.id.loading)
        playUntil { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)
        assertTrue(served.toString(), served.any { it.startsWith("GET /course/play ") && it.contains("703") })
        // A few seconds played, the user leaves: the exit dialog's 结束训练 settles the course and
        // asks why; the reason tapped is sent.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(20) }
        port.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit is DialogNetWork && exit.isShowing)
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        exit.findViewById<View>(R.id.tv_return).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DialogReturnReason }
        val reasons = ShadowDialog.getLatestDialog()
        assertTrue(served.toString(), reasons is DialogReturnReason && reasons.isShowing)
        val list = reasons.findViewById<RecyclerView>(R.id.rv_result)
        waitFor { list.childCount > 0 }
        Thread.sleep(600)
        list.getChildAt(0).performClick()
        waitFor { served.any { it.startsWith("POST /course/feedback") } }
        assertTrue(served.toString(), served.any { it.startsWith("POST /course/feedback") && it.contains("703") && it.contains("课程太难") })
        port.finish()
        portrait.finish()
        while (shadowOf(app).nextStartedActivity != null) Unit // the report page the reason leads to
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

    @Test
    fun aCourseStoppedEarlySendsItsClose() = logged {
        val page = detail("course-1")
        page.findViewById<View>(R.id.tvStart).performClick()
        val player = openStarted(VideoPlayerActivity::class.java)
        playUntil { player.getAliPlayerView().getPlayerCurrentDuration() >= 5_000 }
        // The user leaves and ends the course: it closes with the seconds played; a recorded course
        // asks no reason (only the live mode does).
        player.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit is ReturnDialog)
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        waitFor { exit.findViewById<View>(R.id.tvQuit).hasOnClickListeners() } // its binding wires the taps on the next frame
        exit.findViewById<View>(R.id.tvQuit).performClick()
        waitFor { served.any { it.startsWith("GET /course/play/close") } }
        assertTrue(served.toString(), served.any { it.startsWith("GET /course/play/close") && it.contains("course-1") })
        assertTrue(served.toString(), served.none { it.contains("/course/feedback") })
        player.finish()
        page.finish()
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertTrue(served.toString(), served.none { it.startsWith("unknown path") })
    }

}
