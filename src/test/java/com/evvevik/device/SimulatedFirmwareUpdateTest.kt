package com.evvevik.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.cc.control.BluetoothManager
import com.cc.control.DfuService
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.device.viewmodel.DeviceViewModel
import appserver.AppServer
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import simdevices.SimGattShadows
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The firmware update of a bound, connected treadmill with the simulated devices on: the server
 * stand-in offers a newer version, the update screen downloads its DFU package, and the Nordic DFU
 * service (started from the intent the app recorded, as the system would) sends it over its own
 * GATT connection, which the test-scoped GATT shadows hand to the simulated device's DFU target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = CommonApp::class,
    // own sandbox: Network reads its base URL once per class loader; the DFU library's zip reader is shadowed
    instrumentedPackages = ["com.evvevik.common.net", "no.nordicsemi.android.dfu.internal"],
    shadows = [SimGattShadows.SimBluetoothDevice::class, SimGattShadows.SimBluetoothGatt::class,
        SimulatedFirmwareUpdateTest.ShadowDfuArchive::class]
)
class SimulatedFirmwareUpdateTest {

    /**
     * The DFU library checks each zip entry's name against the working directory, taking the
     * canonical path without its first character: on a device the working directory is "/", under
     * the JVM it is the project's, which would turn "manifest.json" into a longer path. This resolves
     * the names as on a device.
     */
    @Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
    class ShadowDfuArchive {
        @Implementation
        fun validateFilename(filename: String, intendedDir: String): String {
            val canonical = File("/", filename).canonicalPath
            check(canonical.startsWith(File("/", intendedDir).canonicalPath)) { "File is outside extraction target directory." }
            return canonical.substring(1)
        }
    }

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
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    /** Runs the main looper while [done] is false, for at most [seconds] of real time (the DFU service waits in real time). */
    private fun runUntil(seconds: Double, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** The version the treadmill reports in its device information, read as the device pages read it. */
    private fun reportedVersion(): String {
        if (!BluetoothManager.isConnect("2")) {
            BluetoothManager.connect(treadmill.address, "2", treadmill.name, communicationProtocol = 2)
            assertTrue(runUntil(5.0) { BluetoothManager.isConnect("2") })
        }
        var version: String? = null
        BluetoothManager.readOtaVersion("2", null) { _, v -> version = v }
        assertTrue(runUntil(5.0) { version != null })
        return version!!
    }

    /**
     * The treadmill bound with the server and connected with the protocols of its record, as the
     * device pages do; then the update screen, opened as the device page opens it with the offer the
     * server made for the version the treadmill reports, is tapped to update. Returns the screen and
     * the intent the app started the DFU service with.
     */
    private fun startUpdate(): Pair<DeviceOtaUpdateActivity, Intent> {
        val t = treadmill
        val record = call("/app/device-user-rel/connectionDevice", mapOf("productId" to "2", "modelId" to "21",
            "bluetoothName" to t.name, "mac" to t.address, "snCode" to t.address.replace(":", "")), token) as JSONObject
        BluetoothManager.initProperty(record.getString("productId"), record.getIntValue("communicationProtocol"),
            record.getIntValue("otaProtocol"), record.getString("deviceUserRelId"))
        BluetoothManager.connect(t.address, "2", t.name, communicationProtocol = 2)
        assertTrue(runUntil(5.0) { BluetoothManager.isConnect("2") })

        var offer: DeviceOtaVerBean? = null
        BluetoothManager.readOtaVersion("2", null) { model, version ->
            DeviceViewModel().getOtaVersion(record.getString("deviceUserRelId"), t.name, t.address,
                record.getString("modelId"), model, version) { offer = it }
        }
        assertTrue(runUntil(10.0) { offer != null })
        assertEquals(0, offer!!.isLastVersion)
        assertEquals("2.0.3", offer!!.versionNumber)
        assertEquals(t.address, offer!!.mac)

        val activity = Robolectric.buildActivity(DeviceOtaUpdateActivity::class.java,
            Intent(app, DeviceOtaUpdateActivity::class.java).putExtras(bundleOf("OTA_BEAN" to offer))).setup().get()
        assertEquals("当前版本：1.0.0", activity.mDataBinding.tvNowVersion.text.toString())
        // the versions, the new version's log and the progress ring show, each with a size
        activity.mDataBinding.run { listOf(progress, tvProgress, tvNewVersion, tvNowVersion, tvUpdatTitle, tvUpdateContent) }
            .forEach { assertTrue("$it: ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }
        // the update button shows its word before the update starts
        assertEquals("更新固件", activity.mDataBinding.tvUpdate.text.toString())
        activity.mDataBinding.tvUpdate.performClick()
        assertTrue(runUntil(10.0) { shadowOf(app).peekNextStartedService() != null })
        val intent = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, intent.component!!.className)
        return activity to intent
    }

    private fun runDfuService(intent: Intent) {
        Robolectric.buildService(DfuService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun firmwareUpdateSendsTheImageToTheTreadmillWhichRunsTheNewVersion() {
        val (activity, intent) = startUpdate()
        runDfuService(intent)
        assertTrue("update not finished: ${activity.mDataBinding.tvUpdate.text}", runUntil(60.0) { activity.isFinishing })
        assertEquals(511, shadowOf(activity).resultCode)
        assertEquals("当前固件已经升级至最新版本", activity.mDataBinding.tvUpdate.text.toString())
        // the treadmill restarted with the new image and reports its version
        assertEquals("2.0.3", reportedVersion())
    }

    @Test
    fun aCorruptedImageIsRefusedByTheTreadmillAndTheScreenReportsFailure() {
        val (activity, intent) = startUpdate()
        // the downloaded package is damaged: one byte of the image differs from what the init packet describes
        val file = File(intent.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)!!)
        val out = ByteArrayOutputStream()
        ZipInputStream(file.inputStream()).use { zin ->
            ZipOutputStream(out).use { zout ->
                generateSequence { zin.nextEntry }.forEach { entry ->
                    val bytes = zin.readBytes()
                    if (entry.name.endsWith(".bin")) bytes[bytes.size / 2] = (bytes[bytes.size / 2] + 1).toByte()
                    zout.putNextEntry(ZipEntry(entry.name))
                    zout.write(bytes)
                    zout.closeEntry()
                }
            }
        }
        file.writeBytes(out.toByteArray())
        assertEquals("更新中...", activity.mDataBinding.tvUpdate.text.toString())

        var remoteError = 0
        val errors = object : DfuProgressListenerAdapter() {
            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
                if (errorType == DfuBaseService.ERROR_TYPE_DFU_REMOTE) remoteError = error
            }
        }
        // beside the app's own listener of this device
        DfuServiceListenerHelper.registerProgressListener(app, errors)

        runDfuService(intent)
        assertTrue(runUntil(60.0) { activity.mDataBinding.tvUpdate.text.toString() == "更新固件" })
        assertFalse(activity.isFinishing)
        // the treadmill took the whole image and refused it on checking it against the init packet
        // (extended error 0x0C, verification failed)
        assertEquals(0x0C, remoteError and 0xFF)
        DfuServiceListenerHelper.unregisterProgressListener(app, errors)
        // the treadmill kept its firmware
        assertEquals("1.0.0", reportedVersion())
    }
}
