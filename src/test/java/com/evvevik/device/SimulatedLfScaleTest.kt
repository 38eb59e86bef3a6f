package com.evvevik.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import androidx.core.widget.doAfterTextChanged
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.cc.control.BluetoothManager
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.device.healthviews.ScaleUserDataActivity
import appserver.AppServer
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
import org.robolectric.shadows.ShadowChoreographer
import simdevices.SimDevices
import simdevices.SimPeripheral
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Weighing on a scale of the ppscale protocol (104) with the simulated devices switched on: the app's
 * scale path (DeviceScaleLf and the scale SDK's controller) connects the user's bound scale, and its
 * readings reach the scale screen. Requests are answered by the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.lfscale"]) // own sandbox: Network reads its base URL once per class loader
class SimulatedLfScaleTest {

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
    private val scale: SimPeripheral get() = SimDevices.all().single { it.name == "MRK Body Scale SIM" }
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
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile), "")
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile)), "") as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    @Test
    fun weighingOnTheBoundScaleShowsTheSettlingWeightsThenTheStableOneWithItsFigures() {
        call("/equip/scale-user/scaleUser", mapOf("nickName" to "Li", "sex" to 1, "height" to 175.0, "birthday" to "1990-05-01"), token)
        // the user has bound the protocol-104 scale, as the scale screen's search binds it
        call("/app/device-user-rel/connectionDevice", mapOf("productId" to "41", "modelId" to "412",
            "bluetoothName" to scale.name, "mac" to scale.address), token)
        System.setProperty("simdevices.person", "72.4,480")
        // frames only as the test's clock moves (the screen's ripple animation would run it on by itself)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ScaleUserDataActivity::class.java,
            Intent(app, ScaleUserDataActivity::class.java).putExtra(ScaleUserDataActivity.D_SCALE_MODEL_PROTOCOL, 104)
                .putExtra(ScaleUserDataActivity.D_FIRST_SCALE, true)).setup().get()
        // the scale's address comes from the bound-device list over the network; the link is made then
        val deadline = System.currentTimeMillis() + 60_000
        while (!scale.isConnected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        // what the screen shows while the person steps on, and whether it holds a result then
        val shown = linkedMapOf<String, Boolean>()
        activity.mDataBinding.tvWeight.doAfterTextChanged { shown[it.toString()] = activity.scaleDataBean != null }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        while (activity.scaleDataBean == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        assertTrue(scale.isConnected)
        // the settling weights (60 % and 97 % of the person) show without a result
        assertEquals(false, shown["43.4"])
        assertEquals(false, shown["70.2"])
        // the stable one is the result, with the body composition figures for the user's height
        assertEquals("72.40", activity.mDataBinding.tvWeight.text.toString())
        assertEquals("72.4", activity.scaleDataBean!!.weight)
        assertEquals("23.6", activity.scaleDataBean!!.bmi)
        assertEquals("175.0", activity.scaleDataBean!!.height)
    }
}
