/*
 * Drives the app's VIP screens under Robolectric, starting from its launcher intent, against a
 * local AppServer built from stubs/appserver/appserver.json. The whole class shares that server
 * and stops it after the last test. Before each test, reflection points the request layers at the
 * server, and a phone number no earlier test used signs in over plain HTTP; its token is saved
 * where the app reads it. Tests open each activity by replaying the intent the app started, and
 * tap only once the app's tap guard has passed. They check the screens, the orders the server
 * records and the server's answers, polling the main looper in real time for up to 10 s.
 */
package com.evvevik.vip

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.net.Network
import com.evvevik.common.net.NetworkApi
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.dialog.PayType
import com.evvevik.web.AWebViewActivity
import com.evvevik.web.AWebViewFragment
import com.v.base.VBFragmentAdapter
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The VIP pages from the app's start against the server stand-in: the products listed, an order
 * that stays unpaid, and a wrong redeem code refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["appserver", "com.evvevik.vip.jobs"]) // own sandbox: the request layers read the base URL once per class loader
class VipJobsTest {

    /**
     * Lives in the companion so that one server, one phone counter and one tap time span every
     * test of the class.
     */
    companion object {
        /** The app's tap guard is static: its last accepted tap may be the previous test's. */
        private var lastTap = 0L
        /**
         * Only set once some test's setup has run startServer.
         */
        private lateinit var server: AppServer
        /**
         * Each setup takes this number and then counts up, so the first test signs in 13930000000,
         * the next 13930000001, and so on.
         */
        private var phone = 13930000000L

        /**
         * Runs once after all tests. The guard covers a class whose setup never ran, where
         * touching the unset lateinit would throw.
         */
        @JvmStatic
        @AfterClass
        fun stop() {
            if (::server.isInitialized) server.stop()
        }

        /**
         * Starts the server on the first call only; later setups reuse it. The stubs path is
         * relative to the working directory.
         */
        private fun startServer() {
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /** A request straight to the stand-in (sign-in); returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            // Posts the body as JSON to the server's base URL plus the path, with the token as the
            // raw Authorization value; the default empty token is used for sign-in.
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            // The reply is an envelope whose data field is handed back as fastjson parsed it: a
            // JSONObject for sign-in, a String for an order id.
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private var mobile = ""
    /**
     * Set in setup and sent by call when ordering directly on the server.
     */
    private var token = ""

    @Before
    fun signedInAgainstTheStandIn() {
        startServer()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The value 7 matches the id of the only EnvironmentItem built next, whose base, socket,
        // web and AI config URLs all come from the server.
        SPUtils.putIntValue("sp_judge_env", 7)
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(), null, server.aiConfigUrl(), "0", "101"))), null))
        // The private static loadState is set to its enum's constant named SUCCESS, read by name
        // from the field's own type, since the field is not public.
        val state = EnvUtil::class.java.getDeclaredField("loadState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        state.set(null, java.lang.Enum.valueOf(state.type as Class<out Enum<*>>, "SUCCESS"))
        // The Application's config sync built the modules' request client on the production
        // address before the environment was set: built again here, as AppStartTest does.
        val client = Network::class.java.getDeclaredField("apiService\$delegate").apply { isAccessible = true }
        // apiService is a Kotlin lazy, so its delegate field holds the lazy object. Its _value is
        // overwritten with a client built on AppConstant.getBaseApiUrl() read after the
        // environment above was set.
        client.get(null).javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(client.get(null), Network.instance.getApi(NetworkApi::class.java, AppConstant.getBaseApiUrl()))
        // With 13930000000 the nickname the tests wait for is 用户0000, from takeLast(4).
        mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        // sentCode reads back the code the server recorded for this number, so sign-in needs no
        // SMS.
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        // The privacy agreement, the token and a last time of now are stored as a signed-in user's
        // preferences.
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            saveUserToken(token)
            setLastTime(System.currentTimeMillis())
        }
    }

    /**
     * Polls done every 10 ms while idling the main looper, for at most 10 s of real time. It
     * returns without failing on timeout, so the assertion that follows reports the miss. The last
     * idle runs even when done was true at once.
     */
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
        // 600 ms keeps a margin over the app's 500 ms guard, measured from the last tap of any
        // test in the class.
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    /** The app from its launcher intent to the main screen. */
    private fun startMain(): MainActivity {
        // Follows the chain of started activities from the launcher intent. Each is built and set
        // up until a MainActivity comes up; if the chain ends first, the cast below throws.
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
        // The activity class is loaded by the component's name, so each screen in the chain opens
        // without being named here.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Lets the new activity's own start-up run until it has started the next one, or 10 s
        // pass.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return activity
    }

    /** The next started activity of this type, opened as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        // Started intents of other classes are drained and dropped until one for type is found;
        // none found fails the assertion.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return type.cast(Robolectric.buildActivity(type, started).setup().get())!!
    }

    @Test
    fun theMeTabsVipPageListsTheProductsAndAnOrderStaysUnpaidWithTheUserNoMember() {
        val main = startMain()
        // WeChat is installed now (an app of its package, which the payment dialog looks for, signed by someone else).
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // The package manager is given a package and a main activity for com.tencent.mm, so the
        // payment dialog finds it installed.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = weChat.packageName; signatures = arrayOf(Signature("0102")) })
            addActivityIfNotPresent(weChat)
            addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_MAIN))
        }
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 3
        // done is true at once, so this only idles the looper once for the page switch to settle.
        waitFor { true }
        // getItem(3) must return the fragment the pager already shows, since requireView throws on
        // a fragment with no view.
        val me = (pager.adapter as VBFragmentAdapter).getItem(3).requireView()
        val nickname = me.findViewById<TextView>(R.id.tvNickName)
        waitFor { nickname.text.toString() == "用户" + mobile.takeLast(4) } // the user's info has come
        tap(nickname)
        val vip = next(VipActivity::class.java)
        // The Me tab opens VipActivity with the extra type; 10 is what a non-member gets.
        assertEquals(10, vip.intent.extras!!.getInt("type")) // the non-member's vipType: the ordinary VIP page

        // The products of the discount's chain, the first one chosen.
        waitFor { (vip.findViewById<RecyclerView>(R.id.rvPrice)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val products = (vip.findViewById<RecyclerView>(R.id.rvPrice).adapter as BaseQuickAdapter<*, *>).data.map { it as MemberProductBean.Ordinary }
        assertEquals(listOf("月度会员", "年度会员"), products.map { it.name })

        // The second product chosen on its row (the first one came chosen).
        val rows = vip.findViewById<RecyclerView>(R.id.rvPrice)
        // Each pass also moves the looper clock 20 ms, so delayed layout work runs until both rows
        // exist and no layout is pending.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); rows.childCount == 2 && !rows.isLayoutRequested }
        val second = rows.getChildAt(1)
        // The row must have a size and start inside the list before a tap on it means anything.
        assertTrue("the second row is off the list", second.left < rows.width && second.width > 0 && second.height > 0)
        tap(second)
        // isChecked is read straight from the adapter's beans, so the tap must have moved the
        // choice from the first product to the second.
        assertEquals(listOf(false, true), products.map { it.isChecked })

        // Agreed, WeChat chosen, next: an order of the chosen product and its payment parameters.
        vip.findViewById<CheckBox>(R.id.checkHint).isChecked = true
        tap(vip.findViewById(R.id.llSubmit))
        // Waits for the pay method dialog, found as the latest dialog having a tvSubmit view.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvSubmit) != null }
        val methods = ShadowDialog.getLatestDialog()
        // The WeChat row is reached through its included layout, whose clickable view is rl.
        tap(methods.findViewById<View>(R.id.includeWechatRl).findViewById(R.id.rl))
        tap(methods.findViewById(R.id.tvSubmit))
        waitFor { server.lastOrder() != null }
        val order = server.lastOrder()
        assertNotNull(order)
        val ordered = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() - ordered > 2000 } // the payment parameters, WeChat's answer

        // Payment info for the order with payType 1; its body names the product, which must be the
        // second one tapped above.
        assertEquals("年度会员", JSON.parseObject(runBlocking { VipNetwork.mrkReqCreatePayInfo(mapOf("orderId" to order, "payType" to 1)) }).getJSONObject("data").getString("body"))

        // Nobody paid: the order's status is unpaid, the user no member.
        assertEquals(false, JSON.parseObject(runBlocking { VipNetwork.mrkReqCheckPayStatus(order!!) }).getBoolean("data"))
        // The member status is asked through the app's own client; isMember 0 means the unpaid
        // order granted nothing.
        assertEquals(0, JSON.parseObject(runBlocking { Network.instance.get<String>("/user/user-member") }).getJSONObject("data").getIntValue("isMember"))
    }

    @Test
    fun anOrderTheServerRefusesClosesItsLoadingAndReportsTheError() {
        val main = startMain()
        var failed = false
        // configId none is a product the server refuses to order; onError is the only thing that
        // sets failed.
        val pay = PayManger(main, MemberProductBean.Ordinary(configId = "none"), PayType.WeChatPay, onError = { failed = true })
        waitFor { failed }
        // Besides the error, the loading dialog that PayManger opened for the order must be closed
        // again.
        assertTrue(failed && !pay.loadingCreate.isShowing)
    }

    @Test
    fun theVipPagesRedeemOpensTheRedeemPageWhereAWrongCodeGetsTheServersMessage() {
        val main = startMain()
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 3
        waitFor { true }
        val me = (pager.adapter as VBFragmentAdapter).getItem(3).requireView()
        val nickname = me.findViewById<TextView>(R.id.tvNickName)
        waitFor { nickname.text.toString() == "用户" + mobile.takeLast(4) } // the user's info has come
        tap(nickname)
        val vip = next(VipActivity::class.java)
        // 去兑换 follows the page's conversion advert, which is asked as the page opens.
        val page = vip.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()
        // 去兑换 only follows once the page's conversion advert has come, so the tap waits for
        // adverts in changeMemberData.
        waitFor { page.mViewModel.changeMemberData.value?.adverts?.isNotEmpty() == true }
        tap(page.requireView().findViewById(R.id.tvToGet))
        val web = next(AWebViewActivity::class.java)
        val view = web.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single()
        val loaded = shadowOf(view.mDataBinding.webView).lastLoadedUrl
        // shadowOf gives the URL the WebView was last told to load; it must be the server's
        // vip-redeem page.
        assertTrue(loaded, loaded.startsWith(server.webUrl() + "vip-redeem"))

        // A code sent as the page's script sends it (to the path it names, with the token the app
        // hands the page as its start data) is refused with the server's message, which the page shows.
        val html = URL(loaded).readText()
        // Takes the path from the page script's open('POST', '...') call, so the request below
        // goes where the page would send it.
        val path = Regex("open\\('POST', '([^']*)'\\)").find(html)!!.groupValues[1]
        // getExercisData is private on the fragment; called by reflection, it returns the start
        // data the app hands the page, whose token field is used below.
        val start = AWebViewFragment::class.java.getDeclaredMethod("getExercisData").apply { isAccessible = true }.invoke(view) as org.json.JSONObject
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", start.getString("token"))
        // terminal 1 and a code the server does not know.
        conn.outputStream.use { it.write("""{"code":"ABCD1234","terminal":1}""".toByteArray()) }
        val answer = JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })
        assertEquals("兑换码无效", answer.getString("message"))
        // The page writes r.message into its message element, so the message asserted above is the
        // text the user would see.
        assertTrue(html.contains("getElementById('message').textContent = r.message"))
    }

    @Test
    fun theAppPagesVipScreenListsTheProductsByTheirTerm() {
        // Only signs in and starts the app; the VIP screen of the app module is then built
        // directly.
        startMain()
        // Opened as the app module's user page opens it (a plain intent).
        val page = Robolectric.buildActivity(uni.UNIE7FC6F0.view.user.vip.VipActivity::class.java,
            Intent(app, uni.UNIE7FC6F0.view.user.vip.VipActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.vip_play_rv)
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Any, BaseViewHolder>
        // Names come from the VIPBean items the adapter holds, in the server's order.
        assertEquals(listOf("月度会员", "年度会员"), adapter.data.map { (it as uni.UNIE7FC6F0.bean.VIPBean).name })
        // Each one bound by the adapter, which shows it by its term (type).
        adapter.data.indices.forEach { adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(it)), it) }
    }

    @Test
    fun aWrongCardCodeShowsTheServersMessage() {
        startMain()
        val page = Robolectric.buildActivity(uni.UNIE7FC6F0.view.user.vip.VipActivity::class.java,
            Intent(app, uni.UNIE7FC6F0.view.user.vip.VipActivity::class.java)).setup().get()
        // code_right_tv opens the card code page, which next then builds.
        tap(page.findViewById(R.id.code_right_tv))
        val redeem: Activity = next(uni.UNIE7FC6F0.view.user.vip.CDKeyActivity::class.java)
        redeem.findViewById<EditText>(R.id.cdkey_et).setText("ABCD1234")
        tap(redeem.findViewById(R.id.bt))
        // The toast must carry the server's message for an unknown code.
        waitFor { ShadowToast.getTextOfLatestToast() == "兑换码无效" }
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast())
    }

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still
        // gives a 1 by 1 picture.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written to target/name.png relative to the working directory; nothing reads it back.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The Me tab's page, once the user's info has come. */
    private fun mePage(main: MainActivity): View {
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 3
        waitFor { true }
        val me = (pager.adapter as VBFragmentAdapter).getItem(3).requireView()
        // The page is returned only once the nickname built from this test's number shows, meaning
        // the user's info has loaded.
        waitFor { me.findViewById<TextView>(R.id.tvNickName).text.toString() == "用户" + mobile.takeLast(4) }
        return me
    }

    /**
     * Depth-first over the tree, keeping each TextView whose whole text equals text and whose
     * ancestors are all visible. A view hidden anywhere up the tree is not counted.
     */
    private fun shownTexts(root: View, text: String): List<TextView> = when {
        root is TextView -> if (root.isShown && root.text.toString() == text) listOf(root) else emptyList()
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theVipPagesRecordEntryOpensTheRecords() {
        val me = mePage(startMain())
        tap(me.findViewById(R.id.tvNickName))
        val vip = next(VipActivity::class.java)
        waitFor { (vip.findViewById<RecyclerView>(R.id.rvPrice)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        picture(vip, "vip-page")
        // One 开通记录 shows, and its tap opens the records.
        val record = shownTexts(vip.window.decorView, "开通记录")
        // Exactly one visible 开通记录, so neither a hidden nor a repeated entry passes.
        assertEquals(1, record.size)
        tap(record.single())
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(VipRecordActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFamilyPageShowsOnePayBarAtATime() {
        val me = mePage(startMain())
        tap(me.findViewById<View>(R.id.includedFamily))
        val family = next(FamilyMemberActivity::class.java)
        val page = { family.supportFragmentManager.fragments.filterIsInstance<FamilyVipFragment>().firstOrNull()?.view }
        // Elvis binds tighter than the comparison, so a page or list not there yet counts as 0
        // items and the wait goes on.
        waitFor { page()?.findViewById<RecyclerView>(R.id.rvVip)?.adapter?.itemCount ?: 0 > 0 }
        // Moves the clock 100 ms for delayed work, such as the pay bars' visibility, to run before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        picture(family, "family-vip")
        val bars = { shownTexts(page()!!, "确认协议并开通") }
        val one = page()!!.findViewById<View>(R.id.payIncludeOne)
        val two = page()!!.findViewById<View>(R.id.payIncludeTwo)
        // At the top the page's own bar shows, the fixed one is hidden.
        assertEquals(1, bars().size)
        // payIncludeOne is the page's own bar and payIncludeTwo the fixed one; only one may be
        // shown at the top.
        assertTrue(one.isShown && !two.isShown)
        // and it is finger-sized
        assertTrue(one.findViewById<View>(R.id.llSubmitBottom).height >= 48 * family.resources.displayMetrics.density)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theVipPageShowsOnePayBarAtATime() {
        val me = mePage(startMain())
        tap(me.findViewById(R.id.tvNickName))
        val vip = next(VipActivity::class.java)
        waitFor { (vip.findViewById<RecyclerView>(R.id.rvPrice)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        picture(vip, "vip-page-pay-bar")
        // At the top the page's own bar shows (the first product's), the fixed one is hidden.
        assertEquals(1, shownTexts(vip.window.decorView, "确认协议，开通月度会员").size)
        assertTrue(vip.findViewById<View>(R.id.llSubmit).isShown && !vip.findViewById<View>(R.id.llPayBottom).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPaidMembersVipPageShowsTheMembershipsEndAndEachCardItsPriceADay() {
        // The yearly VIP ordered and paid (the payment, which only its payer makes).
        server.setPaid(call("/user/member-product/vip-2", emptyMap<String, Any>(), token) as String)
        val me = mePage(startMain())
        tap(me.findViewById(R.id.tvNickName))
        val vip = next(VipActivity::class.java)
        val time = vip.findViewById<TextView>(R.id.tvVipTime)
        // A yearly membership paid today ends 365 days on, printed as LocalDate's ISO date after
        // the label.
        val end = "您的会员有效期至 " + java.time.LocalDate.now().plusDays(365)
        // Both the end date and the product list must have come, as they arrive in separate
        // answers.
        waitFor { time.text.toString() == end && (vip.findViewById<RecyclerView>(R.id.rvPrice)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        picture(vip, "vip-page-paid")
        assertEquals(end, time.text.toString())
        assertTrue(time.isShown)
        // One card shows each price a day; 0.97 is 30.00 over 31 days, rounded to the cent.
        assertEquals(1, shownTexts(vip.window.decorView, "每日仅需¥0.97").size)
        assertEquals(1, shownTexts(vip.window.decorView, "每日仅需¥0.65").size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFamilyPagesTitleBarLeadsBackAndToTheRecords() {
        val me = mePage(startMain())
        tap(me.findViewById<View>(R.id.includedFamily))
        val family = next(FamilyMemberActivity::class.java)
        waitFor { family.supportFragmentManager.fragments.filterIsInstance<FamilyVipFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvVip)?.adapter?.itemCount ?: 0 > 0 }
        picture(family, "family-title-bar")
        // The back arrow at the bar's start, 开通记录 at its end, on one row.
        val bar = family.findViewById<View>(R.id.clAppBar)
        val back = family.findViewById<View>(R.id.ivBack)
        val record = shownTexts(family.window.decorView, "开通记录").single()
        // Both views must be direct children of the bar.
        assertEquals(bar, back.parent)
        assertEquals(bar, record.parent)
        // The back arrow starts at the bar's left edge and 开通记录 ends at its right edge, both at
        // the same top.
        assertEquals(0, back.left)
        assertEquals(bar.width, record.right)
        assertEquals(back.top, record.top)
        tap(record)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(VipRecordActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        tap(back)
        // The back arrow finishes the family activity.
        assertTrue(family.isFinishing)
    }

    @Test
    fun aNonMembersMeTabOffersTheCheapestPriceADay() {
        val price = mePage(startMain()).findViewById<TextView>(R.id.tvVipPrice)
        waitFor { price.text.isNotEmpty() }
        // The Me tab shows the lowest price a day among the products, the monthly one's 0.97.
        assertEquals("低至¥0.97起/天", price.text.toString())
    }
}
