package com.evvevik.player

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Looper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.aliyun.player.AbsentPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.blankj.utilcode.util.Utils
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant.RouterPlayerNew
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.course.CourseDetailActivity
import com.evvevik.course.course.VideoPlayRoute
import com.evvevik.player.adapter.PCourseRankListAdapter
import com.evvevik.player.debug.DebugActivity
import com.evvevik.player.route.RouteTrainActivity
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.views.AliPlayerView
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.v.base.utils.vbAddFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress

/**
 * The player screen as its callers open it, against a local server that the app's environment
 * setting points at: play from a course's detail hands that course's video address to the player,
 * a VIP course stops a non-member, finishing closes the course and settles the training; and the rules under them (play
 * mode from the route status, a reclaimed instance, the trial countdown text, the calorie rate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.player.screen"]) // own sandbox: Network reads its base URL once per class loader
class VideoPlayerActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val videoUrl = "http://127.0.0.1/v/course-7-hd.m3u8"

    private fun ok(data: Any?) = JSON.toJSONString(mapOf("status" to 200, "message" to "ok", "data" to data))

    private fun answer(path: String): String = when (path) {
        "/course/detail", "/app/LiveVideoController/getLiveVideoinfo" -> ok(JSON.toJSONString(course))
        "/course/courseVideoController/course-videos" -> ok(JSON.toJSONString(mapOf("items" to listOf(
            mapOf("definition" to "SD", "definitionTitle" to "标清", "url" to "http://127.0.0.1/v/course-7-sd.m3u8"),
            mapOf("definition" to "HD", "definitionTitle" to "高清", "url" to videoUrl, "defaultCheck" to true),
        ))))
        "/course/course_goods" -> ok(JSON.toJSONString(emptyList<Any>()))
        "/course/play" -> ok(JSON.toJSONString(mapOf("status" to 1, "playTime" to 0)))
        "/course/courseShowConfig/v2" -> ok(JSON.toJSONString(mapOf("configs" to emptyList<Any>())))
        else -> ok(JSON.toJSONString(emptyMap<String, Any>()))
    }

    companion object {
        // One server for the class: the sandbox keeps the base URL that Network read first.
        private var course = mapOf<String, Any>()
        private var answers: (String) -> String = { "" }
        private val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
        private val bodies: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
        private val server by lazy {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { ex ->
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    synchronized(requests) {
                        requests.add(ex.requestURI.toString())
                        bodies.add(body)
                    }
                    val bytes = answers(ex.requestURI.path).toByteArray()
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                }
                start()
            }
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop(0)
    }

    @Before
    fun signedInAgainstLocalServer() {
        answers = ::answer
        requests.clear()
        bodies.clear()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        PreferenceManager.getInstance().userPreferences.saveUserToken("token")
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
        signIn(member = false)
    }

    private fun signIn(member: Boolean) {
        val user = UserInfoBean(
            userBasicDataDTO = UserInfoBean.UserBasicData(accountId = "42"),
            memberInfoDataDTO = UserInfoBean.UserMemberInfoData(isMember = if (member) 1 else 0, vipType = if (member) 10 else 0),
        )
        user.userHealthDataDTO.weight = 65f
        MMKV.defaultMMKV().putString("MMKV_USER", JSON.toJSONString(user))
        CommonApp.instance.userInfoBean = user
    }

    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            // The main clock moves on with the waiting, so the screen's delayed steps run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (!until() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

    private fun intent(status: Int, vararg more: Pair<String, Any?>) =
        Intent(app, VideoPlayerActivity::class.java).putExtras(
            bundleOf(RouterPlayerNew.STATUS to status, RouterPlayerNew.COURSE_ID to "7", RouterPlayerNew.COVER to "", *more)
        )

    /** The stand-in player behind the screen's player view (the test plays the engine's part). */
    private fun engine(player: VideoPlayerActivity): AbsentPlayer {
        val delegate = AliPlayerView::class.java.getDeclaredField("aliPlayer\$delegate").apply { isAccessible = true }
        return (delegate.get(player.getAliPlayerView()) as Lazy<*>).value as AbsentPlayer
    }

    private fun courseJson(vararg fields: Pair<String, Any>) = mapOf<String, Any>(
        "id" to "7", "title" to "Morning run", "cover" to "", "equipTypeId" to "1", "equipmentId" to "1",
        "type" to 1, "videoMediaType" to 1, "playerStatus" to 0, "isSupportConnection" to 0, "isPlay" to 1,
    ) + fields

    @Test
    fun playFromCourseDetailHandsTheCourseVideoToThePlayer() {
        course = courseJson()
        // The course detail's play step (after the pre-generated report id): its route for this course.
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java,
            Intent(app, CourseDetailActivity::class.java).putExtra("courseId", "7")).get()
        VideoPlayRoute(JSON.parseObject(JSON.toJSONString(course), CourseDetailBean::class.java), detail)()
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)

        val player = open(started)
        idle { engine(player).isStartRequested }
        // A course of the detail page plays as a recorded class.
        assertEquals(TrainTypeEnum.LIVE_RECORD, player.playerEnum)
        assertEquals(videoUrl, engine(player).dataSource?.uri)
        assertTrue(engine(player).isStartRequested)
        assertTrue(requests.toString(), requests.any { it.startsWith("/course/courseVideoController/course-videos?") && it.contains("courseId=7") })
    }

    @Test
    fun aVipCourseStopsANonMember() {
        // A live class the server marks as not open to this user: the VIP page, no stream.
        course = courseJson("isPlay" to 0, "isVip" to 1)
        val live = open(intent(RouterPlayerNew.STATUS_LIVE))
        idle { vipShown(live) }
        assertTrue(vipShown(live))
        assertFalse(engine(live).isStartRequested)

        // A video of a VIP tier the user does not hold: the trial starts, and the first second
        // past it pauses behind the VIP page.
        course = courseJson("vipType" to 10)
        val video = open(intent(RouterPlayerNew.STATUS_VIDEO))
        idle { engine(video).isStartRequested }
        assertFalse(vipShown(video))
        engine(video).engineState(IPlayer.started)
        engine(video).engineInfo(InfoCode.CurrentPosition, 1_000)
        idle()
        assertTrue(vipShown(video))
        assertFalse(engine(video).isStartRequested)

        // A member of that tier plays it on.
        signIn(member = true)
        val member = open(intent(RouterPlayerNew.STATUS_VIDEO))
        idle { engine(member).isStartRequested }
        engine(member).engineState(IPlayer.started)
        engine(member).engineInfo(InfoCode.CurrentPosition, 1_000)
        idle()
        assertFalse(vipShown(member))
        assertTrue(engine(member).isStartRequested)
    }

    private fun vipShown(player: VideoPlayerActivity) =
        player.supportFragmentManager.fragments.any { it is VideoPlayerVipFragment }

    @Test
    fun finishingReportsTheTraining() {
        course = courseJson()
        val player = open(intent(RouterPlayerNew.STATUS_VIDEO))
        idle { engine(player).isStartRequested }
        engine(player).engineState(IPlayer.prepared)
        engine(player).engineState(IPlayer.started)
        engine(player).engineInfo(InfoCode.CurrentPosition, 95_000)
        synchronized(requests) {
            requests.clear()
            bodies.clear()
        }

        // The engine reports the end: the player closes the course with the position it kept,
        // then settles the training.
        engine(player).engineState(IPlayer.completion)
        idle { requests.any { it.startsWith("/user/training/normal-settlement") } }
        val close = requests.first { it.startsWith("/course/play/close") }
        assertTrue(close, close.contains("courseId=7") && close.contains("playTime=95") && close.contains("type=2"))
        val settlement = requests.indexOfFirst { it.startsWith("/user/training/normal-settlement") }
        assertTrue(requests.toString(), settlement > requests.indexOf(close))
        assertEquals(2, JSON.parseObject(bodies[settlement]).getIntValue("trainingType"))
    }

    @Test
    fun routeStatusChoosesThePlayMode() {
        course = courseJson()
        val player = open(intent(RouterPlayerNew.STATUS_LIVE_RECORD, RouterPlayerNew.STATUS_CHALLENGE to true))
        assertFalse(player.isFinishing)
        assertEquals("7", player.courseId)
        assertEquals(TrainTypeEnum.LIVE_RECORD, player.playerEnum)
        assertTrue(player.isVideoChallenge)
        assertFalse(player.isHeartRateControlRecordedPlayback())
        // The player view is created in the route's mode; the cover stays until playback starts.
        assertEquals(TrainTypeEnum.LIVE_RECORD, player.getAliPlayerView().playerEnum)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.ivCover).visibility)

        // Status 3 is music (not the declaration order of the enum); unknown statuses play as video.
        assertEquals(TrainTypeEnum.MUSIC, open(intent(RouterPlayerNew.STATUS_MUSIC)).playerEnum)
        assertEquals(TrainTypeEnum.VIDEO, open(intent(RouterPlayerNew.STATUS_PREPARING)).playerEnum)

        // A reclaimed instance closes at once without starting the player.
        val reclaimed = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_VIDEO)).create(Bundle()).get()
        assertTrue(reclaimed.isFinishing)
    }

    @Test
    fun routeTrainingAndDebugScreensBindThroughThePlayerMapper() {
        // Route training as the training-mode page opens it (equipment type and map id).
        val route = Robolectric.buildActivity(RouteTrainActivity::class.java, Intent(app, RouteTrainActivity::class.java)
            .putExtra("equipmentId", "1").putExtra("mapId", "m1")).setup().get()
        idle { requests.any { it.contains("m1") } }
        assertNotNull(route.findViewById<View>(R.id.runwayView))
        assertNotNull(Robolectric.buildActivity(DebugActivity::class.java).setup().get().window.decorView)
    }

    @Test
    fun calorieRateFollowsSpeedWhileNoHeartRateArrives() {
        course = courseJson()
        val rate = CalorieCalculation(open(intent(RouterPlayerNew.STATUS_VIDEO)))
        // Below 3 km/h a fixed 0.017 kcal per second.
        assertEquals(0.017, rate(DeviceTrainBO().apply { speed = 2f }), 1e-9)
        // No heart rate yet (no rate card): weight × (speed × 3.333 + 3.5) / 12000 per second.
        assertEquals(65.0 * (6 * 3.333 + 3.5) / 12000, rate(DeviceTrainBO().apply { speed = 6f; gradient = 3 }), 1e-9)
    }

    @Test
    fun trialCountdownTextReachesTheVipBar() {
        course = courseJson()
        val player = open(intent(RouterPlayerNew.STATUS_VIDEO))
        val top = player.topAndReportFragment
        if (!top.isAdded) player.vbAddFragment(top, R.id.layoutContent)
        shadowOf(Looper.getMainLooper()).idle()
        player.infoFragment.isExperience = true
        // 125 s into the five-minute trial: 175 s are left.
        top.onPlayerProgressCurrent(125_000, 0)
        assertEquals("02'55\"试看", top.str2)
        setLoopText(top)
        assertEquals(top.str2, top.mDataBinding.tvStr2.text.toString())
        // Past the trial the countdown stops; the text keeps its last value.
        top.onPlayerProgressCurrent(300_000, 0)
        assertEquals("02'55\"试看", top.str2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the panel's texts measured as they are drawn
    fun theRankListShowsItsRows() {
        course = courseJson()
        val rank = mapOf("total" to 2, "rankBO" to mapOf("userId" to "42", "nickname" to "我", "data" to "8", "rank" to 2),
            "rankBOList" to listOf(mapOf("userId" to "9", "nickname" to "晨跑的小王", "data" to "12", "rank" to 1),
                mapOf("userId" to "42", "nickname" to "我", "data" to "8", "rank" to 2)))
        answers = { path -> if (path == "/course/training-rank") ok(JSON.toJSONString(rank)) else answer(path) }
        // A recorded class of a bike: its rank list over the video.
        val player = open(intent(RouterPlayerNew.STATUS_LIVE_RECORD))
        val screen = player.window.decorView
        idle { shownTexts(screen).any { it.text.toString() == "晨跑的小王" } }
        val row = shownTexts(screen).single { it.text.toString() == "晨跑的小王" }
        val rowShown = Rect()
        assertTrue("the rank row is not on the screen", row.getGlobalVisibleRect(rowShown) && row.height > 0)
        assertEquals("the rank row is cut", row.height, rowShown.height())
        // A trial's countdown, as the add-report panel's loop writes it, shows beside it.
        player.setIsExperience(true)
        val top = player.topAndReportFragment
        top.onPlayerProgressCurrent(125_000, 0)
        top.mDataBinding.tvStr2.text = top.str2
        idle { shownTexts(screen).any { it.text.endsWith("试看") } }
        picture(player, "player-rank")
        // Its counts stand clear of the other panels' texts.
        val panel = player.supportFragmentManager.fragments.single { it is VideoPlayerRankingFragment }.requireView()
        val (inPanel, others) = shownTexts(screen).partition { v -> generateSequence(v as View) { it.parent as? View }.any { it === panel } }
        assertTrue(others.map { it.text }.toString(), others.any { it.text.endsWith("试看") })
        inPanel.filter { it.text.toString() in listOf("累计2人", "(2)") }.also { assertEquals(2, it.size) }.forEach { count ->
            val at = Rect().also { count.getGlobalVisibleRect(it) }
            others.forEach { assertFalse("${count.text} over ${it.text}", Rect.intersects(at, Rect().also { r -> it.getGlobalVisibleRect(r) })) }
        }
    }

    @Test
    fun aChallengesRankShowsTheFewRunsTheServerHas() {
        course = courseJson()
        // Two runs so far: both are shown, then open places up to four rows.
        val ranks = listOf(mapOf("userId" to "9", "nickname" to "晨跑的小王", "data" to "250", "rank" to 0),
            mapOf("userId" to "8", "nickname" to "骑行阿杰", "data" to "280", "rank" to 1))
        answers = { path -> if (path == "/course/training-rank/list-ranks") ok(JSON.toJSONString(ranks)) else answer(path) }
        val player = open(intent(RouterPlayerNew.STATUS_VIDEO, RouterPlayerNew.STATUS_CHALLENGE to true))
        val rows = { player.challengeRankFragment.takeIf { it.view != null }?.let { (it.mDataBinding.rv.adapter as PCourseRankListAdapter).data.map { row -> row.nickname } } }
        idle { !rows().isNullOrEmpty() }
        assertEquals(listOf("晨跑的小王", "骑行阿杰", "虚位以待", "虚位以待"), rows())
    }

    @Test
    fun theMallDialogComesBackAfterARotation() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        com.evvevik.player.dialog.VideoMallDialog(host.get()).apply { arguments = bundleOf("url" to "https://example.invalid/mall") }
            .show(host.get().supportFragmentManager, "VideoMallDialog")
        idle()
        // the system makes the dialog again without the context it was built with
        host.recreate()
        idle()
        assertNotNull(host.get().supportFragmentManager.findFragmentByTag("VideoMallDialog"))
    }

    @Test
    fun aRouteMapsRunnersAreAddedOnTheMainThread() {
        val runway = com.evvevik.player.views.RunwayView(app)
        runway.setData(com.evvevik.player.bean.RouteTrainMapBean(canvas = com.evvevik.player.bean.RouteTrainMapBean.Canvas("750", "400"), length = 500.0, entryCount = 3))
        Thread.sleep(1_000)
        // onDraw reads the runners on the main thread: none is added until it runs the map's setup
        assertEquals(0, runway.getPointList().size)
        idle { runway.getPointList().size == 3 }
        assertEquals(3, runway.getPointList().size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the route measured as the platform measures it
    fun aSecondRouteReplacesTheFirstOnTheMap() {
        val runway = com.evvevik.player.views.RunwayView(app)
        val line = { y: Float, to: Float -> (0..3).map { com.evvevik.player.bean.RouteTrainMapBean.Coordinate(to * it / 3, y) } }
        for (route in listOf(line(0f, 300f), line(100f, 100f))) {
            runway.setData(com.evvevik.player.bean.RouteTrainMapBean(coordinates = route, canvas = com.evvevik.player.bean.RouteTrainMapBean.Canvas("750", "400"), length = 500.0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // only the second route, 100 long, is drawn and run along
        val measure = com.evvevik.player.views.RunwayView::class.java.getDeclaredField("pathMeasure").apply { isAccessible = true }.get(runway) as android.graphics.PathMeasure
        assertEquals(100f, measure.length, 1f)
    }

    @Test
    fun twoDistancesAroundTheEndOfALapCountOneLap() {
        val runway = com.evvevik.player.views.RunwayView(app) // a 500 m lap
        val laps = mutableListOf<Int>()
        runway.setLoopCountListener { laps.add(it) }
        runway.progress = 450f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // the lap ends at 520 m, and 530 m comes while the dot still runs to the line
        runway.progress = 520f
        runway.progress = 530f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1), laps)
        assertEquals(30f, runway.progress, 0.5f)
    }

    @Test
    fun theRatePanelsWarningListenerGoesWithItsView() {
        course = courseJson()
        val player = open(intent(RouterPlayerNew.STATUS_VIDEO))
        val rate = { player.supportFragmentManager.fragments.firstOrNull { it is VideoPlayerRateFragment } }
        idle { rate()?.view != null }
        val listener = com.evvevik.common.utils.RateWarningManager::class.java.getDeclaredField("mRateWarningListener").apply { isAccessible = true }
        assertNotNull(listener.get(com.evvevik.common.utils.RateWarningManager.getInstance()))
        player.supportFragmentManager.beginTransaction().remove(rate()!!).commitNow()
        // the singleton no longer holds the panel, nor through it the player
        assertEquals(null, listener.get(com.evvevik.common.utils.RateWarningManager.getInstance()))
    }

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun shownTexts(root: View): List<TextView> = when {
        root is TextView -> if (root.isShown && root.text.isNotEmpty() && root.width > 0) listOf(root) else emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
