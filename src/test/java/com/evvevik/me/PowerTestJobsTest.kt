package com.evvevik.me

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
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
import com.evvevik.course.R
import com.evvevik.course.adapter.PowerTestListAdapter
import com.evvevik.course.adapter.PowerTestReportAdapter
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.bean.PowerTestReportBean
import com.evvevik.course.bean.PowerTestWebConnectBean
import com.evvevik.course.powertest.PowerQuestionCommonFragment
import com.evvevik.course.powertest.PowerTestActivity
import com.evvevik.course.powertest.PowerTestEndProgressActivity
import com.evvevik.course.powertest.PowerTestEnterActivity
import com.evvevik.course.powertest.PowerTestQuestionActivity
import com.evvevik.course.powertest.PowerTestReportActivity
import com.evvevik.course.powertest.PowerTestReportListActivity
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
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate

/**
 * The ability test from the Me tab for a new user signed in with the server stand-in, the simulated
 * treadmill bound: the start page, the questionnaire, the programme run on the belt, the report and
 * the test's records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.me.powertest"]) // own sandbox: Network reads its base URL once per class loader
class PowerTestJobsTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13950000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            if (::server.isInitialized) return
            // the app counts the rising stage's seconds on the real clock: its units run 25 s here
            val data = JSON.parseObject(File("stubs/appserver/appserver.json").readText())
            val treadmillProgramme = data.getJSONObject("catalogue").getJSONArray("assessProgrammes").map { it as JSONObject }.single { it.getString("productId") == "2" }
            val rising = treadmillProgramme.getJSONArray("catalogues").getJSONObject(1)
            rising.getJSONArray("units").forEach { (it as JSONObject)["sustainTime"] = 25 }
            rising["sustainTime"] = 25 * rising.getJSONArray("units").size
            val file = File("target/power-test-appserver.json").apply { writeText(data.toJSONString()) }
            server = AppServer(file).apply { start() }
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
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time, giving the stand-ins real time. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [done], at most [seconds] of simulated time (and about half as many of real time). */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 10) { if (!done()) { run(0.1); Thread.sleep(40) } }
    }

    /** The next started intent of [type], waited for while the app runs; null if none. */
    private fun started(type: Class<*>, seconds: Int = 10): Intent? {
        var found: Intent? = null
        waitFor(seconds) { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; found != null }
        return found
    }

    /** Taps [view] as a finger can: shown, enabled and of a size, after the app's 500 ms tap guard. */
    private fun tap(view: View) {
        assertTrue("$view not tappable", view.isShown && view.isEnabled && view.width > 0 && view.height > 0)
        Thread.sleep(600)
        view.performClick()
        run(0.5)
    }

    /** The shown texts of the window of [view]. */
    private fun shownTexts(view: View): List<String> = if (view is TextView) listOfNotNull(view.text.toString().takeIf { view.isShown })
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } } ?: emptyList()

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAbilityTestRunOnTheTreadmillEndsInItsReportWithTheRunsRatesAndIsListedInTheRecords() {
        // the user's figures (the report's BMI) and the treadmill bound, as the search binds it
        call("/user/user-info/v1/user-health", mapOf("sex" to 1, "birthday" to "1990-05-01", "height" to "175", "weight" to "70"), token)
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "21", "productId" to "2", "bluetoothName" to treadmill.name, "mac" to treadmill.address), token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { CommonApp.mCommonViewModel.currentHomeDevice != null }
        // the start connects the bound treadmill by itself; dropped by the app (no auto-connect after it)
        waitFor { BluetoothManager.isConnect("2") }
        BluetoothManager.disConnect(false, treadmill.address)
        run(1.0)
        main.findViewById<ViewPager>(uni.UNIE7FC6F0.R.id.vpMain).currentItem = 3
        val entry = main.findViewById<View>(R.id.tvTestAbility)
        waitFor { entry.isShown && entry.width > 0 }
        tap(entry)

        // the start page offers each choice once, under the back arrow and the records
        val enter = Robolectric.buildActivity(PowerTestEnterActivity::class.java, started(PowerTestEnterActivity::class.java)).setup()
        run(1.0)
        val page = enter.get().mDataBinding
        assertEquals(listOf("测评记录", "了解测评", "进入测评"), shownTexts(page.root))
        picture(enter.get(), "power-test-enter")
        // the treadmill is connected from the entry's question, then the questionnaire is answered
        tap(page.tvEnter)
        Thread.sleep(600) // the app's tap guard
        val connect = ShadowDialog.getShownDialogs().first { dialog -> dialog.isShowing && dialog.window?.decorView?.let { "连接跑步机" in shownTexts(it) } == true }
        fun find(view: View): View? = if (view is TextView && view.text.toString() == "连接跑步机") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(connect.window!!.decorView)!!.performClick()
        waitFor { BluetoothManager.isConnect("2") }
        run(2.0)
        tap(page.tvEnter)
        val questions = Robolectric.buildActivity(PowerTestQuestionActivity::class.java, started(PowerTestQuestionActivity::class.java)).setup()
        val next = questions.get().mDataBinding.tvNext
        waitFor { questions.get().mDataBinding.tvIndicatorTotal.text.toString() == "/3" }
        tap(next)
        questions.get().supportFragmentManager.fragments.filterIsInstance<PowerQuestionCommonFragment>().forEach { question ->
            val options = question.mDataBinding.recyclerView
            waitFor { options.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
            tap(options.findViewHolderForAdapterPosition(0)!!.itemView)
            // the touched answer alone is marked: the marked view of each row holds the answer's
            // words and is a finger high
            val marks = (0 until options.adapter!!.itemCount).map { position ->
                val row = options.findViewHolderForAdapterPosition(position)!!.itemView
                val marked = row.findViewById<View>(R.id.rlContent)
                assertTrue("row $position is ${marked.height} px high", marked.height >= 48 * app.resources.displayMetrics.density)
                assertEquals(listOf("${'A' + position}", question.adapter.data[position].optText), shownTexts(marked))
                (marked.background as GradientDrawable).color!!.defaultColor
            }
            assertTrue("marks $marks", marks[0] !in marks.drop(1) && marks.drop(1).distinct().size == 1)
            picture(questions.get(), "power-test-question")
            tap(next)
        }

        // the programme runs: the warm-up's video, the rising stage on the belt (the stand-in rating
        // each unit from the samples the app sends), the cool-down's video; then the evaluation page
        val test = Robolectric.buildActivity(PowerTestActivity::class.java, started(PowerTestActivity::class.java)).setup()
        waitFor { test.get().mDataBinding.llProgress.childCount == 3 }
        // (the rising stage's seconds are counted on the real clock, the videos' on the looper's):
        // the fastest belt speed seen while each of its units ran
        val beltTop = mutableMapOf<Int, Double>()
        fun field(name: String) = PowerTestActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(test.get())
        var progressIntent: Intent? = null
        val until = System.currentTimeMillis() + 240_000
        while (progressIntent == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            Thread.sleep(30)
            if (field("currentBigTrainIndex") == 1) beltTop.merge(field("currentSmallTrainIndex") as Int, treadmill.speed, ::maxOf)
            progressIntent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PowerTestEndProgressActivity::class.java.name }
        }
        assertNotNull("the test did not end", progressIntent)
        @Suppress("UNCHECKED_CAST")
        val shownRates = (PowerTestActivity::class.java.getDeclaredField("linkRateList").apply { isAccessible = true }
            .get(test.get()) as List<PowerTestWebConnectBean.LinkRate>).map { it.linkName to it.meritRate }
        assertEquals(listOf("第1段", "第2段", "第3段"), shownRates.map { it.first })
        // a unit rates above 0 where the belt reached the unit's speed (the programme's 5, 7, 9 km/h) while it ran
        assertEquals("rates $shownRates, the belt's top speeds $beltTop", listOf(5.0, 7.0, 9.0).mapIndexed { unit, speed -> (beltTop[unit] ?: 0.0) >= speed }, shownRates.map { it.second > 0 })

        // the evaluation ends in the report, with the rates the test screen showed
        val progress = Robolectric.buildActivity(PowerTestEndProgressActivity::class.java, progressIntent).setup()
        val reportIntent = started(PowerTestReportActivity::class.java, 20)
        assertNotNull("no report opened", reportIntent)
        val report = Robolectric.buildActivity(PowerTestReportActivity::class.java, reportIntent).setup()
        run(1.0)
        val bean = reportIntent!!.getParcelableExtra<PowerTestReportBean>("bean")!!
        assertEquals(shownRates, bean.unitMeritRate.map { it.linkName to it.meritRate })
        val score = Math.round(shownRates.sumOf { it.second } / 3f)
        assertEquals(score, bean.score)
        val screen = report.get().mDataBinding
        // the score in figures, the rising stage's units with their rates, the BMI of 175 cm and 70 kg
        assertEquals(score.toString().length, screen.llRateNum.childCount)
        val units = screen.rvPerformance1.adapter as PowerTestReportAdapter
        assertEquals(shownRates.map { it.second }, units.data.map { it.meritRate })
        assertEquals("递增", screen.tvPerformanceTitle1.text.toString())
        assertEquals("22.9", screen.tvBodyBMI.text.toString())
        picture(report.get(), "power-test-report")

        // 测评记录 lists the test with its score, product and date
        tap(page.tvRecord)
        val list = Robolectric.buildActivity(PowerTestReportListActivity::class.java, started(PowerTestReportListActivity::class.java)).setup()
        val rows = list.get().mDataBinding.rvView
        waitFor { (rows.adapter as? PowerTestListAdapter)?.data?.isNotEmpty() == true }
        val row = (rows.adapter as PowerTestListAdapter).data.single()
        assertEquals(listOf(score.toString(), "跑步机", LocalDate.now().toString()), listOf(row.meritRate, row.productName, row.createTime.take(10)))
        picture(list.get(), "power-test-records")
        listOf(list, report, progress, test, questions, enter).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theQuestionsMadeAgainAfterARotationStillOfferTheirOptionsAndTakeAChoice() {
        val bean = PowerTestEnterBean("t-1", step = listOf(PowerTestEnterBean.Step("survey-1", "1")))
        val questions = Robolectric.buildActivity(PowerTestQuestionActivity::class.java,
            Intent(app, PowerTestQuestionActivity::class.java).putExtra("bean", bean)).setup()
        waitFor { questions.get().mDataBinding.tvIndicatorTotal.text.toString() == "/3" }
        questions.recreate()
        run(1.0)
        val pages = questions.get().supportFragmentManager.fragments.filterIsInstance<PowerQuestionCommonFragment>()
        assertTrue(pages.isNotEmpty())
        // every page, the ones the system made again too, lists its question's options and takes a choice
        pages.forEach { page ->
            page.adapter.getOnItemClickListener()!!.onItemClick(page.adapter, page.mDataBinding.recyclerView, 0)
            assertTrue(page.adapter.data[0].isSelected)
        }
        questions.pause().stop().destroy()
    }
}
