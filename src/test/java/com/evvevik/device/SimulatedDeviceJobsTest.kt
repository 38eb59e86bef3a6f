package com.evvevik.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvevik.device.databinding.DLayoutDeviceResistanceBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.cc.control.BluetoothManager
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.blankj.utilcode.util.Utils
import com.evvevik.device.adapter.DeviceMetricAdapter
import com.evvevik.device.adapter.DeviceSearchAdapter
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.sportviews.DeviceTrainActivity
import com.sun.net.httpserver.HttpServer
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
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device jobs with the simulated devices switched on (simdevices.on): search and bind, a free
 * training on the treadmill, weighing on the body-fat scale. The app's requests are answered by a
 * local server that the app's environment setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.sim"]) // own sandbox: Network reads its base URL once per class loader
class SimulatedDeviceJobsTest {

    companion object {
        /** path (with query) and body of every request, in order */
        private val requests = CopyOnWriteArrayList<Pair<String, String>>()
        private val answers = HashMap<String, String>()
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path
                val body = ex.requestBody.readBytes().decodeToString()
                requests += ex.requestURI.toString() to body
                val data = answers.entries.firstOrNull { path.endsWith(it.key) }?.value
                // the product model is known for the names the test gives it, else the server's error
                val known = !path.endsWith("searchProductModel") || JSON.parseObject(data).getString("bluetoothName").let { body.contains("\"$it\"") }
                val bytes = (if (!known) """{"status":1001,"message":"型号不存在"}"""
                else if (data != null) """{"status":200,"message":"ok","data":${JSON.toJSONString(data)}}"""
                else """{"status":200,"message":"ok"}""").toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop(0)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val treadmill get() = SimDevices.machine(SimFitnessMachine.Kind.TREADMILL)

    @Before
    fun setUp() {
        System.setProperty(SimDevices.SWITCH, "true")
        BluetoothManager.disConnectMap()
        SimDevices.reset()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        requests.clear()
        answers.clear()
        val t = treadmill!!
        answers["searchProductModel"] = JSON.toJSONString(mapOf("modelId" to "m-t05", "modelName" to "T05",
            "bluetoothName" to t.name, "mac" to t.address, "productId" to "2", "communicationProtocol" to 2))
        answers["connectionDevice"] = JSON.toJSONString(mapOf("deviceUserRelId" to "rel-1", "productId" to "2",
            "bluetoothName" to t.name, "mac" to t.address, "communicationProtocol" to 2, "modelId" to "m-t05"))
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time. */
    private fun run(seconds: Double) {
        val steps = (seconds * 10).toInt()
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun searchFindsTheTreadmillAndTappingItBindsIt() {
        val activity = Robolectric.buildActivity(DeviceSearchActivity::class.java, Intent(app, DeviceSearchActivity::class.java))
            .setup().get()
        run(3.0)
        val rv = activity.findViewById<RecyclerView>(R.id.rvSearchList)
        val adapter = rv.adapter as DeviceSearchAdapter
        val list = adapter.data
        val found = list.single { it.productId == "2" }
        assertEquals(treadmill!!.address, found.mac)
        val search = JSON.parseObject(requests.first { it.first.contains("searchProductModel") && it.second.contains(treadmill!!.name) }.second)
        assertEquals(treadmill!!.address, search.getString("mac"))

        // tapping the row connects to the device and binds it with the server
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(list.indexOf(found))!!.itemView
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, row, list.indexOf(found))
        run(3.0)
        assertTrue(BluetoothManager.isConnect("2"))
        assertTrue(treadmill!!.isConnected)
        val bind = JSON.parseObject(requests.first { it.first.contains("connectionDevice") }.second)
        assertEquals(treadmill!!.address.replace(":", ""), bind.getString("snCode"))
    }

    @Test
    fun freeTreadmillTrainingFollowsTheDeviceAndItsControls() {
        answers["getEquipTypeInfoByName/v2"] = JSON.toJSONString(mapOf("id" to "m-t05", "productType" to 2,
            "communicationProtocol" to 2, "isElectromagneticControl" to 1, "showSpeed" to 1, "minSpeed" to 1, "maxSpeed" to 12))
        val t = treadmill!!
        // the bound treadmill is connected, as the device pages do before a training
        BluetoothManager.initProperty("2", 2)
        BluetoothManager.connect(t.address, "2", t.name, communicationProtocol = 2)
        run(1.0)
        assertTrue(BluetoothManager.isConnect("2"))

        val activity = Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "2").putExtra("train_type", 0)).setup().get()
        run(3.0)
        assertTrue(t.isRunning)

        // a speed preset reaches the belt
        val control = activity.findViewById<ViewGroup>(R.id.rlControl).getChildAt(0)
        DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(control)!!.tvSpeed6.performClick()
        run(2.0)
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
        assertTrue(t.isPaused)
        assertEquals(0.0, t.speed, 0.0)
        val stopped = t.elapsedSeconds
        run(3.0)
        assertEquals(stopped, t.elapsedSeconds)
    }

    @Test
    fun weighingOnTheScaleShowsTheWeightWithItsFigures() {
        answers["pageMyDevices"] = JSON.toJSONString(mapOf("records" to emptyList<Any>()))
        answers["scaleUserList"] = JSON.toJSONString(listOf(mapOf("id" to "u1", "nickName" to "Li", "sex" to 1,
            "height" to 175.0, "birthday" to "1990-05-01")))
        System.setProperty("simdevices.person", "72.4,480")
        // the scale screen as the device pages open it for a scale of the iComon protocol (101)
        val activity = Robolectric.buildActivity(ScaleUserDataActivity::class.java,
            Intent(app, ScaleUserDataActivity::class.java).putExtra(ScaleUserDataActivity.D_SCALE_MODEL_PROTOCOL, 101)
                .putExtra(ScaleUserDataActivity.D_FIRST_SCALE, true)).setup().get()
        run(10.0)
        assertTrue(SimDevices.scale()!!.isConnected)
        assertEquals("72.4", activity.mDataBinding.tvWeight.text.toString())
        // the body composition figures are worked out for the user's height
        assertEquals("23.6", activity.scaleDataBean!!.bmi)
        assertEquals("175.0", activity.scaleDataBean!!.height)
    }
}
