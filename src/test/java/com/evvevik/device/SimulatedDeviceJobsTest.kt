package com.evvevik.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvevik.device.databinding.DLayoutDeviceResistanceBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.blankj.utilcode.util.Utils
import com.evvevik.device.adapter.DeviceMetricAdapter
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.sportviews.DeviceSportListActivity
import com.evvevik.device.sportviews.DeviceTrainActivity
import com.evvevik.device.viewmodel.getDeviceListRequest
import appserver.AppServer
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The device jobs with the simulated devices switched on (simdevices.on): search and bind, a free
 * training on the treadmill, weighing on the body-fat scale. The app's requests are answered by the
 * server stand-in, which the app's environment setting points at, for a user signed in there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.sim"]) // own sandbox: Network reads its base URL once per class loader
class SimulatedDeviceJobsTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13900000000L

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
    private val treadmill get() = SimDevices.machine(SimFitnessMachine.Kind.TREADMILL)
    private var token = ""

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
        // a new user signed in with the stand-in for each test
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time. */
    private fun run(seconds: Double) {
        val steps = (seconds * 10).toInt()
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [done], for at most 30 s of real time (the stand-in answers, and the app writes its commands to the devices, in real time). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { run(0.1); Thread.sleep(40) }
    }

    @Test
    fun searchFindsTheTreadmillAndTappingItBindsIt() {
        val activity = Robolectric.buildActivity(DeviceSearchActivity::class.java, Intent(app, DeviceSearchActivity::class.java))
            .setup().get()
        run(3.0)
        val rv = activity.findViewById<RecyclerView>(R.id.rvSearchList)
        val adapter = rv.adapter as DeviceSearchAdapter
        waitFor { adapter.data.any { it.productId == "2" } }
        val list = adapter.data
        val found = list.single { it.productId == "2" }
        assertEquals(treadmill!!.address, found.mac)

        // tapping the row connects to the device and binds it with the server
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(list.indexOf(found))!!.itemView
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, row, list.indexOf(found))
        run(3.0)
        val boundList = { JSON.parseObject(runBlocking { getDeviceListRequest(mapOf("current" to 1, "size" to 10)) })
            .getJSONObject("data").getJSONArray("records") }
        waitFor { treadmill!!.isConnected && boundList().isNotEmpty() }
        assertTrue(BluetoothManager.isConnect("2"))
        assertTrue(treadmill!!.isConnected)
        // the bound treadmill is in the user's device list, as the app asks for it
        val records = boundList()
        val bound = records.getJSONObject(0)
        assertEquals(1, records.size)
        assertEquals(treadmill!!.address, bound.getString("mac"))
        assertEquals(treadmill!!.address.replace(":", ""), bound.getString("snCode"))
        assertEquals(2, bound.getIntValue("communicationProtocol"))
        // its row in the device list opens its page: connection, name and firmware rows with their words and a finger's height
        val listPage = Robolectric.buildActivity(DeviceSportListActivity::class.java, Intent(app, DeviceSportListActivity::class.java).putExtra("DEVICE_TYPE", "2")).setup()
        val devices = listPage.get()
        run(3.0)
        waitFor { devices.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val item = devices.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(item.width > 0 && item.height > 0)
        // the row names the bound model
        assertEquals("设备型号：T05", item.findViewById<android.widget.TextView>(R.id.tvDeviceModel).text.toString())
        item.performClick()
        val detail = Robolectric.buildActivity(UserDeviceDetailActivity::class.java, shadowOf(devices).nextStartedActivity).setup()
        val page = detail.get()
        run(3.0)
        val finger = 48 * page.resources.displayMetrics.density - 1
        val rows = page.mDataBinding.run { listOf(tvConnectStatus to "断开连接", tvMark to treadmill!!.name, tvUpdate to "固件升级") }
        waitFor { rows.all { (view, word) -> view.text.toString() == word && view.isShown } }
        for ((view, word) in rows) {
            assertEquals(word, view.text.toString())
            assertTrue("$word: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height >= finger)
        }
        detail.pause().stop().destroy()
        listPage.pause().stop().destroy()
    }

    private var lastTap = 0L

    /** A finger's tap at the view's centre through its window, after the app's 500 ms guard since the last tap has
     *  passed in real time. */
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
    fun theDevicePageDisconnectsTheTreadmillAfterAsking() {
        val t = treadmill!!
        val record = call("/app/device-user-rel/connectionDevice", mapOf("productId" to "2", "modelId" to "21",
            "bluetoothName" to t.name, "mac" to t.address, "snCode" to t.address.replace(":", "")), token) as JSONObject
        BluetoothManager.initProperty("2", record.getIntValue("communicationProtocol"), record.getIntValue("otaProtocol"), record.getString("deviceUserRelId"))
        BluetoothManager.connect(t.address, "2", t.name, communicationProtocol = 2)
        waitFor { BluetoothManager.isConnect("2") }
        // the treadmill's page, opened from its row in the device list
        val listPage = Robolectric.buildActivity(DeviceSportListActivity::class.java, Intent(app, DeviceSportListActivity::class.java).putExtra("DEVICE_TYPE", "2")).setup()
        val devices = listPage.get()
        waitFor { devices.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        touch(devices.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = Robolectric.buildActivity(UserDeviceDetailActivity::class.java, shadowOf(devices).nextStartedActivity).setup()
        val page = detail.get()
        val status = page.mDataBinding.tvConnectStatus
        waitFor { status.text.toString() == "断开连接" && status.isShown }
        // the status box is drawn under its word, and a touch on the word reaches the box, which asks first
        val box = page.mDataBinding.layerConnectStatus
        assertTrue((box.parent as ViewGroup).indexOfChild(box) < (box.parent as ViewGroup).indexOfChild(status))
        touch(status)
        // the question, not the page's loading dialog that may come after it
        waitFor { ShadowDialog.getShownDialogs().any { it is HintDialog && it.isShowing } }
        val ask = ShadowDialog.getShownDialogs().last { it is HintDialog } as HintDialog
        assertTrue(ask.isShowing)
        val finger = 48 * page.resources.displayMetrics.density - 1
        val words = ask.dataBinding.run { listOf(tvTitle to "温馨提示", tvContent to "确定与该设备断连吗？", tvLeft to "我再想想", tvRight to "断开连接") }
        for ((view, word) in words) {
            assertEquals(word, view.text.toString())
            assertTrue("$word: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        }
        // its buttons stand under its question, each a finger's size
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val content = ask.dataBinding.tvContent
        for (button in listOf(ask.dataBinding.tvLeft, ask.dataBinding.tvRight)) {
            assertTrue(top(button) >= top(content) + content.height && button.height >= finger && button.width >= finger)
        }
        // 我再想想 closes it and the treadmill stays connected
        touch(ask.dataBinding.tvLeft)
        assertTrue(!ask.isShowing && t.isConnected)
        // 断开连接 disconnects it, and the page then offers to connect
        touch(status)
        assertTrue(ask.isShowing)
        touch(ask.dataBinding.tvRight)
        waitFor { !t.isConnected && status.text.toString() == "连接设备" }
        assertTrue(!ask.isShowing && !t.isConnected)
        assertEquals("连接设备", status.text.toString())
        detail.pause().stop().destroy()
        listPage.pause().stop().destroy()
    }

    @Test
    fun freeTreadmillTrainingFollowsTheDeviceAndItsControls() {
        val t = treadmill!!
        // the bound treadmill is connected, as the device pages do before a training
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(t.address, "2", t.name, communicationProtocol = 2)
        run(1.0)
        assertTrue(BluetoothManager.isConnect("2"))

        val screen = Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)).setup()
        val activity = screen.get()
        run(3.0)
        waitFor { t.isRunning }
        assertTrue(t.isRunning)
        // the data-description entry shows its word at a finger's height (the connecting mark is hidden once connected)
        val tip = activity.mDataBinding.tvTip
        assertEquals("数据说明", tip.text.toString())
        assertTrue("${tip.width}x${tip.height}", tip.isShown && tip.width > 0 && tip.height >= 48 * tip.resources.displayMetrics.density - 1)
        assertEquals(View.GONE, activity.mDataBinding.tvReconnect.visibility)

        // a speed preset reaches the belt
        val control = activity.findViewById<ViewGroup>(R.id.rlControl).getChildAt(0)
        DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(control)!!.tvSpeed6.performClick()
        run(2.0)
        waitFor { Math.abs(t.speed - 6.0) < 0.001 }
        assertEquals(6.0, t.speed, 0.001)
        run(20.0)

        // the screen shows the device's time and distance (as of the last report, at most two seconds old)
        val metrics = (activity.findViewById<RecyclerView>(R.id.rvMetric).adapter as DeviceMetricAdapter).data
            .associate { it.key to it.value }
        val shown = metrics["time"]!!.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        assertTrue("$shown s of ${t.elapsedSeconds}", t.elapsedSeconds - shown in 0..2)
        val metres = metrics["distance"]!!.toDouble() * 1000
        assertTrue("$metres m of ${t.distance}", metres > t.distance - 15 && metres <= t.distance + 10)

        // pausing stops the belt and the clock
        activity.mDataBinding.ivPause.performClick()
        run(2.0)
        waitFor { t.isPaused }
        assertTrue(t.isPaused)
        assertEquals(0.0, t.speed, 0.0)
        val stopped = t.elapsedSeconds
        run(3.0)
        assertEquals(stopped, t.elapsedSeconds)

        // resumed and left at once (the resume's start still queued as the page closes), then a second
        // training on the same connection: its speed preset reaches the belt
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        activity.mDataBinding.ivPause.performClick()
        screen.pause().stop().destroy()
        run(2.0)
        waitFor { t.isRunning }
        val second = Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)).setup().get()
        run(3.0)
        DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(second.findViewById<ViewGroup>(R.id.rlControl).getChildAt(0))!!
            .tvSpeed9.performClick()
        run(2.0)
        waitFor { Math.abs(t.speed - 9.0) < 0.001 }
        assertEquals(9.0, t.speed, 0.001)
    }

    @Test
    fun weighingOnTheScaleShowsTheWeightWithItsFigures() {
        call("/equip/scale-user/scaleUser", mapOf("nickName" to "Li", "sex" to 1, "height" to 175.0, "birthday" to "1990-05-01"), token)
        System.setProperty("simdevices.person", "72.4,480")
        // the scale screen as the device pages open it for a scale of the iComon protocol (101)
        val activity = Robolectric.buildActivity(ScaleUserDataActivity::class.java,
            Intent(app, ScaleUserDataActivity::class.java).putExtra(ScaleUserDataActivity.D_SCALE_MODEL_PROTOCOL, 101)
                .putExtra(ScaleUserDataActivity.D_FIRST_SCALE, true)).setup().get()
        run(10.0)
        waitFor { SimDevices.scale()!!.isConnected && activity.scaleDataBean != null }
        assertTrue(SimDevices.scale()!!.isConnected)
        assertEquals("72.4", activity.mDataBinding.tvWeight.text.toString())
        // the body composition figures are worked out for the user's height
        assertEquals("23.6", activity.scaleDataBean!!.bmi)
        assertEquals("175.0", activity.scaleDataBean!!.height)
    }
}
