package com.evvevik.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Rect
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cc.control.BluetoothManager
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.device.bean.ScaleHistoryBean
import com.evvevik.device.dialog.DeviceDialog
import com.evvevik.device.dialog.ScaleDataDialog
import com.evvevik.device.healthviews.FatScaleActivity
import com.evvevik.device.healthviews.HealthReportActivity
import com.evvevik.device.healthviews.ScaleHistoryActivity
import com.evvevik.device.healthviews.ScaleUserDataActivity
import com.evvevik.device.viewmodel.uploadFileRequest
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import simdevices.SimDevices
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A scale member's weighings, signed in with the server stand-in, the simulated devices on: the
 * weighing screen with the member's avatar, and a weighing's row in the histories and its report.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are looked at as drawn
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.scalereport"]) // own sandbox: Network reads its base URL once per class loader
class ScaleReportJobsTest {

    companion object {
        private lateinit var server: AppServer
        private var phone = 13930000000L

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
        // the application built the modules' client on the production address as a release build;
        // it is built again on the environment's, as a debuggable start does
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

    /** Runs the main looper until [done], at most [seconds] of real time (the stand-ins answer in real time). */
    private fun waitFor(seconds: Long = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) { run(0.1); Thread.sleep(40) }
    }

    /** The next started activity of [type], opened as the system would. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        var found: Intent? = null
        waitFor { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; found != null }
        assertNotNull("${type.simpleName} not started", found)
        return Robolectric.buildActivity(type, found).setup().get()
    }

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun rect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    /** A member of the user's scale (a man of 175 cm born in 1990), made the chosen one as the app does; its id. */
    private fun member(avatar: String = ""): String {
        val member = call("/equip/scale-user/scaleUser", mapOf("nickName" to "Li", "sex" to 1, "height" to 175.0,
            "birthday" to "1990-05-01", "avatar" to avatar), token) as JSONObject
        mmkvSetScaleId(member.getString("id"))
        return member.getString("id")
    }

    @Test
    fun aWeighingsBodyFatReadsInBothHistoriesAsOnItsReportWhichMarksItsBodyTypeAmongTheOthers() {
        // a weighing as the scale screen saves it: the scale sends weight and BMI, no body fat
        val id = member()
        call("/equip/record-user-association/bodyFatScale/v2", mapOf("scaleUserId" to id, "weight" to "71.1", "height" to "175.0",
            "bmi" to "23.2", "bodyFatRate" to "0.0", "insertType" to 1, "electrodeType" to 1), token)
        // the Data tab's history (body data) and the scale page's history list it with its figures side by side
        var row: View? = null
        val shown = mutableListOf<String>()
        for (bodyData in listOf(true, false)) {
            RouterConstant.ScaleHistoryActivity().go(app, bodyData)
            val history = openStarted(ScaleHistoryActivity::class.java)
            val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = { rows.adapter as BaseQuickAdapter<*, *>? }
            waitFor { adapter()?.data?.any { (it as ScaleHistoryBean.Records).itemType == 3 } == true }
            run(0.5)
            val at = adapter()!!.data.indexOfFirst { (it as ScaleHistoryBean.Records).itemType == 3 }
            row = rows.findViewHolderForAdapterPosition(at)!!.itemView
            val figures = listOf(R.id.tvHours, R.id.tvWeight, R.id.tvLabelBMI, R.id.tvFat).map { row!!.findViewById<TextView>(it) }
            assertEquals(listOf("体重 71.1公斤", "BMI 23.2"), figures.subList(1, 3).map { it.text.toString() })
            shown.add(figures[3].text.toString())
            // each figure stands apart from the others
            for (i in figures.indices) for (j in i + 1 until figures.size) {
                assertFalse("${figures[i].text} / ${figures[j].text}", Rect.intersects(rect(figures[i]), rect(figures[j])))
            }
            picture(history, if (bodyData) "scale-history-body-data" else "scale-history")
        }
        // the row opens the weighing's report: its grid's body fat is the row's, and the body types are laid out with its own marked
        Thread.sleep(600)
        row!!.performClick()
        val report = openStarted(HealthReportActivity::class.java)
        waitFor { report.mViewModel.scaleUserInfoBean.value != null && report.mDataBinding.llAddType.childCount > 0 }
        run(0.5)
        val bean = report.mViewModel.scaleUserInfoBean.value!!
        val fat = bean.standardInfoList.single { it.name == "体脂率" }.scaleData
        assertTrue(fat, fat.toDouble() > 0)
        assertEquals(listOf("体脂率 $fat%", "体脂率 $fat%"), shown)
        val types = report.mDataBinding.llAddType
        assertEquals(5, types.childCount)
        val labels = (0 until types.childCount).map { types.getChildAt(it) as TextView }
        assertTrue(labels.all { it.isShown && it.width > 0 && it.height > 0 && it.text.isNotEmpty() })
        val marked = labels.filter { it.currentTextColor == Color.WHITE }
        assertEquals(listOf(bean.bodyTypeName), marked.map { it.text.toString() })
        picture(report, "scale-report")
    }

    @Test
    fun aLongPressOnAHistorysDateHeaderOffersNoDeletion() {
        val id = member()
        call("/equip/record-user-association/bodyFatScale/v2", mapOf("scaleUserId" to id, "weight" to "71.1", "height" to "175.0",
            "bmi" to "23.2", "bodyFatRate" to "0.0", "insertType" to 1, "electrodeType" to 1), token)
        RouterConstant.ScaleHistoryActivity().go(app, true)
        val history = openStarted(ScaleHistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = { rows.adapter as BaseQuickAdapter<*, *>? }
        waitFor { adapter()?.data?.any { (it as ScaleHistoryBean.Records).itemType == 3 } == true }
        run(0.5)
        // the month header, a row of its own above the weighing
        assertEquals(1, (adapter()!!.data[0] as ScaleHistoryBean.Records).itemType)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        run(0.5)
        assertFalse(ShadowDialog.getShownDialogs().any { it is DeviceDialog && it.isShowing })
    }

    @Test
    fun aMembersWeighingWithItsAvatarShowsWeighingDoneOnTheScreen() {
        // the member's avatar, a picture larger than the screen's width, uploaded as the member form does
        val picture = File(app.cacheDir, "member.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(640, 640, java.awt.image.BufferedImage.TYPE_INT_RGB)
            .apply { createGraphics().apply { color = java.awt.Color(0x4C5362); fillRect(0, 0, 640, 640) } }, "png", picture)
        val avatar = JSON.parseObject(runBlocking { uploadFileRequest(picture) }).getString("data")
        member(avatar)
        // the user has bound the scale (the iComon model, protocol 101)
        val scale = SimDevices.scale()!!
        call("/app/device-user-rel/connectionDevice", mapOf("productId" to "41", "modelId" to "411",
            "bluetoothName" to scale.name, "mac" to scale.address), token)
        // the weighing, opened as the member form opens it for a new member; the member steps on
        val weighing = Robolectric.buildActivity(ScaleUserDataActivity::class.java, Intent(app, ScaleUserDataActivity::class.java)
            .putExtra(ScaleUserDataActivity.D_FIRST_SCALE, true).putExtra(ScaleUserDataActivity.D_USER_AVATAR, avatar)
            .putExtra(ScaleUserDataActivity.D_SCALE_MODEL_PROTOCOL, 101)).setup().get()
        run(2.0)
        scale.stepOn(71.1, 480)
        run(15.0)
        val title = weighing.mDataBinding.tvTitle
        waitFor { title.text.toString() == "称重完成" }
        assertEquals("称重完成", title.text.toString())
        // the avatar is drawn, and 称重完成 stands within the screen below it
        val head = weighing.mDataBinding.ivHead
        assertTrue("avatar ${head.drawable} ${head.width}x${head.height}", head.isShown && head.drawable != null && head.height > 0)
        val screen = weighing.window.decorView.height
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        assertTrue("称重完成 at ${at[1]}..${at[1] + title.height} of $screen", at[1] >= 0 && at[1] + title.height <= screen && title.isShown)
        picture(weighing, "scale-weighing-avatar")
    }

    @Test
    fun aWeighingTheServerMarksAbnormalOpensItsExplanationFromTheScalePage() {
        // the member's last weighing, marked by the server as a BMI exception (status 2)
        val id = member()
        call("/equip/record-user-association/bodyFatScale/v2", mapOf("scaleUserId" to id, "weight" to "71.1", "height" to "175.0",
            "bmi" to "23.2", "bodyFatRate" to "0.0", "insertType" to 1, "electrodeType" to 1, "status" to 2), token)
        RouterConstant.RouterFatScaleActivity().go(app)
        val page = openStarted(FatScaleActivity::class.java)
        val note = page.mDataBinding.tvBMIException
        waitFor { note.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, note.visibility)
        // the note opens the explanation with its service line
        Thread.sleep(600)
        note.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ScaleDataDialog && dialog.isShowing)
        assertEquals(View.VISIBLE, (dialog as ScaleDataDialog).mDataBinding.tvCallService.visibility)
    }
}
