package com.evvevik.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.ViewGroup
import com.evvevik.common.RouterConstant
import com.evvevik.heartrate.bean.HeartHomeNewItem
import com.evvevik.heartrate.adapter.HeartHomeNewAdapter
import com.evvevik.heartrate.heart.HeartGeneratePlanActivity
import com.evvevik.heartrate.heart.HeartGenerateCourseActivity
import com.evvevik.heartrate.heart.HeartCourseDetailsActivity
import com.evvevik.heartrate.bean.HeartGenerateCourseOption
import com.evvevik.heartrate.heart.HeartHomeNewActivity
import com.evvevik.heartrate.heart.HeartHomePageFragment
import com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity
import com.evvevik.heartrate.heart.HeartPlanListActivity
import com.evvevik.heartrate.heart.HeartWeekReportListActivity
import com.evvevik.heartrate.heart.HeartPlanCreateSession
import com.evvevik.heartrate.heart.HeartPlanGeneratingActivity
import com.evvevik.heartrate.heart.HeartPlanPreviewActivity
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.me.HistoryActivity
import com.evvevik.me.HistoryAiHeartFragment
import com.evvevik.me.bean.HistoryAiHeartBean
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.healthviews.ScaleGuideActivity
import com.evvevik.device.healthviews.AddScaleUserActivity
import com.evvevik.device.healthviews.HealthReportActivity
import com.evvevik.device.viewmodel.getDeviceHealthReportRequest
import kotlinx.coroutines.runBlocking
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.healthviews.ScaleHistoryActivity
import com.evvevik.device.bean.ScaleHistoryBean
import org.robolectric.shadows.ShadowToast
import com.evvevik.login.device.NoviceExperienceFinishActivity
import com.evvevik.course.powertest.PowerQuestionCommonFragment
import com.evvevik.course.powertest.PowerTestActivity
import com.evvevik.course.powertest.PowerTestEnterActivity
import com.evvevik.course.powertest.PowerTestQuestionActivity
import com.evvevik.device.healthviews.ScaleAccountActivity
import com.evvevik.common.utils.PermissionUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.util.Base64
import java.util.Locale
import com.evvevik.device.healthviews.SelectDeviceActivity
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import com.evvevik.me.adapter.DataCenterSportAdapter
import java.time.DayOfWeek
import java.time.LocalDate
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.StopAutoBean
import androidx.lifecycle.Observer
import org.robolectric.android.controller.ActivityController
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.home.HomeFragment
import com.evvevik.web.AWebViewActivity
import com.evvevik.web.AWebViewFragment
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Device jobs from the app's own screens for a new user signed in with the server stand-in, the
 * simulated devices on: the home card's "add device" through the H5 device-link page to the search;
 * settled trainings in the Data tab's chart and totals; a weighing from the scale guide to the saved
 * reading and the health data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.jobs"]) // own sandbox: Network reads its base URL once per class loader
class DeviceHomeJobsTest {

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
    private var token = ""
    private var mobile = ""
    private lateinit var main: MainActivity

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
        mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
        PreferenceManager.getInstance().userPreferences.setAgreePrivacyAgreement(true)
    }

    private var mainScreen: ActivityController<MainActivity>? = null

    /** The app's main screen, its pages loaded for the user's state. */
    private fun startMain() {
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = mainScreen!!.get()
        run(2.0)
    }

    /** The main screen closed, so its auto-connect reacts to no later test's devices. */
    @After
    fun closeMain() {
        mainScreen?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time, giving the stand-ins real time. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done], at most ten seconds of simulated time and at least five of real time (the stand-in answers in real time). */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (!done()) { run(0.1); Thread.sleep(40) } }
    }

    /** The next started intent of [type], waited for while the app's requests are answered; null if none. */
    private fun started(type: Class<*>): Intent? {
        var found: Intent? = null
        waitFor { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; found != null }
        return found
    }

    /** The next started activity of [type], opened as the system would. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        val started = started(type)
        assertNotNull("${type.simpleName} not started", started)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** Taps the button [label] of the stand-in's H5 page the web screen shows: its bridge call reaches the app's handler. */
    private fun tapPageButton(web: AWebViewActivity, label: String) {
        val view = web.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single().mDataBinding.webView
        val page = URL(shadowOf(view).lastLoadedUrl).readText()
        val call = Regex("callApp\\('([^']*)', '([^']*)'\\)\">$label<").find(page)
        assertNotNull("no $label on $page", call)
        val message = org.json.JSONObject().put("handlerName", call!!.groupValues[1]).put("data", call.groupValues[2])
        com.github.lzyzsd.jsbridge.BridgeWebView::class.java.getDeclaredMethod("handlePageMessages", String::class.java)
            .apply { isAccessible = true }.invoke(view, "[$message]")
        run(0.5)
    }

    @Test
    fun aNewUserGoesFromTheHomeCardToTheSearchAndBindsTheTreadmill() {
        startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.view!!.findViewById<View>(uni.UNIE7FC6F0.R.id.tvDeviceAdd).performClick()
        run(1.0)
        // nothing bound yet: the device-link page, whose treadmill button opens the treadmill search
        tapPageButton(openStarted(AWebViewActivity::class.java), "跑步机")
        val search = openStarted(DeviceSearchSelectActivity::class.java)
        run(3.0)
        val rv = search.findViewById<RecyclerView>(R.id.rvSearchList)
        waitFor { (rv.adapter as DeviceSearchAdapter).data.isNotEmpty() }
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val adapter = rv.adapter as DeviceSearchAdapter
        assertEquals(listOf("2"), adapter.data.map { it.productId })
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, rv.findViewHolderForAdapterPosition(0)!!.itemView, 0)
        waitFor { CommonApp.mCommonViewModel.deviceLastBean.value?.isNotEmpty() == true }
        run(2.0)
        val bound = (call("/app/device-user-rel/pageMyDevices", mapOf("current" to 1, "size" to 10), token) as JSONObject)
            .getJSONArray("records").map { (it as JSONObject).getString("mac") }
        assertEquals(listOf(treadmill.address), bound)
        // the first device's experience ends on the guide course of its product (opened, as its
        // link does, without a device: the first bound one is taken); the page is closed after
        RouterConstant.RouterNoviceExperienceFinishActivity().go(main, null, Bundle().apply { putBoolean("isFinish", true) })
        val finish = Robolectric.buildActivity(NoviceExperienceFinishActivity::class.java, started(NoviceExperienceFinishActivity::class.java)).setup()
        val course = finish.get().findViewById<TextView>(com.evvevik.login.R.id.tvCourseName)
        waitFor { course.text.isNotEmpty() }
        assertEquals("晨间慢跑", course.text.toString())
        finish.pause().stop().destroy()
    }

    /** A training of [productId] settled with the stand-in: kcal, metres, seconds. */
    @Test
    fun theDataTabsChartShowsTheKcalOnAPhoneThatWritesDecimalsWithAComma() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            settle("2", 120.5, 2500, 900)
            startMain()
            main.findViewById<ViewPager>(uni.UNIE7FC6F0.R.id.vpMain).currentItem = 2
            waitFor { (main.findViewById<BarChart>(R.id.barChart)?.data?.dataSets?.firstOrNull()?.entryCount ?: 0) > 0 }
            val points = main.findViewById<BarChart>(R.id.barChart).data.getDataSetByIndex(0)
            assertEquals(120.5f, points.getEntryForIndex(points.entryCount - 1).y, 0.01f)
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun settle(productId: String, kcal: Double, metres: Int, seconds: Int) {
        val id = call("/sport/training-record/pre-generate", mapOf("productId" to productId), token)
        call("/user/training/normal-settlement", mapOf("trainingRecordId" to id, "productId" to productId,
            "trainingIncrementData" to mapOf("totalKcal" to kcal, "totalDistance" to metres, "totalTime" to seconds, "totalNum" to 0)), token)
    }

    @Test
    fun twoTrainingsShowInTheDataTabsChartAndTotalsAndTheWeighingsInTheBodyHistory() {
        settle("2", 120.5, 2500, 900)
        settle("2", 80.0, 1500, 660)
        call("/equip/record-user-association/bodyFatScale/v2", mapOf("weight" to "72.4", "bmi" to "23.6", "bodyFatRate" to "21.5"), token)
        call("/equip/record-user-association/bodyFatScale/v2", mapOf("weight" to "71.8", "bmi" to "23.4", "bodyFatRate" to "21.2"), token)
        startMain()
        main.findViewById<ViewPager>(uni.UNIE7FC6F0.R.id.vpMain).currentItem = 2
        // the chart's points, and the totals with the body figures, as their requests are answered
        waitFor { (main.findViewById<BarChart>(R.id.barChart)?.data?.dataSets?.firstOrNull()?.entryCount ?: 0) > 0
            && (main.findViewById<RecyclerView>(R.id.recyclerViewBody)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 4 }
        // the chart shows weeks up to this one, the last and selected point summing both trainings
        val chart = main.findViewById<BarChart>(R.id.barChart)
        val points = chart.data.getDataSetByIndex(0)
        val last = points.entryCount - 1
        assertEquals(200.5f, points.getEntryForIndex(last).y, 0.01f)
        assertEquals(0f, points.getEntryForIndex(last - 1).y, 0.01f)
        // its axis label is this week, Monday to Sunday
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        assertEquals("${monday.monthValue}/${monday.dayOfMonth}-${monday.plusDays(6).monthValue}/${monday.plusDays(6).dayOfMonth}",
            chart.xAxis.valueFormatter.getFormattedValue(last.toFloat(), chart.xAxis))
        // and the week's totals: kcal, minutes, kilometres, days, count
        val tiles = (main.findViewById<RecyclerView>(R.id.recyclerViewSport).adapter as DataCenterSportAdapter).data
        assertEquals(listOf("200.5", "26", "4.00", "1", "2"), tiles.map { it.content })
        // the tiles stand side by side: the first three within the screen's width
        val sport = main.findViewById<RecyclerView>(R.id.recyclerViewSport)
        waitFor { sport.childCount >= 3 }
        assertTrue(sport.getChildAt(2).right <= sport.width)
        // the body figures' tiles load too, and the tab opened with no message
        assertEquals(4, (main.findViewById<RecyclerView>(R.id.recyclerViewBody).adapter as BaseQuickAdapter<*, *>).data.size)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // the body history lists both weighings, the latest first
        main.findViewById<View>(R.id.tvCheckHistory).performClick()
        val history = openStarted(ScaleHistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (rows.adapter as BaseQuickAdapter<*, *>?)?.data?.any { (it as ScaleHistoryBean.Records).itemType == 3 } == true }
        assertEquals(listOf("71.8", "72.4"), (rows.adapter as BaseQuickAdapter<*, *>).data
            .map { it as ScaleHistoryBean.Records }.filter { it.itemType == 3 }.map { it.weight })
    }

    @Test
    fun aWeighingThroughTheGuideGivesWeightAndBmiIsSavedAndShowsInTheHealthData() {
        System.setProperty("simdevices.person", "72.4,480")
        startMain()
        // the scale models, as the health devices' add button opens them; the iComon model chosen
        val select = Robolectric.buildActivity(SelectDeviceActivity::class.java, Intent(app, SelectDeviceActivity::class.java)
            .putExtra("DEVICE_TYPE", "41")).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // the title's right control opens the devices' explanation page
        val explain = select.mDataBinding.llRight
        assertTrue(explain.width > 0 && explain.height > 0)
        explain.performClick()
        assertNotNull(started(AWebViewActivity::class.java))
        // each model row shows its name; its connect button opens the model's guide
        val models = list.adapter as BaseQuickAdapter<*, *>
        val model = models.data.indexOfFirst { (it as SelectDeviceRecordsBean).id == "411" }
        val row = list.findViewHolderForAdapterPosition(model)!!.itemView as ViewGroup
        assertEquals((models.data[model] as SelectDeviceRecordsBean).equipName, (row.getChildAt(0) as TextView).text.toString())
        val connect = row.findViewById<TextView>(R.id.tvConnect)
        assertTrue(connect.width > 0 && connect.height > 0 && connect.text.isNotEmpty())
        connect.performClick()
        // the guide's last page shows its next button, which opens the weighing, which finds, binds and reads the scale
        val guide = openStarted(ScaleGuideActivity::class.java)
        guide.mDataBinding.vp2.currentItem = 2
        run(1.0)
        val next = guide.mDataBinding.tvNext
        assertTrue(next.width > 0 && next.height > 0 && next.text.isNotEmpty())
        Thread.sleep(600)
        next.performClick()
        val tapped = System.currentTimeMillis()
        val first = openStarted(ScaleUserDataActivity::class.java)
        run(15.0)
        waitFor { first.mDataBinding.tvWeight.text.toString() == "72.4" }
        assertEquals("72.4", first.mDataBinding.tvWeight.text.toString())
        // a new user has no scale user yet: the next step asks who weighed
        while (System.currentTimeMillis() - tapped < 600) Thread.sleep(20)
        first.mDataBinding.tvFirstNext.performClick()
        val info = openStarted(AddScaleUserActivity::class.java)
        // each field under its label
        assertEquals(listOf("昵称", "性别", "生日", "身高"), info.mDataBinding.run { listOf(tvNameLabel, tvSexLabel, tvBirthDayLabel, tvHeightLabel) }.map { it.text.toString() })
        info.mDataBinding.etNickName.setText("Li")
        info.mDataBinding.etSex.setText("男")
        info.mDataBinding.etBirthDay.setText("1990-5-1")
        info.mDataBinding.etHeight.setText("175")
        Thread.sleep(600)
        info.mDataBinding.tvCommit.performClick()
        run(3.0)
        // the weighing for that user: the person steps on again, and the reading with the BMI of their height is saved
        val second = openStarted(ScaleUserDataActivity::class.java)
        run(2.0)
        SimDevices.scale()!!.stepOn(72.4, 480)
        run(15.0)
        waitFor { second.scaleDataBean != null }
        assertEquals(23.6, second.scaleDataBean!!.bmi.toString().toDouble(), 0.05)
        val started = started(HealthReportActivity::class.java)
        val report = JSON.parseObject(runBlocking { getDeviceHealthReportRequest(mapOf("bodyFatScaleId" to started!!.getStringExtra("bodyFatScaleId")!!)) })
            .getJSONObject("data")
        assertEquals(listOf("72.4", "Li"), listOf(report.getString("weight"), report.getString("nickName")))
        // and the health data page shows it
        val health = Robolectric.buildActivity(HealthDataActivity::class.java, Intent(app, HealthDataActivity::class.java)).setup().get()
        run(2.0)
        waitFor { health.mDataBinding.tvWeight.text.toString() == "72.4公斤" }
        assertEquals(listOf("72.4公斤", "23.6", "175.0厘米"), listOf(health.mDataBinding.tvWeight, health.mDataBinding.tvBMI, health.mDataBinding.tvHeight).map { it.text.toString() })
        // each beside its label
        assertEquals(listOf("体重", "BMI", "身高"), listOf(health.mDataBinding.tvWeight, health.mDataBinding.tvBMI, health.mDataBinding.tvHeight)
            .map { ((it.parent as ViewGroup).getChildAt(0) as TextView).text.toString() })
    }

    /** Taps [view] as a finger can: shown, enabled and of a size, after the app's 500 ms tap guard. */
    private fun tap(view: View) {
        assertTrue("$view not tappable", view.isShown && view.isEnabled && view.width > 0 && view.height > 0)
        Thread.sleep(600)
        view.performClick()
        run(0.5)
    }

    @Test
    fun theAbilityTestGoesFromTheMeTabThroughTheQuestionnaireToTheProgrammeOfTheConnectedTreadmill() {
        // the user's figures (the questionnaire's first page shows them) and the treadmill bound, as the search binds it
        call("/user/user-info/v1/user-health", mapOf("sex" to 1, "birthday" to "1990-05-01", "height" to "175", "weight" to "70"), token)
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "21", "productId" to "2", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        startMain()
        waitFor { CommonApp.mCommonViewModel.currentHomeDevice != null }
        // the start connects the bound treadmill by itself; dropped by the app (no auto-connect after it)
        waitFor { BluetoothManager.isConnect("2") }
        BluetoothManager.disConnect(false, treadmill.address)
        run(1.0)
        main.findViewById<ViewPager>(uni.UNIE7FC6F0.R.id.vpMain).currentItem = 3
        val entry = main.findViewById<View>(R.id.tvTestAbility)
        waitFor { entry.isShown && entry.width > 0 }
        tap(entry)
        val enter = Robolectric.buildActivity(PowerTestEnterActivity::class.java, started(PowerTestEnterActivity::class.java)).setup()
        // the home's treadmill is not connected yet: the entry offers to connect it, which connects the bound one
        tap(enter.get().mDataBinding.tvEnter)
        Thread.sleep(600) // the app's tap guard
        tapDialogButton("连接跑步机")
        waitFor { BluetoothManager.isConnect("2") }
        assertTrue(treadmill.isConnected)
        run(2.0)
        tap(enter.get().mDataBinding.tvEnter)
        // the questionnaire: the user's figures confirmed, each question answered with its first option, then submitted
        val questions = Robolectric.buildActivity(PowerTestQuestionActivity::class.java, started(PowerTestQuestionActivity::class.java)).setup()
        val next = questions.get().mDataBinding.tvNext
        waitFor { questions.get().mDataBinding.tvIndicatorTotal.text.toString() == "/3" }
        tap(next)
        questions.get().supportFragmentManager.fragments.filterIsInstance<PowerQuestionCommonFragment>().forEach { page ->
            val options = page.mDataBinding.recyclerView
            waitFor { options.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
            tap(options.findViewHolderForAdapterPosition(0)!!.itemView)
            tap(next)
        }
        // the test screen shows the stages of the treadmill's programme
        val test = Robolectric.buildActivity(PowerTestActivity::class.java, started(PowerTestActivity::class.java)).setup()
        val stages = test.get().mDataBinding.llProgress
        waitFor { stages.childCount == 3 }
        assertEquals(listOf("热身", "递增", "放松"), (0 until stages.childCount).map { stages.getChildAt(it).findViewById<TextView>(R.id.tvStageName).text.toString() })
        listOf(test, questions, enter).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aScaleMemberAddedOnTheMembersScreenGetsThePictureChosenAsItsAvatar() {
        shadowOf(app).grantPermissions(*PermissionUtils.permissionsStorage)
        val members = Robolectric.buildActivity(ScaleAccountActivity::class.java, Intent(app, ScaleAccountActivity::class.java)).setup()
        run(1.0)
        tap(members.get().mDataBinding.tvAddUser)
        val add = Robolectric.buildActivity(AddScaleUserActivity::class.java, started(AddScaleUserActivity::class.java)).setup()
        val form = add.get().mDataBinding
        // the avatar's album choice opens the picture library's gallery; the picture chosen there comes back to the form
        tap(form.ivHead)
        val choice = ShadowDialog.getLatestDialog() as com.evvevik.common.dialog.DialogSelectImage
        tap(choice.findViewById<View>(R.id.select_photo_ll)!!)
        assertNotNull(started(PictureSelectorSupporterActivity::class.java))
        val picture = File(app.cacheDir, "avatar.png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = picture.path }))
        // the upload's answer reaches the form (the address the member is saved with)
        waitFor { choice.picUrl.isNotEmpty() }
        form.etNickName.setText("Wang")
        form.etSex.setText("女")
        form.etBirthDay.setText("1992-3-8")
        form.etHeight.setText("165")
        tap(form.tvCommit)
        waitFor { add.get().isFinishing }
        // the member is kept with the uploaded picture's address, which the stand-in serves back
        val member = (call("/equip/scale-user/scaleUserList", emptyMap(), token) as com.alibaba.fastjson.JSONArray).getJSONObject(0)
        assertEquals("Wang", member.getString("nickName"))
        val served = URL(member.getString("avatar")).readBytes()
        assertTrue(served.contentEquals(picture.readBytes()))
        listOf(add, members).forEach { it.pause().stop().destroy() }
    }

    /** Taps the button [text] of the latest dialog (a picker's confirm). */
    private fun tapDialogButton(text: String) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        run(0.5)
    }

    @Test
    fun theHeartRateHomeShowsTheCourseAndPlanAndAPlanFromTheQuestionnaireIsListed() {
        // the new-user guide's figures
        call("/user/user-info/v1/user-health", mapOf("sex" to 1, "birthday" to "1990-05-01", "height" to "175", "weight" to "70"), token)
        // a quick assessment's result held (as its settlement posts the phases' rates and speeds)
        call("/course/heart-rate-course/assess-settlement", mapOf("trainingRecordId" to "", "assessResult" to mapOf("equipmentId" to 2,
            "assessType" to 1, "age" to 36, "gender" to 1, "weight" to 70, "heartRateList" to listOf("128", "149"), "speedList" to listOf("6.2", "7.7"))), token)
        startMain()
        // the heart-rate home's plan-create picture (shown to a user with an assessment result and no plan) opens the
        // H5 plan entrance, whose button goes on through the page's bridge handler to the plan's sport target page,
        // whose next button opens the questionnaire
        // (a first experience comes through the guide, as the home card opens it: the new-comer cards cover the home, its button goes through them and closes it)
        AIHeartRouter.openGuide(main, "2", false)
        run(1.0)
        val entryHome = openStarted(HeartHomeNewActivity::class.java)
        run(2.0)
        waitFor { entryHome.mDataBinding.layoutRoot.childCount > 0 }
        assertEquals(entryHome.mDataBinding.root.height, entryHome.mDataBinding.layoutRoot.getChildAt(0).height)
        assertEquals("AI心率私教", entryHome.findViewById<TextView>(R.id.tvGuideTitle).text.toString())
        val words = mutableListOf<String>()
        while (entryHome.mDataBinding.layoutRoot.childCount > 0 && words.size < 5) entryHome.findViewById<TextView>(R.id.tv_guide_action).let { words += it.text.toString(); tap(it) }
        assertEquals(listOf("下一步", "下一步", "开始体验"), words)
        val entryList = entryHome.supportFragmentManager.fragments.filterIsInstance<HeartHomePageFragment>().first { it.view != null }
            .view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (entryList.adapter as HeartHomeNewAdapter).data.any { it.itemType == 4 } }
        val planCreate = (entryList.adapter as HeartHomeNewAdapter).data.indexOfFirst { it.itemType == 4 }
        assertTrue("no plan-create picture", planCreate >= 0)
        entryList.scrollToPosition(planCreate)
        run(0.5)
        tap(entryList.findViewHolderForAdapterPosition(planCreate)!!.itemView.findViewById(R.id.ivPlanGenerate))
        tapPageButton(openStarted(AWebViewActivity::class.java), "创建计划")
        assertNotNull(started(HeartPlanConfirmTargetActivity::class.java))
        AIHeartRouter.openPlanSettings(main)
        run(1.0)
        // the questionnaire: the user's figures filled in, three days a week, 30 minutes, the treadmill
        val questions = openStarted(HeartGeneratePlanActivity::class.java)
        run(2.0)
        waitFor { HeartPlanCreateSession.preInfo != null }
        // the training-day choices show their weekday
        assertEquals(listOf("周一", "周三", "周五"), listOf(questions.mDataBinding.tvMonday, questions.mDataBinding.tvWednesday, questions.mDataBinding.tvFriday).map { it.text.toString() })
        listOf(questions.mDataBinding.tvMonday, questions.mDataBinding.tvWednesday, questions.mDataBinding.tvFriday).forEach { it.performClick() }
        questions.mDataBinding.itemDuration.root.performClick()
        tapDialogButton("确定")
        Thread.sleep(600)
        questions.mDataBinding.btnGeneratePlan.performClick()
        run(1.0)
        openStarted(HeartPlanGeneratingActivity::class.java)
        run(3.0)
        val preview = openStarted(HeartPlanPreviewActivity::class.java)
        val planId = preview.intent.getStringExtra("PlanId")!!
        // the plan confirmed on its preview is the user's plan in progress
        waitFor { preview.mDataBinding.btnConfirmPlan.text.toString() == "确认使用" }
        // its week goal: the week's three training days of 30 minutes
        assertEquals("90", preview.findViewById<TextView>(R.id.tvWeekGoalDurationValue).text.toString())
        listOf(R.id.tvWeekGoalTitle, R.id.tvWeekGoalDurationValue).map { preview.findViewById<TextView>(it) }
            .forEach { assertTrue("${it.text}: ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }
        Thread.sleep(600)
        preview.mDataBinding.btnConfirmPlan.performClick()
        waitFor { (call("/course/heart-rate-course/plan/in-progress", mapOf(), token) as List<*>).isNotEmpty() }
        // the plan is listed in the heart-rate training history
        AIHeartRouter.openTrainingHistory(main)
        run(1.0)
        val history = openStarted(HistoryActivity::class.java)
        run(2.0)
        val list = history.supportFragmentManager.fragments.filterIsInstance<HistoryAiHeartFragment>().single()
            .view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val plans = list.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf(planId to "减脂计划"), plans.data.map { (it as HistoryAiHeartBean.Record).let { r -> r.resolvedPlanId to r.resolvedPlanName } })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("进行中", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvStatus).text.toString())
        // and the heart-rate home's run page shows the treadmill's course and the plan
        AIHeartRouter.openHome(main, "2", false)
        run(1.0)
        val home = openStarted(HeartHomeNewActivity::class.java)
        run(2.0)
        val pages = home.supportFragmentManager.fragments.filterIsInstance<HeartHomePageFragment>()
            .map { it.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *> }
        waitFor { pages.any { it.data.isNotEmpty() } }
        val page = pages.first { it.data.isNotEmpty() }.data.map { (it as HeartHomeNewItem).home }.first { it != null }!!
        assertEquals("心率有氧跑", page.experienceCourse!!.name)
        assertEquals(planId, page.latestPlan!!.id)
        // its top card shows today's plan (a training day's course or a rest day), not a standalone course
        val card = home.supportFragmentManager.fragments.filterIsInstance<HeartHomePageFragment>().first { it.view != null }
            .view!!.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(true, card.findViewById<TextView>(R.id.tv_plan_title).text.startsWith("今日计划"))
        // its plan entry opens the plan's weeks, this week's progress to its goal heading them (three days of 30 minutes)
        tap(card.findViewById(R.id.tv_plan_detail_entry))
        val weeks = openStarted(HeartPlanListActivity::class.java)
        val schedule = weeks.findViewById<RecyclerView>(R.id.rvSchedule)
        waitFor { (schedule.adapter?.itemCount ?: 0) > 1 }
        schedule.measure(0, 0)
        schedule.layout(0, 0, 1080, 1920)
        // none of it trained yet: 0 of 90
        assertEquals("0/90", listOf(R.id.tvWeekGoalDurationValue, R.id.tvWeekGoalDurationSuffix).joinToString("") { schedule.findViewById<TextView>(it).text })
    }

    @Test
    fun aCourseMadeOnTheAiCoursePageOpensItsDetailForTheChosenRunAndDuration() {
        startMain()
        // the heart-rate home's AI-course buttons open the page for the home's equipment, the treadmill
        AIHeartRouter.openGenerateCourse(main, "2")
        run(1.0)
        val page = openStarted(HeartGenerateCourseActivity::class.java)
        // its conditions: the runs of the treadmill's heart-rate courses, the plan's sport targets; one grade, so no choice of it
        val runs = page.mDataBinding.rvRunType
        val targets = page.mDataBinding.rvTarget
        waitFor { (targets.adapter?.itemCount ?: 0) > 0 && runs.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        fun names(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as HeartGenerateCourseOption).name }
        assertEquals(listOf("有氧跑", "平路跑"), names(runs))
        assertEquals(listOf("减脂", "保持健康", "提升能力"), names(targets))
        assertFalse(page.mDataBinding.sectionGrade.isShown)
        tap(runs.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(targets.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(page.mDataBinding.btnGenerate)
        // the course made, opened on its detail: the treadmill's flat heart-rate course, for the page's first 25 minutes
        val detail = openStarted(HeartCourseDetailsActivity::class.java)
        waitFor { detail.mDataBinding.bean != null }
        assertEquals("心率平路跑" to 1500, detail.mDataBinding.bean!!.title to detail.mDataBinding.bean!!.duration)
    }

    @Test
    fun theAiCoursePageAsksForTheRunOfTheTreadmillBeforeMakingACourse() {
        startMain()
        AIHeartRouter.openGenerateCourse(main, "2")
        run(1.0)
        val page = openStarted(HeartGenerateCourseActivity::class.java)
        val targets = page.mDataBinding.rvTarget
        waitFor { (targets.adapter?.itemCount ?: 0) > 0 && page.mDataBinding.rvRunType.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        // a target chosen and no run of the two shown: the page asks for the run instead of making a course
        tap(targets.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(page.mDataBinding.btnGenerate)
        assertEquals("请选择跑步类型", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlansWeekReportsOpenFromItsWeeksAndListNoneBeforeItsFirstWeekHasEnded() {
        // a plan made from the questionnaire (three days a week on the treadmill) and confirmed: it starts today
        val planId = call("/course/heart-rate-course/plan", mapOf("sportTarget" to 1, "equipmentIds" to listOf(2),
            "weekTemplate" to listOf(1, 0, 1, 0, 1, 0, 0), "trainDuration" to 1800), token) as String
        call("/course/heart-rate-course/plan/confirm", mapOf("planId" to planId), token)
        startMain()
        AIHeartRouter.openMyPlan(main, planId)
        val weeks = openStarted(HeartPlanListActivity::class.java)
        waitFor { weeks.mDataBinding.layoutWeekReport.isShown }
        tap(weeks.mDataBinding.layoutWeekReport)
        val reports = openStarted(HeartWeekReportListActivity::class.java)
        waitFor { reports.mViewModel.reportList.value != null }
        assertEquals(emptyList<Any>(), reports.mViewModel.reportList.value)
        assertTrue(reports.mDataBinding.layoutEmptyWeekReport.isShown)
    }

    @Test
    fun aSecondTrainingDeviceIsMadeTheCurrentOneFromTheHomesDeviceSwitch() {
        // Two machines bound (as the search binds them), the bike last.
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "21", "productId" to "2", "bluetoothName" to "MRK-T05-SIM", "mac" to "00:00:00:00:00:21"), token)
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "11", "productId" to "1", "bluetoothName" to "MRK-S05-SIM", "mac" to "00:00:00:00:00:11"), token)
        startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.view!!.findViewById<View>(uni.UNIE7FC6F0.R.id.tvDeviceAdd).performClick()
        val switch = openStarted(DeviceSwitchActivity::class.java)
        val rv = switch.findViewById<RecyclerView>(R.id.rvDeviceList)
        waitFor { (rv.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 2 }
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvSwitch) }
        assertEquals(listOf("切换设备", "当前设备"), rows.map { it.text.toString() }.sorted())
        Thread.sleep(600) // the app's tap guard
        val other = rows.indexOfFirst { it.isEnabled }
        rows[other].performClick()
        waitFor { switch.isFinishing }
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
        // the stand-in now has the switched-to device as the last connected one
        val chosen = ((rv.adapter as BaseQuickAdapter<*, *>).data[other] as com.cc.control.bean.DeviceListBean.Records).bluetoothName
        val last = call("/app/device-user-rel/listFinalConnectionDevices", emptyMap(), token) as com.alibaba.fastjson.JSONArray
        assertEquals(chosen, last.getJSONObject(0).getString("bluetoothName"))
    }

    @Test
    fun theBoundTreadmillIsConnectedAgainByItselfOnAStartAndAfterADropUntilAutoConnectIsStopped() {
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "21", "productId" to "2", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        val connected = { treadmill.isConnected && BluetoothManager.isConnect(treadmill.address, false) }
        // the app started anew: the bound treadmill, its last connected device, is connected by itself
        startMain()
        waitFor(connected)
        assertTrue(connected())
        // dropped with auto-connect asked for (startAuto): connected again
        BluetoothManager.disConnect(true, treadmill.address)
        assertFalse(treadmill.isConnected)
        waitFor(connected)
        assertTrue(connected())
        run(2.0)
        // out of reach (the simulation answers no more for it) and dropped again: an attempt every 10 s,
        // until STOP_AUTO_KEY stops them
        var attempts = 0
        val counter = Observer<DeviceConnectBean> { if (it.connecting && it.address == treadmill.address) attempts++ }
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observeForever(counter)
        System.setProperty(SimDevices.SWITCH, "false")
        try {
            attempts = 0
            BluetoothManager.disConnect(true, treadmill.address)
            run(25.0)
            // (posts of one looper turn reach the observer as one)
            assertTrue("$attempts attempts", attempts in 2..3)
            val before = attempts
            LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
            run(30.0)
            assertEquals(before, attempts)
        } finally {
            LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").removeObserver(counter)
            System.setProperty(SimDevices.SWITCH, "true")
        }
    }
}
