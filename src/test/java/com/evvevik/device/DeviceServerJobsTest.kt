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
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.FirstBindBean
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.device.databinding.DLayoutDeviceResistanceBinding
import com.evvevik.device.adapter.HealthReportAdapter
import com.evvevik.device.healthviews.HealthReportActivity
import com.evvevik.device.healthviews.HealthReportDetailActivity
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.healthviews.HeartSearchActivity
import com.evvevik.device.healthviews.HeartGuidActivity
import com.evvevik.device.healthviews.SelectDeviceActivity
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.sportviews.DeviceTrainActivity
import com.evvevik.device.dialog.ScaleDataDialog
import com.evvevik.device.viewmodel.addScaleDataRequest
import com.evvevik.device.viewmodel.getDeviceHealthReportRequest
import com.evvevik.device.viewmodel.getDeviceListRequest
import com.evvevik.device.viewmodel.getScaleUserInfoRequest
import com.evvevik.device.sportviews.TrainMode
import com.evvevik.device.sportviews.TrainModelActivity
import com.evvevik.device.sportviews.trainmodel.TrainModelPathFragment
import com.evvevik.player.route.RouteTrainActivity
import com.evvevik.player.route.RouteTrainUserFragment
import com.evvevik.device.sportviews.DeviceTargetTrainActivity
import com.evvevik.device.dialog.TargetTrainDialog
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.mmkvSaveTrainTarget
import com.evvevik.web.AWebViewActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import uni.UNIE7FC6F0.view.drill.MovementDataActivity
import uni.UNIE7FC6F0.view.drill.MovementFragment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The device jobs whose answers come from what the user did before on the server stand-in: the
 * last connected devices and bind status after a bind, a free training's record on the Data tab,
 * a weighing's health report. Simulated devices on (simdevices.on), a new user signed in with
 * the stand-in for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.server"]) // own sandbox: Network and ApiEngine read their base URL once per class loader
class DeviceServerJobsTest {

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

        /** A request straight to the stand-in (sign-in); returns the envelope's data. */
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
    private val bike get() = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!
    private var token = ""
    private var scale: ActivityController<ScaleUserDataActivity>? = null
    private var route: ActivityController<RouteTrainActivity>? = null

    @Before
    fun setUp() {
        System.setProperty(SimDevices.SWITCH, "true")
        BluetoothManager.disConnectMap()
        SimDevices.reset()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        startServer()
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), null, null, server.aiConfigUrl(), "0", "101"))), null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        mmkvSetScaleId("")
        CommonApp.mCommonViewModel.deviceLastBean.value = null
        DeviceDataReport.clear() // a fresh start of the app: no training of an earlier test (another user's) left open
        // and a fresh start guard: the mode page refuses a start less than 2 s (real time) after the last, which may be an earlier test's
        Class.forName("com.evvevik.common.utils.ViewUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    /** The scale screen leaves the scale manager's listeners with its lifecycle, the route screen its device's and the rate manager's. */
    @After
    fun closeScreens() {
        scale?.pause()?.stop()?.destroy()
        route?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time. */
    private fun run(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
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

    /** The next started activity of [name], opened as the system would. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        val started = started(type)
        assertNotNull("${type.simpleName} not started", started)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** Connects the machine and binds it with the server, as the home does when a device connects. */
    private fun connectAndBind(machine: SimFitnessMachine, productId: String, modelId: String, relId: String = ""): String {
        BluetoothManager.initProperty(productId, 2)
        BluetoothManager.connect(machine.address, productId, machine.name, communicationProtocol = 2)
        var bound = ""
        CommonApp.mCommonViewModel.connectDevice(DeviceConnectBean(machine.address, productId, machine.name, modelId = modelId, deviceRelId = relId)) {
            bound = it.deviceUserRelId
        }
        run(1.0)
        waitFor { bound.isNotEmpty() }
        assertTrue(BluetoothManager.isConnect(productId))
        return bound
    }

    @Test
    fun bindingTheTreadmillOnTheSearchScreenMakesItTheLastConnectedSportDevice() {
        val activity = Robolectric.buildActivity(DeviceSearchActivity::class.java, Intent(app, DeviceSearchActivity::class.java))
            .setup().get()
        run(3.0)
        // each type of a group stands in its own finger-sized cell of the group's grid, with its word
        val group = activity.findViewById<RecyclerView>(R.id.rvDeviceType)
        waitFor { (group.getChildAt(0)?.findViewById<RecyclerView>(R.id.rvItemTypeRecycler)?.childCount ?: 0) > 1 }
        val grid = group.getChildAt(0).findViewById<RecyclerView>(R.id.rvItemTypeRecycler)
        val finger = 48 * activity.resources.displayMetrics.density
        // the group's heading stands above its grid, and each type's icon shows at an icon's size
        assertTrue(group.getChildAt(0).findViewById<View>(R.id.tvItemTypeName).bottom <= grid.top)
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i)
            assertTrue(cell.width >= finger && cell.height >= finger)
            assertTrue(cell.findViewById<View>(R.id.typeIv).run { isShown && width >= finger / 2 && height >= finger / 2 })
            assertEquals((grid.adapter as BaseQuickAdapter<*, *>).data.map { (it as DeviceTypeBean.Records).typeName }[grid.getChildAdapterPosition(cell)],
                cell.findViewById<TextView>(R.id.typeTv).text.toString())
        }
        val rv = activity.findViewById<RecyclerView>(R.id.rvSearchList)
        val adapter = rv.adapter as DeviceSearchAdapter
        waitFor { adapter.data.any { it.productId == "2" } }
        val found = adapter.data.indexOfFirst { it.productId == "2" }
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, rv.findViewHolderForAdapterPosition(found)!!.itemView, found)
        waitFor { CommonApp.mCommonViewModel.deviceLastBean.value != null }

        // the screen asks for the last connected devices after the bind: the treadmill, a sport device the app auto-connects
        val last = CommonApp.mCommonViewModel.deviceLastBean.value!!
        assertEquals(listOf("2"), last.map { it.productId })
        assertEquals(treadmill.address, last[0].mac)
        assertEquals(1, last[0].productType)
        // and the first-bind check knows one of the four machines is bound now
        var status: FirstBindBean? = null
        CommonApp.mCommonViewModel.getIsFirstBind { status = it }
        waitFor { status != null }
        assertTrue(status!!.isBindFour)
        assertFalse(status!!.isBindOther)
    }

    @Test
    fun theBandSearchLooksUpOnlyTheChosenModel() {
        // the heart-rate band's models, as the health device types open them
        val select = Robolectric.buildActivity(SelectDeviceActivity::class.java, Intent(app, SelectDeviceActivity::class.java)
            .putExtra("DEVICE_TYPE", "100")).setup().get()
        waitFor { (select.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        val models = select.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("100"), models.data.map { (it as SelectDeviceRecordsBean).oneLevelTypeId })

        // tapping the model opens its guide (Bluetooth is on), whose bind button opens the search: the treadmill it
        // scans is not taken for the band
        models.getOnItemClickListener()!!.onItemClick(models, select.findViewById(R.id.recyclerView), 0)
        openStarted(HeartGuidActivity::class.java).findViewById<View>(R.id.tvBindDevice).performClick()
        openStarted(HeartSearchActivity::class.java)
        run(5.0)
        assertFalse(treadmill.isConnected)
        val bound = JSON.parseObject(runBlocking { getDeviceListRequest(mapOf("current" to 1, "size" to 10)) })
            .getJSONObject("data").getJSONArray("records").map { (it as JSONObject).getString("mac") }
        assertFalse(treadmill.address in bound)
    }

    @Test
    fun reconnectingABoundDeviceKeepsItsRecordAndPutsItFirst() {
        val relId = connectAndBind(treadmill, "2", "21")
        connectAndBind(bike, "1", "11")
        connectAndBind(treadmill, "2", "21", relId)

        CommonApp.mCommonViewModel.getLastDevice()
        waitFor { CommonApp.mCommonViewModel.deviceLastBean.value?.size == 2 }
        assertEquals(listOf("2", "1"), CommonApp.mCommonViewModel.deviceLastBean.value!!.map { it.productId })
        val records = JSON.parseObject(runBlocking { getDeviceListRequest(mapOf("current" to 1, "size" to 10)) })
            .getJSONObject("data").getJSONArray("records")
        assertEquals(2, records.size)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theModePagesChosenTabShowsItsTitle() {
        // The treadmill's mode page as the web page's start opens it: its three modes as tabs.
        RouterConstant.RouterTrainModelActivity().go(app, "2")
        val modes = openStarted(TrainModelActivity::class.java)
        val bar = modes.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magicIndicator)
        val titles = { v: View -> generateSequence(listOf(v)) { l -> l.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().toList() }
        waitFor { titles(bar).size == 3 }
        modes.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        run(0.5)
        val bitmap = android.graphics.Bitmap.createBitmap(modes.window.decorView.width, modes.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)
        modes.window.decorView.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/mode-page.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The chosen title, 智控练, in its colour on the bar's ground.
        val chosen = titles(bar).singleOrNull { it.text.trim() == "智控练" }
        assertNotNull(titles(bar).map { it.text }.toString(), chosen)
        chosen!!
        assertTrue(chosen.isShown && chosen.width > 0)
        val at = IntArray(2).also { chosen.getLocationInWindow(it) }
        val ground = bitmap.getPixel(at[0] + 1, at[1] + 1)
        assertTrue("智控练 in ${Integer.toHexString(chosen.currentTextColor)} on ${Integer.toHexString(ground)}", chosen.currentTextColor != ground)
    }

    @Test
    fun aFreeTrainingEndsAsARecordOnTheDataTab() {
        val t = treadmill
        connectAndBind(t, "2", "21")
        // free training chosen on the training mode page: no unsettled training, so it starts and the route pre-generates the record
        val modes = Robolectric.buildActivity(TrainModelActivity::class.java, Intent(app, TrainModelActivity::class.java)
            .putExtra("device_type", "2").putExtra("device_name", t.name)).setup().get()
        modes.onStartClickListener(TrainMode.FREE.mode, null)
        run(3.0)
        val activity = openStarted(DeviceTrainActivity::class.java)
        run(3.0)
        waitFor { t.isRunning }
        assertTrue(t.isRunning)
        val control = activity.findViewById<ViewGroup>(R.id.rlControl).getChildAt(0)
        DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(control)!!.tvSpeed6.performClick()
        run(30.0)

        val seconds = t.elapsedSeconds
        activity.onEndTrain()
        run(2.0)
        // the settled training opens its report
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        RouterConstant.MySportDataActivity().go(app)
        run(0.5)
        val data = openStarted(MovementDataActivity::class.java) as FragmentActivity
        run(2.0)
        waitFor { data.supportFragmentManager.fragments.filterIsInstance<MovementFragment>().firstOrNull()?.view != null }
        val all = data.supportFragmentManager.fragments.filterIsInstance<MovementFragment>().first()
        val list = all.view!!.findViewById<RecyclerView>(uni.UNIE7FC6F0.R.id.movement_rv)
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // the day's header and the training under it
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("跑步机", row.findViewById<TextView>(R.id.title_tv).text.toString())
        val shown = row.findViewById<TextView>(R.id.drill_time_tv).text.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }
        assertTrue("$shown s of $seconds", seconds - shown in 0..2)
    }

    @Test
    fun aRouteTrainingStartedOnTheModePagesMapDrawsThatMap() {
        val t = treadmill
        connectAndBind(t, "2", "21")
        val modes = Robolectric.buildActivity(TrainModelActivity::class.java, Intent(app, TrainModelActivity::class.java)
            .putExtra("device_type", "2").putExtra("device_name", t.name)).setup().get()
        // the route page's first map, started with its button
        val path = modes.supportFragmentManager.fragments.filterIsInstance<TrainModelPathFragment>().single()
        waitFor { !path.mViewModel.bean.value.isNullOrEmpty() }
        path.mDataBinding.tvStart.performClick()
        run(3.0)
        // opened as the system would, and closed after the test as the user leaving it would (closeScreens)
        val route = Robolectric.buildActivity(RouteTrainActivity::class.java, started(RouteTrainActivity::class.java)
            .also { assertNotNull("RouteTrainActivity not started", it) }).setup().also { this.route = it }.get()
        // the screen decides 3 s of its clock after it opens from what has come by then: its clock waits for the answers
        val asked = route.mViewModel
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && listOf(asked.routeTrainMapBean, asked.deviceDetailBean, asked.sportsDataBean, asked.deviceList).any { it.value == null }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        run(3.5)
        assertFalse(route.isFinishing)
        // the map the route screen draws: the one chosen, its loop of curves on its canvas
        val map = asked.routeTrainMapBean.value!!
        assertEquals(listOf("湖畔环线", "750", 13), listOf(map.mapName, map.canvas.width, map.coordinates.size))
    }

    @Test
    fun aRouteTrainingsRidersListTouchedBeforeAnyRiderCameKeepsTheScreen() {
        val t = treadmill
        connectAndBind(t, "2", "21")
        val modes = Robolectric.buildActivity(TrainModelActivity::class.java, Intent(app, TrainModelActivity::class.java)
            .putExtra("device_type", "2").putExtra("device_name", t.name)).setup().get()
        val path = modes.supportFragmentManager.fragments.filterIsInstance<TrainModelPathFragment>().single()
        waitFor { !path.mViewModel.bean.value.isNullOrEmpty() }
        path.mDataBinding.tvStart.performClick()
        run(3.0)
        val route = Robolectric.buildActivity(RouteTrainActivity::class.java, started(RouteTrainActivity::class.java)).setup().also { this.route = it }.get()
        val end = System.currentTimeMillis() + 10_000 // its clock waits for the answers, as above
        while (System.currentTimeMillis() < end && route.mViewModel.let { listOf(it.routeTrainMapBean, it.deviceDetailBean, it.sportsDataBean, it.deviceList) }.any { it.value == null }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        run(3.5)
        val riders = { route.supportFragmentManager.fragments.filterIsInstance<RouteTrainUserFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { riders() != null }
        // no rider's name yet: a touch and lift on the list, and the list's follow 5 s later
        assertEquals(0, riders()!!.adapter?.itemCount ?: 0)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            riders()!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        run(6.0)
        assertFalse(route.isFinishing)
    }

    /** A target training of [mode] chosen on the mode page with the target its page shows (the last one chosen): it runs,
     *  [speedUp] tapping the belt's speed, until the target is reached and the report of its record opens, and the user
     *  leaves the screen; the record's id. */
    private fun targetTraining(modes: TrainModelActivity, mode: Int, speedUp: Boolean): String {
        modes.onStartClickListener(mode, null)
        val request = started(DeviceTargetTrainActivity::class.java)
        assertNotNull(request)
        val target = Robolectric.buildActivity(DeviceTargetTrainActivity::class.java, request).setup().get()
        run(1.0)
        target.mDataBinding.tvStart.performClick()
        assertEquals(99, shadowOf(target).resultCode)
        shadowOf(modes).receiveResult(request!!, 99, shadowOf(target).resultIntent)
        val screen = Robolectric.buildActivity(DeviceTrainActivity::class.java, started(DeviceTrainActivity::class.java)).setup()
        val activity = screen.get()
        run(3.0)
        waitFor { treadmill.isRunning }
        if (speedUp) DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(activity.findViewById<ViewGroup>(R.id.rlControl).getChildAt(0))!!.tvSpeed9.performClick()
        // the target reached, its dialog's button opens the report
        // (the dialog itself: a loading dialog may come after it on a loaded machine)
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it is TargetTrainDialog && it.isShowing } }
        // (at least 30 s of real time: the screen takes the belt's data once the stand-in has answered its device detail)
        val began = System.currentTimeMillis()
        var waited = 0
        while (shown() == null && (waited++ < 900 || System.currentTimeMillis() - began < 30_000)) run(0.1)
        run(3.0)
        Thread.sleep(600)
        assertNotNull("no target dialog among ${ShadowDialog.getShownDialogs().filter { it.isShowing }} (belt running ${treadmill.isRunning} " +
            "for ${treadmill.elapsedSeconds} s, device detail ${activity.mViewModel.deviceDetailBean.value?.id})", shown())
        val submit = shown()!!.findViewById<TextView>(R.id.tvSubmit)
        assertTrue("${submit.text}: ${submit.width}x${submit.height}", submit.isShown && submit.width > 0 && submit.height > 0 && submit.text.toString() == "查看训练报告")
        submit.performClick()
        waitFor { activity.isFinishing }
        val record = DeviceDataReport.mSportPrepareId
        val report = started(AWebViewActivity::class.java)
        assertNotNull("no report of $record", report)
        assertEquals(record, (report!!.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as WebBean).trainId)
        screen.pause().stop().destroy()
        Thread.sleep(2100) // the mode page takes a start 2 s of real time after the last
        return record
    }

    @Test
    fun timeAndDistanceTargetTrainingsInARowEachEndInTheirOwnRecord() {
        connectAndBind(treadmill, "2", "21")
        // the targets chosen last time: 30 s and 100 m
        mmkvSaveTrainTarget("2", 2, "00:00:30")
        mmkvSaveTrainTarget("2", 1, "0.1")
        val modes = Robolectric.buildActivity(TrainModelActivity::class.java, Intent(app, TrainModelActivity::class.java)
            .putExtra("device_type", "2").putExtra("device_name", treadmill.name)).setup().get()
        val records = listOf(targetTraining(modes, TrainMode.TIMING.mode, false), targetTraining(modes, TrainMode.FIXED_DISTANCE.mode, true),
            targetTraining(modes, TrainMode.TIMING.mode, false))
        assertEquals(3, records.toSet().size)
        // the stand-in holds the three, each at its target, and lists them
        val held = (call("/user/training/training-history/page", mapOf("current" to 1, "size" to 10), token) as JSONObject)
            .getJSONArray("records").map { it as JSONObject }.associateBy { it.getString("trainingRecordId") }
        assertEquals(records.toSet(), held.keys)
        assertEquals(listOf(30L, 30L), listOf(records[0], records[2]).map { held[it]!!.getLongValue("duration") })
        assertEquals(100, held[records[1]]!!.getIntValue("distance"))
    }

    /** Opens the scale screen as the scale pages do (iComon protocol) for the person [kg],[ohm] and weighs. */
    private fun weigh(person: String) {
        System.setProperty("simdevices.person", person)
        scale = Robolectric.buildActivity(ScaleUserDataActivity::class.java,
            Intent(app, ScaleUserDataActivity::class.java).putExtra(ScaleUserDataActivity.D_SCALE_MODEL_PROTOCOL, 101)).setup()
        run(15.0)
    }

    @Test
    fun aWeighingWithAScaleAccountIsSavedAndItsHealthReportOpens() {
        call("/equip/scale-user/scaleUser", mapOf("nickName" to "Li", "sex" to 1, "height" to 175.0, "birthday" to "1990-05-01"), token)
        weigh("72.4,480")

        // the user has an account, so the reading is saved for the scale user and its report opens
        val started = started(HealthReportActivity::class.java)
        val report = JSON.parseObject(runBlocking { getDeviceHealthReportRequest(mapOf("bodyFatScaleId" to started!!.getStringExtra("bodyFatScaleId")!!)) })
            .getJSONObject("data")
        assertEquals("72.4", report.getString("weight"))
        assertEquals("Li", report.getString("nickName"))
        // and it is the scale user's latest the scale page shows
        val latest = JSON.parseObject(runBlocking { getScaleUserInfoRequest(mapOf("id" to report.getString("scaleUserId"))) }).getJSONObject("data")
        assertEquals(report.getString("id"), latest.getString("id"))
        // the report screen names the user, and its detail button opens the report's details
        val screen = Robolectric.buildActivity(HealthReportActivity::class.java, started).setup().get()
        waitFor { screen.mDataBinding.tvName.text.toString() == "Li" }
        assertEquals("Li", screen.mDataBinding.tvName.text.toString())
        // its score, body age and grid of figures, each under its label with its level, from the weighing
        val grid = screen.mDataBinding.rvInfo
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        val figures = (grid.adapter as HealthReportAdapter).data
        assertEquals(listOf("体重", "BMI", "体脂率", "脂肪量", "去脂体重", "基础代谢"), figures.map { it.name })
        assertEquals(listOf("72.4", "23.6"), figures.take(2).map { it.scaleData })
        assertEquals(listOf("标准", "标准"), figures.take(2).map { it.standardName })
        assertTrue(listOf(screen.mDataBinding.tvBodyScore, screen.mDataBinding.tvBodyAge).all { it.text.toString().toInt() > 0 })
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        assertEquals(listOf("体重", "72.4", "标准", "公斤"), (grid.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } })
        val detail = screen.mDataBinding.tvLookDetail
        assertTrue(detail.width > 0 && detail.height > 0)
        Thread.sleep(600)
        detail.performClick()
        assertNotNull(started(HealthReportDetailActivity::class.java))
    }

    @Test
    fun aWeighingFarFromTheScaleUsersLastAsksWhoItIs() {
        val id = call("/equip/scale-user/scaleUser", mapOf("nickName" to "Li", "sex" to 1, "height" to 175.0, "birthday" to "1990-05-01"), token).let { (it as JSONObject).getString("id") }
        // a weight entered by hand before
        runBlocking { addScaleDataRequest(mapOf("weight" to "65.0", "insertType" to 2, "scaleUserId" to id)) }
        weigh("72.4,480")

        waitFor { ShadowDialog.getLatestDialog() is ScaleDataDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ScaleDataDialog && dialog.isShowing)
        assertTrue((dialog as ScaleDataDialog).mDataBinding.tvExplain.text.toString().contains("「Li」上次体重 65.0公斤"))
        // confirming the weight saves the reading and opens its report
        val affirm = dialog.mDataBinding.tvAffirm
        assertTrue(affirm.width > 0 && affirm.height > 0 && affirm.text.isNotEmpty())
        Thread.sleep(600)
        affirm.performClick()
        assertNotNull(started(HealthReportActivity::class.java))
    }
}
