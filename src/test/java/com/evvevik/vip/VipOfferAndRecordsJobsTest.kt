package com.evvevik.vip

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.evvevik.course.course.CourseDetailActivity
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.VipRecordBean
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.vip.dialog.VipOptionsDialog
import com.v.base.VBFragmentAdapter
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * A VIP-only course's offer and its VIP dialog, where a product is ordered (left unpaid), and the
 * family page of a family VIP's admin: the admin's phone and the membership records (paid orders
 * only), from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["appserver", "com.evvevik.vip.offer"]) // own sandbox: the request layers read the base URL once per class loader
class VipOfferAndRecordsJobsTest {

    companion object {
        /** The app's tap guard is static: its last accepted tap may be the previous test's. */
        private var lastTap = 0L
        private lateinit var server: AppServer
        private var phone = 13951000000L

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
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private var mobile = ""
    private var token = ""

    @Before
    fun signedInAgainstTheStandIn() {
        startServer()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), null, server.aiConfigUrl(), "0", "101"))), null))
        val state = EnvUtil::class.java.getDeclaredField("loadState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        state.set(null, java.lang.Enum.valueOf(state.type as Class<out Enum<*>>, "SUCCESS"))
        // The Application's config sync built the modules' request client on the production
        // address before the environment was set: built again here, as AppStartTest does.
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            saveUserToken(token)
            setLastTime(System.currentTimeMillis())
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap, after the app's 500 ms guard since the last one has passed in real time. */
    private fun tap(view: View) {
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    /** A finger's tap at the view's centre, through its window, on a view shown at a finger's size (48 dp). */
    private fun touch(view: View) {
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        val finger = 48 * view.resources.displayMetrics.density
        assertTrue("$view is not shown with a finger's size: ${view.width}x${view.height}",
            view.isShown && view.width >= finger && view.height >= finger)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y, 0))
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app from its launcher intent to the main screen. */
    private fun startMain(): MainActivity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        while (intent != null && current !is MainActivity) {
            current = open(intent)
            intent = shadowOf(app).nextStartedActivity
        }
        return current as MainActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return activity
    }

    /** The next started activity of this type, opened as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return type.cast(Robolectric.buildActivity(type, started).setup().get())!!
    }

    /** The shown dialog of this type, once it shows. */
    private fun <T : Dialog> shownDialog(type: Class<T>): T {
        waitFor { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }
        assertNotNull("no ${type.simpleName} among ${ShadowDialog.getShownDialogs().map { it.javaClass.simpleName }}", dialog)
        return type.cast(dialog)!!
    }

    private fun shownTexts(root: View, text: String): List<TextView> = when {
        root is TextView -> if (root.isShown && root.text.toString() == text) listOf(root) else emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The view as drawn, saved under target/ to look at. */
    private fun picture(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVipCoursesBarShowsTheOfferAndItsDialogOrdersAProductLeftUnpaid() {
        // WeChat is installed (an app of its package, which the payment dialog looks for).
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = weChat.packageName; signatures = arrayOf(Signature("0102")) })
            addActivityIfNotPresent(weChat)
            addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_MAIN))
        }
        val main = startMain()
        // The VIP-only course's detail, as the course lists open it: its bar offers the cheapest
        // product (月度会员, 30.00 for 31 days).
        RouterConstant.RouterCourseDetailActivity().go(main, "course-3")
        val detail = next(CourseDetailActivity::class.java)
        val bar = detail.findViewById<TextView>(R.id.tvBtn)
        waitFor { bar.text.toString() == "¥30.00开通会员畅练月卡" }
        assertEquals("¥30.00开通会员畅练月卡", bar.text.toString())
        assertEquals("低至¥0.97起/天", detail.findViewById<TextView>(R.id.tvPriceShow2).text.toString())

        // The bar (down the page's scroll) opens the VIP dialog: its title, the products, the agreement.
        tap(bar)
        val options = shownDialog(VipOptionsDialog::class.java)
        val prices = options.findViewById<RecyclerView>(R.id.rvPrice)
        waitFor { (prices.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        assertEquals(listOf("月度会员", "年度会员"), (prices.adapter as BaseQuickAdapter<*, *>).data.map { (it as MemberProductBean.Ordinary).name })
        val window = options.window!!.decorView
        waitFor { prices.childCount == 2 && !prices.isLayoutRequested }
        picture(window, "vip-options-dialog")
        assertEquals(1, shownTexts(window, "开通会员畅练课程").size)
        assertEquals(1, shownTexts(window, "我已阅读并同意").size)
        assertEquals(1, shownTexts(window, "《会员服务协议》").size)
        // Each card its price a day (price / days, to the cent).
        assertEquals(1, shownTexts(window, "每日仅需¥0.97").size)
        assertEquals(1, shownTexts(window, "每日仅需¥0.65").size)

        // Agreed, 立即开通, WeChat, next: an order of the first (chosen) product, which nobody pays.
        val before = server.lastOrder()
        touch(options.findViewById(R.id.checkHint))
        val submit = options.findViewById<TextView>(R.id.tvSubmit)
        assertEquals("立即开通", submit.text.toString())
        touch(submit)
        val methods = shownDialog(PaymentMethodDialog::class.java)
        tap(methods.findViewById<View>(R.id.includeWechatRl).findViewById(R.id.rl))
        tap(methods.findViewById(R.id.tvSubmit))
        waitFor { server.lastOrder() != before }
        val order = server.lastOrder()
        assertNotEquals(before, order)
        assertEquals("月度会员", JSON.parseObject(runBlocking { VipNetwork.mrkReqCreatePayInfo(mapOf("orderId" to order, "payType" to 1)) }).getJSONObject("data").getString("body"))
        assertEquals(false, JSON.parseObject(runBlocking { VipNetwork.mrkReqCheckPayStatus(order!!) }).getBoolean("data"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFamilyAdminsRowShowsItsPhoneAndTheRecordsListOnlyThePaidOrder() {
        // A monthly VIP ordered and left unpaid, then the family VIP ordered and paid (the
        // payment, which only its payer makes).
        call("/user/member-product/vip-1", emptyMap<String, Any>(), token)
        server.setPaid(call("/user/member-product/family-1", emptyMap<String, Any>(), token) as String)
        val main = startMain()
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 3
        waitFor { true }
        val me = (pager.adapter as VBFragmentAdapter).getItem(3).requireView()
        waitFor { me.findViewById<TextView>(R.id.tvNickName).text.toString() == "用户" + mobile.takeLast(4) }
        tap(me.findViewById(R.id.includedFamily))
        val family = next(FamilyMemberActivity::class.java)

        // The admin's row: its phone, the middle masked.
        val phoneRow = "手机号：" + mobile.take(3) + "****" + mobile.substring(7)
        waitFor { shownTexts(family.window.decorView, phoneRow).isNotEmpty() }
        assertEquals(1, shownTexts(family.window.decorView, phoneRow).size)

        // 开通记录: the paid family VIP only.
        tap(family.findViewById(R.id.tvRecord))
        val records = next(VipRecordActivity::class.java)
        val list = { records.supportFragmentManager.fragments.filterIsInstance<VipRecordFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as BaseQuickAdapter<*, *>? }
        waitFor { list()?.data?.isNotEmpty() == true }
        assertEquals(listOf("购买家庭年卡"), list()!!.data.map { (it as VipRecordBean.Record).openType })
        // Its row reads 家庭会员 (the family product's vipLevel 20).
        waitFor { shownTexts(records.window.decorView, "家庭会员").isNotEmpty() }
        assertEquals(1, shownTexts(records.window.decorView, "家庭会员").size)
        picture(records.window.decorView, "vip-records")
    }
}
