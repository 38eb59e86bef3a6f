package com.evvevik.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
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
import com.evvevik.device.databinding.DLayoutDeviceResistanceBinding
import com.evvevik.device.sportviews.DeviceBicycleFragment
import com.evvevik.device.sportviews.DeviceRowFragment
import com.evvevik.device.sportviews.DeviceTrainActivity
import appserver.AppServer
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import simdevices.SimDevices
import simdevices.SimFitnessMachine
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Free trainings on the simulated indoor bike and rower (simdevices.on), and the treadmill's
 * incline: the training screen's controls reach the machine and the screen shows the machine's
 * data. The app's requests go to the server stand-in, for a user signed in there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.bikerower"]) // own sandbox: Network reads its base URL once per class loader
class SimulatedBikeRowerTest {

    companion object {
        private lateinit var server: AppServer
        /**
         * Each setUp takes the current value and then adds one, so every test signs in as a
         * different user.
         */
        private var phone = 13910000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /**
         * Posts the body as JSON with no Authorization header and returns the envelope's "data"
         * value. The status is not checked, so a missing "data" comes back as null.
         */
        private fun call(path: String, body: Map<String, Any?>): Any? {
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Held so tearDown can close the activity. It stays null if a test fails before opening the
     * screen, which is why tearDown uses safe calls.
     */
    private var controller: ActivityController<DeviceTrainActivity>? = null

    @Before
    fun setUp() {
        System.setProperty(SimDevices.SWITCH, "true")
        // Drops connections a previous test left in BluetoothManager, then resets the simulated
        // machines so their figures start again.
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
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // phone++ yields the old number, so the first test signs in with the companion's starting
        // value.
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        val token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    /** The training screen closes (its report state is cleared, as when the user leaves it). */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Runs the main looper for [seconds] of simulated time, a little at a time. */
    private fun run(seconds: Double) {
        // Each step advances 100 ms of looper time. run(3.0) takes 30 steps, while run(0.05)
        // truncates to zero steps and does nothing. The short sleep gives the machines' real-time
        // threads a turn.
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [done], for at most 30 s of real time (the app writes its commands to the machine in real time). */
    private fun waitFor(done: () -> Boolean) {
        // done is checked before every 0.1 s step. At the deadline this returns without failing,
        // so callers assert the condition themselves afterwards.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { run(0.1); Thread.sleep(40) }
    }

    /** The machine connected as the device pages do, then its free training opened; a few seconds run. */
    private fun train(machine: SimFitnessMachine, type: String): DeviceTrainActivity {
        // Properties are set before connecting, with the same device type string the tests pair
        // with each machine kind and communication protocol 2.
        BluetoothManager.initProperty(type, 2)
        BluetoothManager.connect(machine.address, type, machine.name, communicationProtocol = 2)
        run(1.0)
        // One simulated second must be enough for the connection; otherwise the test fails here
        // rather than on a screen that never starts.
        assertTrue(BluetoothManager.isConnect(type))
        controller = Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", type).putExtra("train_type", 0)).setup()
        val activity = controller!!.get()
        run(3.0)
        // The machine runs only after the opened screen has started it, so this wait confirms the
        // screen's start command arrived.
        waitFor { machine.isRunning }
        assertTrue(machine.isRunning)
        return activity
    }

    /**
     * The control layout is the first child of rlControl, so its binding is fetched from that
     * view. !! fails the test if no binding is attached.
     */
    private fun DeviceTrainActivity.control() =
        DataBindingUtil.getBinding<DLayoutDeviceResistanceBinding>(findViewById<ViewGroup>(R.id.rlControl).getChildAt(0))!!

    @Test
    fun bikeResistanceChangeReachesTheBikeAndTheScreenShowsItsData() {
        val bike = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!
        val activity = train(bike, "1")
        assertEquals(ViewGroup.VISIBLE, activity.mDataBinding.rlControl.visibility)
        // two steps up from the bike's level 1
        activity.control().ivUp.performClick()
        activity.control().ivUp.performClick()
        run(3.0)
        waitFor { bike.resistance == 3 }
        assertEquals(3, bike.resistance)
        // Fifteen seconds let several machine reports reach the fragment before its fields are
        // read.
        run(15.0)

        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DeviceBicycleFragment>().single().mDataBinding
        assertEquals("3", screen.tvDrag.text.toString())
        assertEquals(bike.cadence.toString(), screen.tvFrequency.text.toString())
        // The clock is "mm:ss": "01:05" gives 65 s. It may lag the bike by up to two seconds,
        // because it shows the last report.
        val shown = screen.tvTime.text.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        assertTrue("$shown s of ${bike.elapsedSeconds}", bike.elapsedSeconds - shown in 0..2)
        // Distance is shown in kilometres: "0.12" becomes 120 m. It must lie within 30 m below to
        // 10 m above the bike's own distance.
        val metres = screen.tvDistance.text.toString().toDouble() * 1000
        assertTrue("$metres m of ${bike.distance}", metres > bike.distance - 30 && metres <= bike.distance + 10)

        // pausing stops the flywheel and the clock
        activity.mDataBinding.ivPause.performClick()
        run(2.0)
        waitFor { bike.isPaused }
        assertTrue(bike.isPaused)
        // The bike's clock is read once it is paused. It must be unchanged after three more
        // seconds.
        val stopped = bike.elapsedSeconds
        run(3.0)
        assertEquals(stopped, bike.elapsedSeconds)
    }

    @Test
    @Config(instrumentedPackages = ["com.evvevik.device.longrun"]) // own sandbox: the bike's state after half an hour of clock stays out of the other tests
    fun aTrainingLongerThanHalfAnHourKeepsReporting() {
        val activity = train(SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!, "1")
        // The report job exists only after the screen has started reporting, so it is awaited
        // before the clock is advanced.
        waitFor { activity.reportJob != null }
        // 34 minutes on the screen's clock
        repeat(34 * 60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The job must still be active after that long.
        assertTrue(activity.reportJob!!.isActive)
    }

    @Test
    fun bikeResistanceSetWithTheBarHeldFromTheStartReachesTheBike() {
        val bike = SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!
        BluetoothManager.initProperty("1", 2)
        BluetoothManager.connect(bike.address, "1", bike.name, communicationProtocol = 2)
        run(1.0)
        controller = Robolectric.buildActivity(DeviceTrainActivity::class.java,
            Intent(app, DeviceTrainActivity::class.java).putExtra("DEVICE_TYPE", "1").putExtra("train_type", 0)).setup()
        val activity = controller!!.get()
        // the user takes the resistance bar before the bike's first report, holds it while the bike starts, then lets go
        val bar = activity.control().progressBar
        // Coordinates are in the bar's own frame. The finger goes down at x=10 and drags to x=200
        // before the bike has reported.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, 5f, 0))
        run(3.0)
        waitFor { bike.isRunning }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200f, 5f, 0))
        run(3.0)
        // The bike must end at whatever level the bar shows after release.
        waitFor { bike.resistance == bar.progress }
        // A progress above 1 rules out a match on the bike's starting level alone.
        assertTrue(bar.progress > 1)
        assertEquals(bar.progress, bike.resistance)
    }

    @Test
    fun backDuringABikeTrainingAsksBeforeEndingIt() {
        val activity = train(SimDevices.machine(SimFitnessMachine.Kind.BIKE)!!, "1")
        // Back goes through the dispatcher, so the activity's callback decides. It must show the
        // end dialog and keep the screen open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.endTrainDialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rowerScreenShowsItsStrokeRateAndCount() {
        val rower = SimDevices.machine(SimFitnessMachine.Kind.ROWER)!!
        val activity = train(rower, "5")
        // Twenty seconds let the rower build up strokes and report them.
        run(20.0)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DeviceRowFragment>().single().mDataBinding
        assertEquals(rower.cadence.toString(), screen.tvFrequency.text.toString())
        val count = screen.tvCount.text.toString().toInt()
        // The machine's count may be one stroke ahead of the last report on screen.
        assertTrue("$count of ${rower.strokes}", count > 0 && rower.strokes - count in 0..1)
        // With no resistance change, the rower's screen shows level 1.
        assertEquals("1", screen.tvDrag.text.toString())
    }

    @Test
    fun treadmillInclineChangeReachesTheBelt() {
        val treadmill = SimDevices.machine(SimFitnessMachine.Kind.TREADMILL)!!
        val activity = train(treadmill, "2")
        // Two slope-up taps should take the incline from 0 to 2.0, matched within 0.001 since it
        // is a double.
        activity.control().ivSlopeUp.performClick()
        activity.control().ivSlopeUp.performClick()
        run(3.0)
        waitFor { Math.abs(treadmill.incline - 2.0) < 0.001 }
        assertEquals(2.0, treadmill.incline, 0.001)
        // the belt keeps its speed, and the screen follows the incline the treadmill reports
        assertEquals(1.0, treadmill.speed, 0.001)
        run(3.0)
        assertEquals("2", activity.control().tvSlope.text.toString())
    }
}
