package com.evvevik.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import cn.qqtheme.framework.widget.WheelView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.bean.Urls
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.view.DeviceRateView
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.course.RateChooseModeActivity
import com.evvevik.course.RateQuestionnaireActivity
import com.evvevik.course.dialog.RateQuestionFinishDialog
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.dialog.RateTipDialogDialog
import com.evvevik.device.healthviews.HeartGuidActivity
import com.evvevik.device.healthviews.HeartSearchActivity
import com.evvevik.device.sportviews.DeviceTrainActivity
import com.evvevik.home.dialog.DialogRateHeartBind
import com.evvevik.web.AWebViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The heart-rate band training from the home's 心率训练 tile (bind dialog, questionnaire, mode choice,
 * RateActivity on the simulated band and treadmill), and the training screen's heart-rate card (its band
 * dialog, its live rate), with the simulated devices on and the server stand-in answering a signed-in user.
 * Each screen on the way is drawn to target/rate-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.rate"]) // own sandbox: Network reads its base URL once per class loader
class RateTrainingJobsTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13950000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /** A request straight to the stand-in; returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String): Any? {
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

    private fun <T : Activity> open(screen: ActivityController<T>): T = screen.setup().also { screens.add(it) }.get()

    @After
    fun closeScreens() = screens.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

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
        // the modules' client was built on the production address before the environment was set: built again
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }.get(null)
        client.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client, Network.getInstance().getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile), "")
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile)), "") as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
        PreferenceManager.getInstance().userPreferences.setAgreePrivacyAgreement(true)
        // a user with figures (the questionnaire's first pages show them)
        call("/user/user-info/v1/basic-and-health", mapOf("sex" to 1, "birthday" to "1990-05-01", "height" to "175", "weight" to "70"), token)
        main = open(Robolectric.buildActivity(MainActivity::class.java))
    }

    /** Runs the main looper for [seconds] of simulated time. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [done], at most [seconds] of simulated time, then up to 30 s of real time more. */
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

    /** Runs the main looper at real time's pace until [done], at most [seconds] of real time. */
    private fun runPacedUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private var lastTap = 0L

    /** A finger's tap at the view's centre through its window, after the app's 500 ms guard. */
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

    /** The window of [view] drawn to target/rate-[name].png. */
    private fun picture(view: View, name: String) {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target", "rate-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The picker wheels under [root], in their order. */
    private fun wheels(root: View): List<WheelView> = if (root is WheelView) listOf(root)
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { wheels(group.getChildAt(it)) } } ?: emptyList()

    /** The shown text view saying [text] under [root]. */
    private fun shownText(root: View, text: String): View = generateSequence(listOf(root)) { level -> level.flatMap { v ->
        (v as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
        .flatten().first { it is TextView && it.isShown && it.text.toString() == text }

    /** A finger's slow drag on [wheel] by [items] items (negative: to earlier ones). */
    private fun turn(wheel: WheelView, items: Int) {
        val item = WheelView::class.java.getDeclaredMethod("itemHeight").apply { isAccessible = true }.invoke(wheel) as Float
        val before = wheel.selectedIndex
        val y = wheel.height / 2f
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 60_000, MotionEvent.ACTION_MOVE, 10f, y - items * item, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 60_000, MotionEvent.ACTION_UP, 10f, y - items * item, 0))
        run(0.5)
        assertEquals(before + items, wheel.selectedIndex)
    }

    /** The shown dialog of [type], waited for. */
    private fun <T : Dialog> shown(type: Class<T>, seconds: Double = 10.0): T {
        runUntil(seconds) { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        return type.cast(ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }
            ?: error("no ${type.simpleName}: shown ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}"))
    }

    /** The next started screen of [type], waited for. */
    private fun startedIntent(type: Class<*>, seconds: Double = 10.0): Intent {
        var found: Intent? = null
        runUntil(seconds) { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; found != null }
        return found ?: error("${type.simpleName} not started")
    }

    /** The home's 心率训练 tile touched. */
    private fun touchRateTile() {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerViewTools)
        runUntil(10.0) { tiles.isShown && tiles.childCount == 5 }
        val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvName).text.toString() == "心率训练" }
        touch(tile)
    }

    /** The band bound as a user binds it: the band guide's search (it stays connected) and the app's last devices read again. */
    private fun bindBand() {
        val entry = SelectDeviceRecordsBean(id = "1001", equipName = "HR01", communicationProtocol = 102,
            oneLevelTypeId = "100", twoLevelTypeId = "1001")
        val guide = open(Robolectric.buildActivity(HeartGuidActivity::class.java, Intent(app, HeartGuidActivity::class.java)
            .putExtras(bundleOf("bindStatus" to false, "ACTIVITY_FROM" to "HealthDeviceList", "bean" to entry))))
        guide.findViewById<View>(R.id.tvBindDevice).performClick()
        open(Robolectric.buildActivity(HeartSearchActivity::class.java, shadowOf(guide).nextStartedActivity))
        run(9.0)
        runUntil(5.0) { band.isConnected && CommonApp.mCommonViewModel.deviceLastBean.value?.any { it.productId == "100" } == true }
        assertTrue(band.isConnected)
    }

    @Test
    fun rateTileWithNoBandBoundShowsTheBindDialog() {
        touchRateTile()
        val dialog = shown(DialogRateHeartBind::class.java)
        val button = dialog.mDataBinding.tvBind
        picture(button, "bind-dialog")
        assertEquals("知道了", button.text.toString())
        assertTrue(button.height >= 48 * button.resources.displayMetrics.density - 1)
        assertTrue((button.rootView.findViewById<View>(R.id.ivClose)).height >= 48 * button.resources.displayMetrics.density - 1)
        touch(button)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun rateTileWithTheBandBoundOpensTheQuestionnaireWhoseAnswersLeadToTheModeChoice() {
        // a new user: no figures yet
        call("/user/user-info/v1/basic-and-health", mapOf("sex" to 0, "birthday" to "", "height" to "0", "weight" to "0"), token)
        bindBand()
        touchRateTile()
        val questionnaire = open(Robolectric.buildActivity(RateQuestionnaireActivity::class.java, startedIntent(RateQuestionnaireActivity::class.java)))
        val pager = questionnaire.findViewById<ViewPager2>(R.id.vp)
        val next = questionnaire.findViewById<TextView>(R.id.tvNext)
        runUntil(10.0) { pager.adapter?.itemCount == 4 }
        // the sex and birthday filled in (男, 1990-03-01 on the birthday's wheels), then 下一步
        assertTrue(!next.isEnabled)
        touch(questionnaire.findViewById(R.id.cbMen))
        touch(questionnaire.findViewById(R.id.tvBirth))
        val date = ShadowDialog.getLatestDialog().window!!.decorView
        val (year, month) = wheels(date)
        turn(year, -10)
        turn(month, 2)
        touch(shownText(date, "确定"))
        assertTrue(next.isEnabled)
        picture(pager, "questionnaire-1")
        touch(next)
        runUntil(5.0) { pager.currentItem == 1 }
        // then height (the picker's 170) and weight (50 kg), and 下一步 (it makes the player)
        assertTrue(!next.isEnabled)
        touch(questionnaire.findViewById(R.id.tvHeight))
        touch(shownText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        touch(questionnaire.findViewById(R.id.tvWeight))
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvAffirm))
        assertTrue(next.isEnabled)
        picture(pager, "questionnaire-2")
        touch(next)
        runUntil(10.0) { pager.currentItem == 2 }
        // the two questions: the first option of each (a choice moves on to the next)
        for (page in 2..3) {
            run(1.0)
            val list = questionnaire.supportFragmentManager.fragments.filterIsInstance<com.evvevik.course.RateQuestionnaireCommonFragment>()
                .single { it.bean.id == "rq-${page - 1}" }.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            picture(list, "questionnaire-${page + 1}")
            touch(list.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        touch(next)
        // the answers are posted, the player's questionnaire done; the dialog that follows leads to the mode choice
        val done = shown(RateQuestionFinishDialog::class.java)
        runUntil(30.0) { done.mDataBinding.tvRight.isShown }
        picture(done.mDataBinding.tvRight, "questionnaire-done")
        touch(done.mDataBinding.tvRight)
        val info = call("/user/heartRate/getPlayerInfo", mapOf(), token) as JSONObject
        assertEquals(true, info.getBoolean("finishQuestion"))
        assertEquals(listOf(1, "1990-03-01", 170.0, 50.0),
            listOf(info.getIntValue("sex"), info.getString("birthday"), info.getDoubleValue("height"), info.getDoubleValue("weight")))
        val chooser = startedIntent(RateChooseModeActivity::class.java)
        assertEquals(info.getString("playerId"), chooser.getStringExtra(RouterConstant.RouterRateMode.ID))
    }

    @Test
    fun theQuestionnaireMadeAgainAfterARotationKeepsItsPagesAndTakesChoices() {
        val info = RateQuestionUserInfoBean(userId = "rotated", sex = 1, birthday = "1990-05-01", height = 175f, weight = 70f)
        val screen = Robolectric.buildActivity(RateQuestionnaireActivity::class.java,
            Intent(app, RateQuestionnaireActivity::class.java).putExtra("PLAYER_INFO", info)).also { screens.add(it) }.setup()
        runUntil(10.0) { screen.get().findViewById<ViewPager2>(R.id.vp).adapter?.itemCount == 4 }
        run(1.0)
        screen.recreate()
        run(1.0)
        val questionnaire = screen.get()
        val pages = questionnaire.supportFragmentManager.fragments
        // the figures page shows the player's height; each question page, the ones the system made again too, takes a choice
        assertEquals("175.0厘米", pages.filterIsInstance<com.evvevik.course.RateQuestionnaireUserInfoFragment>().single()
            .mDataBinding.tvHeight.text.toString())
        val questions = pages.filterIsInstance<com.evvevik.course.RateQuestionnaireCommonFragment>()
        assertTrue(questions.isNotEmpty())
        questions.forEach { page ->
            val options = page.mDataBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
            Thread.sleep(600) // the app drops a tap within 500 ms of the last one
            options.getOnItemClickListener()!!.onItemClick(options, page.mDataBinding.recyclerView, 1)
            assertTrue(page.bean.optionList[1].isSelected)
        }
    }

    @Test
    fun rateTileWithTheQuestionnaireDoneTrainsTheChosenModeOnTheBandAndTreadmillToItsRecord() {
        // the questionnaire done before (the player made and answered: least active), the treadmill bound and connected, the band bound
        val playerId = call("/user/heartRate/player", mapOf("sex" to 1, "height" to 175, "weight" to 70, "birthday" to "1990-05-01"), token) as String
        call("/user/survey/result/create", mapOf("playerId" to playerId, "content" to listOf(
            mapOf("type" to "1", "questionId" to "rq-1", "selector" to "1"), mapOf("type" to "1", "questionId" to "rq-2", "selector" to "1"))), token)
        call("/app/device-user-rel/connectionDevice",
            mapOf("productId" to "2", "modelId" to "21", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(treadmill.address, "2", treadmill.name, communicationProtocol = 2)
        run(1.0)
        bindBand()
        touchRateTile()
        // the mode choice with the stand-in's recommendation: low strength, 3 to 15 minutes
        val chooser = open(Robolectric.buildActivity(RateChooseModeActivity::class.java, startedIntent(RateChooseModeActivity::class.java)))
        val modes = chooser.findViewById<RecyclerView>(R.id.rvMode)
        val times = chooser.findViewById<RecyclerView>(R.id.rvTime)
        runUntil(10.0) { modes.childCount == 3 && times.childCount == 3 }
        assertEquals("推荐强度：低强度", chooser.findViewById<TextView>(R.id.tvMode1).text.toString())
        val words = { list: RecyclerView -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvValue).text.toString() } }
        assertEquals(listOf("低强度", "中强度", "高强度") to listOf("3分钟", "10分钟", "15分钟"), words(modes) to words(times))
        // low strength and 3 minutes chosen, 下一步
        touch(modes.getChildAt(0))
        touch(times.getChildAt(0))
        picture(modes, "mode-choice")
        touch(chooser.findViewById(R.id.tvNext))
        val started = startedIntent(RateActivity::class.java)
        assertEquals(listOf(3, 1, playerId), listOf(started.getIntExtra("time", 0), started.getIntExtra("strength", 0), started.getStringExtra("playId")))
        val training = open(Robolectric.buildActivity(RateActivity::class.java, started))
        // its notice read, the training runs on the band's rate and the treadmill until the stand-in's coach ends it
        // (the screen counts a rate a second of real time)
        val notice = shown(RateTipDialogDialog::class.java)
        picture(notice.window!!.decorView, "training-notice")
        touch(notice.mDataBinding.tvIKnow)
        runUntil(20.0) { treadmill.isRunning }
        assertTrue(treadmill.isRunning)
        // after the warm-up (a fifth of the plan's rates) the fat-burning stage
        val stage = training.findViewById<TextView>(R.id.tv_stage_name)
        runPacedUntil(120) { stage.text.toString() == "燃脂阶段" }
        picture(stage, "training")
        assertEquals("燃脂阶段", stage.text.toString())
        var report: Intent? = null
        runPacedUntil(300) {
            report = report ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == AWebViewActivity::class.java.name }
            report != null
        }
        assertTrue("no report: stage ${stage.text}, ${training.findViewById<TextView>(R.id.binding_2).text} left, dialogs " +
            "${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}", report != null)
        // the training is recorded: three minutes of rates, its report opened
        val record = (call("/user/training/training-history/page", mapOf("current" to 1), token) as JSONObject).getJSONArray("records").getJSONObject(0)
        assertEquals(record.getString("trainingRecordId"), (report!!.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as WebBean).trainId)
        assertTrue("$record", record.getLongValue("takeTime") >= 180)
    }

    @Test
    fun rateTrainingOpenedBeforeTheBandConnectsShowsItsNoticeOnceBothAreConnected() {
        // the treadmill connected, the band not yet: the training asks for it
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(treadmill.address, "2", treadmill.name, communicationProtocol = 2)
        run(1.0)
        RouterConstant.RouterRateActivity().go(main, "2", 3, 1, "")
        val training = open(Robolectric.buildActivity(RateActivity::class.java, startedIntent(RateActivity::class.java)))
        val ask = shown(com.evvevik.device.dialog.RateConnectDeviceDialog::class.java)
        picture(ask.window!!.decorView, "training-connect")
        // the band connected: the question closes and the training's notice shows
        HeartDeviceManager.connect("100", band.name, band.address)
        runUntil(15.0) { BluetoothManager.isConnect("100") && !ask.isShowing }
        assertTrue(!ask.isShowing && !training.isFinishing)
        shown(RateTipDialogDialog::class.java)
    }

    /** The treadmill connected and its free training screen open; the heart-rate card on it. */
    private fun trainingCard(): Pair<DeviceTrainActivity, View> {
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(treadmill.address, "2", treadmill.name, communicationProtocol = 2)
        run(1.0)
        val activity = open(Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)))
        run(2.0)
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment)
            .getDeviceRateViewOrNull()!!
    }

    @Test
    fun theRateCardsBandDialogTakesACancelAndABandChosen() {
        val (_, card) = trainingCard()
        val openDialog = {
            touch(listOf(R.id.ivNotConnect, R.id.legacyIvNotConnect).map { card.findViewById<View>(it) }.first { it.visibility == View.VISIBLE })
            val dialog = shown(HeartRateDeviceConnectDialog::class.java)
            val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
            runUntil(6.0) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
            dialog to list
        }
        var (dialog, list) = openDialog()
        val cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        picture(list, "band-dialog")
        assertEquals("连接心率设备", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // the band's row stands below 取消
        val rowTop = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }[1]
        val cancelBottom = IntArray(2).also { cancel.getLocationInWindow(it) }[1] + cancel.height
        assertTrue("row at $rowTop, 取消 ends at $cancelBottom", rowTop >= cancelBottom)
        touch(cancel)
        assertTrue(!dialog.isShowing)
        // opened again, the band's row chosen: the band connects
        openDialog().also { dialog = it.first; list = it.second }
        touch(list.getChildAt(0))
        runUntil(15.0) { band.isConnected && BluetoothManager.isConnect("100") }
        assertTrue(band.isConnected && BluetoothManager.isConnect("100"))
    }

    @Test
    fun theRateCardsCaloriesFollowTheRatesZone() {
        val (_, card) = trainingCard()
        // a rate of 150 with the card's figures (age 30, so a maximum of 190; 60 kg) is in the 70 % zone, factor 9
        (card as DeviceRateView).applyEffectiveHeartRate(150)
        assertEquals(60 * 9 * 17.5f / 60000f, card.rateKcal, 1e-6f)
    }

    @Test
    fun theTrainingScreensRateCardShowsTheBandsRateOnAGround() {
        val (activity, card) = trainingCard()
        HeartDeviceManager.connect("100", band.name, band.address)
        runUntil(15.0) { band.isConnected && BluetoothManager.isConnect("100") }
        run(3.0)
        val rate = listOf(R.id.tvHeartRate, R.id.legacyTvHeartRate).map { card.findViewById<TextView>(it) }
            .single { it.isShown && it.text.toString() == band.heartRate.toString() }
        rate.requestRectangleOnScreen(Rect(0, 0, rate.width, rate.height), true)
        run(1.0)
        picture(activity.window.decorView, "training-rate-card")
        // the white figure reads on the card's dark ground
        val ground = generateSequence(rate.parent as View) { it.parent as? View }.mapNotNull { it.background as? ColorDrawable }.first().color
        assertEquals(Color.WHITE, rate.currentTextColor)
        assertTrue("ground ${Integer.toHexString(ground)}", Color.luminance(ground) < 0.2f)
    }
}
