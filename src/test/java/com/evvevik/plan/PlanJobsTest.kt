/*
 * Runs the app in Robolectric from its launcher intent through its plan flows against a local
 * AppServer: recommended plans, joining and quitting a plan, the newcomer gift, a VIP plan's
 * detail, a challenge's sign-up and progress, a past day's ring and two targets. One AppServer
 * serves the whole class: it is started by the first @Before and stopped in @AfterClass. Each test
 * signs in with a new phone number, so it begins as a fresh user. After each test, any "unknown
 * path" line the server logged fails it. Screens are driven by opening each started intent as the
 * system would, by taps spaced past the app's static click guard, and by direct HTTP calls that
 * check the server's state.
 */
package com.evvevik.plan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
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
import com.evvevik.course.PlanMoreActivity
import com.evvevik.course.bean.PlanMoreBean
import com.evvevik.me.HistoryActivity
import com.evvevik.common.utils.IntentApp
import com.evvevik.home.HomeFragment
import com.evvevik.home.TargetActivity
import com.evvevik.home.bean.TargetDataBean
import com.evvevik.web.AWebViewActivity
import com.evvevik.web.AWebViewFragment
import com.evvevik.flutter_middleware.share.CommonShareDialogFragment
import com.talrelin.areapickerview.AreaPickerView
import android.widget.EditText
import com.evvevik.me.HistoryPlanFragment
import com.evvevik.me.bean.HistoryPlanBean
import com.evvevik.plan.bean.TodayPlanNewBean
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.view.main.MainActivity
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity
import uni.UNIE7FC6F0.view.plan.MakePlanDateActivity
import uni.UNIE7FC6F0.view.plan.MakePlanHourActivity
import uni.UNIE7FC6F0.view.plan.MakePlanSuccessActivity
import uni.UNIE7FC6F0.view.plan.PlanTrainRecordActivity
import uni.UNIE7FC6F0.view.plan.ChallengeDetailRecordActivity
import uni.UNIE7FC6F0.view.plan.ChallengeEntranceActivity
import uni.UNIE7FC6F0.view.plan.ChallengeEntranceAddressActivity
import uni.UNIE7FC6F0.view.plan.ChallengeMyProgressActivity
import uni.UNIE7FC6F0.view.plan.PlanTrainedDetailDataActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Calendar

/**
 * The training plans from the app's start against the server stand-in: the home page's
 * recommended plans and their list, a plan joined from that list with two training days, shown
 * in the plan tab and quit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["appserver", "com.evvevik.plan.jobs"]) // own sandbox: the request layers read the base URL once per class loader
class PlanJobsTest {

    companion object {
        /** The app's tap guard is static: its last accepted tap may be the previous test's. */
        private var lastTap = 0L
        private lateinit var server: AppServer
        /**
         * Incremented on each sign-in: the first test signs in 13920000000 and the counter moves
         * to 13920000001 for the next.
         */
        private var phone = 13920000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            // The check lets stop run even when no @Before got as far as starting the server.
            if (::server.isInitialized) server.stop()
        }

        /** The stand-in's "unknown path" lines: a job that reaches a path it does not serve. */
        private val unknown = mutableListOf<String>()

        private fun startServer() {
            // The early return starts the server and adds the logging handler only once per class,
            // so each unknown path is recorded a single time however many tests run.
            if (::server.isInitialized) return
            server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
            java.util.logging.Logger.getLogger("AppServer").addHandler(object : java.util.logging.Handler() {
                override fun publish(record: java.util.logging.LogRecord) {
                    if (record.message.startsWith("unknown path")) synchronized(unknown) { unknown.add(record.message) }
                }
                override fun flush() {}
                override fun close() {}
            })
        }

        /** A request straight to the stand-in (sign-in); returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            // Posts the body as JSON with the token as the Authorization header and returns the
            // reply's data member, which tests read as a JSONObject or pass on as an id.
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() })["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signedInAgainstTheStandIn() {
        // Reuses the class's server; only the sign-in below differs per test.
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
        // The post-increment gives this test the current number and moves the counter on, so no
        // two tests share a user.
        val mobile = (phone++).toString()
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        val token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        PreferenceManager.getInstance().userPreferences.apply {
            setAgreePrivacyAgreement(true)
            saveUserToken(token)
            setLastTime(System.currentTimeMillis())
        }
    }

    @After
    fun noUnknownPath() {
        // Runs after each test: the list must be empty, then it is cleared under the same lock for
        // the next test.
        synchronized(unknown) {
            assertEquals(emptyList<String>(), unknown.toList())
            unknown.clear()
        }
    }

    /**
     * Polls done while idling the main looper every 10 ms, until it holds or 10 s of real time
     * pass. A timeout returns quietly, leaving the following assertion to fail.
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
        // 600 ms gives a 100 ms margin over the app's guard, measured from lastTap, which tap and
        // touch both set.
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    /**
     * A finger's tap: at the view's centre, through its window (which hands the touch to whatever
     * is drawn there), after the view is seen shown with a finger's size (40 dp).
     */
    private fun touch(view: View) {
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        // 40 dp in pixels, e.g. 80 at density 2. The view must be shown and at least that wide and
        // tall, else the assertion names its size.
        val finger = 40 * view.resources.displayMetrics.density
        assertTrue("$view is not shown with a finger's size: ${view.width}x${view.height}",
            view.isShown && view.width >= finger && view.height >= finger)
        // Window coordinates of the view's top-left corner, so x and y are its centre as the root
        // view sees it.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down at 0 ms and up at 60 ms are sent to the root view, not to the view. Whatever is
        // drawn on top at that point gets the touch, as a real finger would.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y, 0))
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app from its launcher intent to the main screen. */
    private fun startMain(): MainActivity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        // Each activity of the start chain is opened in turn until MainActivity is reached or
        // nothing further is started.
        while (intent != null && current !is MainActivity) {
            current = open(intent)
            intent = shadowOf(app).nextStartedActivity
        }
        return current as MainActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        // Created, started and resumed, then up to 10 s are given for it to start its next screen.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return activity
    }

    /** The next started activity of this type, opened as the system would. */
    private fun <T : Activity> next(type: Class<T>): T {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        var started: Intent? = shadowOf(app).nextStartedActivity
        // Intents of other types are dropped while searching; a missing one fails the assertion.
        while (started != null && started.component?.className != type.name) started = shadowOf(app).nextStartedActivity
        assertNotNull("${type.simpleName} not started", started)
        return type.cast(Robolectric.buildActivity(type, started).setup().get())!!
    }

    /** Taps the button [label] of the stand-in's H5 page the web screen shows: its bridge call reaches the app's handler. */
    private fun tapPageButton(web: AWebViewActivity, label: String) {
        // The screen must hold exactly one AWebViewFragment, whose web view gives the URL the page
        // was last loaded from.
        val view = web.supportFragmentManager.fragments.filterIsInstance<AWebViewFragment>().single().mDataBinding.webView
        // The page is fetched again over HTTP from that URL to find the button's markup.
        val page = URL(shadowOf(view).lastLoadedUrl).readText()
        // Matches callApp('handler', 'data') followed by ">label<"; the label goes into the
        // pattern unescaped.
        val call = Regex("callApp\\('([^']*)', '([^']*)'\\)\">$label<").find(page)
        assertNotNull("no $label on $page", call)
        // The message has the jsbridge shape {handlerName, data}. It is handed, in a one-element
        // JSON array, to BridgeWebView's private handlePageMessages, as if the page had sent it.
        val message = org.json.JSONObject().put("handlerName", call!!.groupValues[1]).put("data", call.groupValues[2])
        com.github.lzyzsd.jsbridge.BridgeWebView::class.java.getDeclaredMethod("handlePageMessages", String::class.java)
            .apply { isAccessible = true }.invoke(view, "[$message]")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewUsersHomeShowsTheNewcomerGiftWhoseTimeStartsWhenItIsEntered() {
        val main = startMain()
        // once the user's info is in, back on the home page from the plan tab, its data comes again
        waitFor { CommonApp.mCommonViewModel.isJyStatus.value == false }
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 1
        // The condition holds at once, so this only idles the main looper before the switch back
        // to the first page.
        waitFor { true }
        pager.currentItem = 0
        val gift = main.findViewById<View>(R.id.includeNewPeople)
        waitFor { gift.isShown }
        assertTrue(gift.isShown)
        tap(gift)
        next(AWebViewActivity::class.java)
        val token = PreferenceManager.getInstance().userPreferences.userToken
        // Each poll is an HTTP call; the expiry is set once entering the gift's web screen has
        // reached the server.
        waitFor { (call("/user/newcomer-zone/v2", emptyMap(), token) as JSONObject).getString("expireTime").isNotEmpty() }
        val zone = call("/user/newcomer-zone/v2", emptyMap(), token) as JSONObject
        assertEquals("1", zone.getString("display"))
        // Both sides are text in yyyy-MM-dd HH:mm:ss. With fixed-width fields, most significant
        // first, text order is time order, so this checks the expiry lies ahead of now.
        assertTrue(zone.getString("expireTime") > java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date()))
    }

    @Test
    fun theHomePagesRecommendedPlansOpenTheirListWithAnEquipmentTabEach() {
        val main = startMain()
        val section = main.findViewById<View>(R.id.includedRecommendPlan)
        val plans = section.findViewById<RecyclerView>(R.id.recyclerView)
        // The section must be shown as well as filled, since the list may load before the section
        // appears.
        waitFor { section.isShown && plans.adapter!!.itemCount > 0 }
        assertEquals(2, plans.adapter!!.itemCount)

        tap(section.findViewById(R.id.tvMore))
        val more = next(PlanMoreActivity::class.java)
        waitFor { (more.findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 0 }
        val pager = more.findViewById<ViewPager>(R.id.viewPager)
        // Tab titles in pager order, one per page of the adapter.
        assertEquals(listOf("全部", "动感单车", "跑步机"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        waitFor { (more.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val list = more.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("21天单车减脂", "14天跑步入门"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as PlanMoreBean.Record).title })
    }

    @Test
    fun aPlanJoinedFromThePlanListWithTwoDaysShowsInThePlanTabAndIsQuit() {
        val main = startMain()
        // Opens the plan list through the router instead of the home page's link.
        RouterConstant.RouterPlanMoreActivity().go(main, "0")
        val more = next(PlanMoreActivity::class.java)
        waitFor { (more.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val list = more.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The item listener is called directly with the first row's view; the list was laid out so
        // that row exists.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list.findViewHolderForAdapterPosition(0)!!.itemView, 0)

        // The plan's detail, started: two training days at most, one at least.
        val detail = next(CoursePlanActivity::class.java)
        waitFor { detail.findViewById<TextView>(R.id.tv_course_name).text.isNotEmpty() }
        assertEquals("21天单车减脂", detail.findViewById<TextView>(R.id.tv_course_name).text.toString())
        tap(detail.findViewById(R.id.tv_start_plan))
        val date = next(MakePlanDateActivity::class.java)
        waitFor { date.findViewById<TextView>(R.id.tv_count_min).text.isNotEmpty() }
        assertEquals("此训练计划包含2个训练日\n每周至少选择1天", date.findViewById<TextView>(R.id.tv_count_min).text.toString())
        // Sunday first, as the screen counts: today and tomorrow.
        val boxes = listOf(R.id.rb_seven, R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_five, R.id.rb_six)
        // Calendar gives Sunday 1 to Saturday 7, so minus one indexes boxes. On Wednesday today is
        // 3, giving rb_three and rb_four. On Saturday it is 6, giving rb_six and, wrapping with %
        // 7, rb_seven.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        // Checked directly, with no tap and no wait for the guard.
        date.findViewById<CheckBox>(boxes[today]).isChecked = true
        date.findViewById<CheckBox>(boxes[(today + 1) % 7]).isChecked = true
        tap(date.findViewById(R.id.tv_start_plan))
        val hour = next(MakePlanHourActivity::class.java)
        assertEquals("08:00", hour.findViewById<TextView>(R.id.tv_plan_time).text.toString())
        // touch instead of tap: the button must be drawn, finger-sized and on top where it sits.
        touch(hour.findViewById(R.id.tv_start_plan))
        val success = next(MakePlanSuccessActivity::class.java)
        touch(success.findViewById(R.id.tv_start_plan)) // 开始训练: to the main screen
        // Only the intent to MainActivity is checked; the test keeps using the main screen it
        // opened first.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The plan tab: today's first training day has the plan's first course.
        val pager = main.findViewById<ViewPager>(R.id.vpMain)
        pager.currentItem = 1
        val todayList = main.findViewById<RecyclerView>(R.id.todayPlanRv)
        waitFor { (todayList.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val todays = todayList.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("燃脂单车入门"), todays.data.map { (it as TodayPlanNewBean).course!!.title })

        val record = (call("/course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage", emptyMap(),
            PreferenceManager.getInstance().userPreferences.userToken) as JSONObject).getJSONArray("records").getJSONObject(0)
        // The server stores Calendar numbers, i.e. the box indexes plus one, sorted and
        // comma-joined. On Saturday, 6 + 1 = 7 and 7 % 7 + 1 = 1 give "1,7"; on Wednesday, "4,5".
        assertEquals(listOf(today + 1, (today + 1) % 7 + 1).sorted().joinToString(","), record.getString("trainingDay")) // Calendar's weekdays

        // Quit from 最近操作: its regular plans' tab lists the plan, whose record opens the plan's
        // training page: manage, leave, confirm.
        RouterConstant.RouterHistoryActivity().go(main)
        val history = next(HistoryActivity::class.java)
        val tabs = history.findViewById<ViewPager>(R.id.viewPager)
        waitFor { (tabs.adapter?.count ?: 0) > 0 }
        // The last tab of the history pager is taken as the one holding HistoryPlanFragment.
        tabs.currentItem = tabs.adapter!!.count - 1
        // The fragment exists before its view, so the wait is for a view to search.
        waitFor { history.supportFragmentManager.fragments.any { it is HistoryPlanFragment && it.view != null } }
        val plans = history.supportFragmentManager.fragments.filterIsInstance<HistoryPlanFragment>().single().view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (plans.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val joined = plans.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("21天单车减脂"), joined.data.map { (it as HistoryPlanBean.Record).title })
        plans.measure(0, 0)
        plans.layout(0, 0, 1080, 1920)
        joined.getOnItemClickListener()!!.onItemClick(joined, plans.findViewHolderForAdapterPosition(0)!!.itemView, 0)
        val trained = next(PlanTrainRecordActivity::class.java)
        val trainedList = trained.findViewById<RecyclerView>(R.id.attention_rv)
        waitFor { (trainedList.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val trainedRecords = trainedList.adapter as BaseQuickAdapter<*, *>
        trainedList.measure(0, 0)
        trainedList.layout(0, 0, 1080, 1920)
        trainedRecords.getOnItemClickListener()!!.onItemClick(trainedRecords, trainedList.findViewHolderForAdapterPosition(0)!!.itemView, 0)
        val training = next(PlanTrainedDetailDataActivity::class.java)
        tap(training.findViewById(R.id.tv_manage_plan))
        // Each step waits for the latest dialog: first the one opened by managing, then the one
        // holding tv_continue after ll_difficult is tapped.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_difficult))
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_continue) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue))
        waitFor { training.isFinishing }
        assertTrue(training.isFinishing)

        // Back on the plan tab, no plan for today any more.
        pager.currentItem = 0
        waitFor { true }
        pager.currentItem = 1
        // todays is the adapter captured before the quit, so this holds only when the plan tab
        // reloads into that same adapter.
        waitFor { todays.data.isEmpty() }
        assertEquals(0, todays.data.size)
    }

    @Test
    fun aVipPlansWeeksShowOnceWhenItsDetailComesBackFromTheVipPage() {
        val main = startMain()
        CoursePlanActivity.startActivity(main, "plan-2", 1)
        // Started intents up to the plan detail are drained. The ActivityController is kept so the
        // screen can later be paused and resumed.
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != CoursePlanActivity::class.java.name) started = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(CoursePlanActivity::class.java, started).setup()
        val detail = screen.get()
        val weeks = detail.findViewById<RecyclerView>(R.id.recycle_state).adapter as BaseQuickAdapter<*, *>
        waitFor { weeks.data.isNotEmpty() && detail.findViewById<View>(R.id.tvRunVip).isShown }
        // A copy, so the comparison below sees the old items even after the adapter's list
        // changes.
        val first = weeks.data.toList()
        tap(detail.findViewById(R.id.tvRunVip)) // 开通会员, then back on the plan: it loads again
        // Pausing and resuming stands in for coming back from the VIP page.
        screen.pause().resume()
        // Identity comparison: the wait ends once the first item is a new object, i.e. the reload
        // has replaced the data.
        waitFor { weeks.data.firstOrNull() !== first[0] }
        // Same count and a single header after the reload: the weeks were not added a second time.
        assertEquals(first.size, weeks.data.size)
        assertEquals(1, weeks.headerLayoutCount)
    }

    /** The screen as drawn, saved under target/ to look at. */
    private fun picture(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Each side is at least 1 px, since a bitmap cannot be created with a zero side before the
        // window is laid out.
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // Written relative to the working directory; PNG is lossless, so the quality value has no
        // effect.
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * NATIVE graphics mode makes drawing into a bitmap produce real pixels, needed for the
     * screenshot taken below.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aChallengeIsEnteredFromItsBannerSignedUpForWithAnAddressAndARunningOnesProgressAndRecordsShow() {
        val token = PreferenceManager.getInstance().userPreferences.userToken
        // The device is bound through the server before the app starts, so the home page loads
        // with it.
        call("/app/device-user-rel/connectionDevice", mapOf("modelId" to "11", "productId" to "1", "mac" to "C0:00:00:00:07:01"), token) // a bike bound
        val main = startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The banners come from the home fragment's view model; both adverts, 7001 and 7002, must
        // be present before either is used.
        waitFor { home.mViewModel.bannerBean.value?.adverts?.map { it.content }?.containsAll(listOf("7001", "7002")) == true }
        val banners = home.mViewModel.bannerBean.value!!.adverts

        // the coming challenge's banner: its page offers the sign-up, on the bound bike, with the prize address
        IntentApp.bannerIntent(main, banners.single { it.content == "7001" })
        val coming = next(AWebViewActivity::class.java)
        waitFor { coming.findViewById<TextView>(R.id.tv_one)?.text?.toString() == "马上报名" }
        // the page's own share (its dialog with its link, naming the user) and the challenge's share (its dialog)
        tapPageButton(coming, "分享")
        waitFor { coming.supportFragmentManager.fragments.any { it is CommonShareDialogFragment } }
        val own = coming.supportFragmentManager.fragments.filterIsInstance<CommonShareDialogFragment>().single()
        assertTrue(own.shareLinkUrl, own.shareLinkUrl.contains("sharer="))
        // Dismissed and idled so the first dialog fragment is gone before the next lookup, where
        // single would otherwise find two.
        own.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        tapPageButton(coming, "分享活动")
        waitFor { coming.supportFragmentManager.fragments.any { it is CommonShareDialogFragment } }
        val share = coming.supportFragmentManager.fragments.filterIsInstance<CommonShareDialogFragment>().single()
        assertEquals("冬季燃脂挑战赛", share.shareTitle)
        share.dismiss()
        tap(coming.findViewById(R.id.tv_one))
        val entrance = next(ChallengeEntranceActivity::class.java)
        val kinds = entrance.findViewById<RecyclerView>(R.id.rv_select_equipment)
        waitFor { (kinds.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, kinds.adapter!!.itemCount)
        val kindRows = kinds.adapter as BaseQuickAdapter<*, *>
        kinds.measure(0, 0)
        kinds.layout(0, 0, 1080, 1920)
        kindRows.getOnItemClickListener()!!.onItemClick(kindRows, kinds.findViewHolderForAdapterPosition(0)!!.itemView, 0)
        // On the entrance screen this button leads on to the address form.
        tap(entrance.findViewById(R.id.tv_train_report))
        val form = next(ChallengeEntranceAddressActivity::class.java)
        form.findViewById<EditText>(R.id.et_name).setText("张三")
        form.findViewById<EditText>(R.id.et_phone_num).setText("13800000000")
        // Each poll taps the area field again, itself waiting out the guard, so a tap is repeated
        // about every 600 ms until an AreaPickerView is the latest dialog.
        waitFor { tap(form.findViewById(R.id.et_area)); ShadowDialog.getLatestDialog() is AreaPickerView } // once the regions came
        val picker = ShadowDialog.getLatestDialog()
        // Three rounds, one per region level: each calls the listener for position 0 of the list
        // the picker shows then, and idles so the next level loads.
        repeat(3) {
            val rows = picker.findViewById<RecyclerView>(R.id.area_recycler)
            val regions = rows.adapter as BaseQuickAdapter<*, *>
            regions.getOnItemClickListener()!!.onItemClick(regions, rows, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("浙江省-杭州市-西湖区", form.findViewById<TextView>(R.id.et_area).text.toString())
        form.findViewById<EditText>(R.id.et_address).setText("文三路90号")
        tap(form.findViewById(R.id.tv_train_report))
        // Polled over HTTP until the server records the sign-up for activity 7001.
        waitFor { (call("/course/activityUserAssociatedController/signUpJudge?activityId=7001", emptyMap(), token) as JSONObject).getIntValue("isSignUp") == 1 }
        val held = call("/course/activity-score/rank?activityId=7001", emptyMap(), token) as JSONObject
        assertEquals(listOf("张三", "浙江省", "西湖区", "文三路90号"), held.getJSONObject("userAddress").let { a ->
            listOf(a.getString("name"), a.getString("province"), a.getString("area"), a.getString("detailedAddress")) })

        // the running challenge the user is in: a bike training scores; on the second visit its
        // page leads to the progress, with the score and rank, and from there to the records
        val id = call("/sport/training-record/pre-generate", mapOf("productId" to "1"), token)
        call("/user/training/normal-settlement", mapOf("trainingRecordId" to id, "productId" to "1",
            "trainingIncrementData" to mapOf("totalKcal" to 150.0, "totalDistance" to 5000, "totalTime" to 1200, "totalNum" to 0)), token)
        IntentApp.bannerIntent(main, banners.single { it.content == "7002" })
        val first = next(AWebViewActivity::class.java)
        waitFor { first.findViewById<TextView>(R.id.tv_one)?.text?.toString() == "开始挑战" }
        IntentApp.bannerIntent(main, banners.single { it.content == "7002" })
        val running = next(AWebViewActivity::class.java)
        waitFor { running.findViewById<TextView>(R.id.tv_two_2)?.isShown == true }
        assertEquals("活动进度", running.findViewById<TextView>(R.id.tv_two_2).text.toString())
        // both buttons share the bar: 活动进度 has its width beside 继续挑战
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); !running.findViewById<View>(R.id.ll_two).isLayoutRequested }
        picture(running, "challenge-page")
        // Both buttons must be laid out wider than tall, with a height above zero.
        listOf(R.id.tv_two_1, R.id.tv_two_2).forEach { assertTrue(running.findViewById<View>(it).let { b -> b.width > b.height && b.height > 0 }) }
        tap(running.findViewById(R.id.tv_two_2))
        val progress = next(ChallengeMyProgressActivity::class.java)
        waitFor { progress.findViewById<TextView>(R.id.ftv_my_kcal).text.toString() == "150" }
        assertEquals("150", progress.findViewById<TextView>(R.id.ftv_my_kcal).text.toString())
        // The rank is only required to be a positive number.
        assertTrue(progress.findViewById<TextView>(R.id.tv_rank).text.toString().toInt() >= 1)
        tap(progress.findViewById(R.id.tv_my_detail))
        val records = next(ChallengeDetailRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rv_live_action)
        // idle alone does not move the looper clock. Here each round advances it 100 ms, so work
        // timed by the refresh animation can run, within 10 s of real time.
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list loads when its refresh's animation has run
            Thread.sleep(10)
        }
        // One record: the single settlement made above.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPastDayWithoutCaloriesShowsItsRingsHalfFilledInThePlanTabsWeek() {
        val main = startMain()
        main.findViewById<ViewPager>(R.id.vpMain).currentItem = 1
        val week = main.findViewById<RecyclerView>(R.id.mDataRv)
        waitFor { (week.adapter as BaseQuickAdapter<*, *>?)?.data?.isNotEmpty() == true }
        val days = (week.adapter as BaseQuickAdapter<*, *>).data.map { it as com.evvevik.plan.bean.CalendarDataBean }
        // The last day with timeReference 1; indexOfLast gives -1 when none has it, and days[-1]
        // then throws.
        val yesterday = days.indexOfLast { it.timeReference == 1 }
        assertTrue(days[yesterday].calorie.toFloat() == 0f)
        week.scrollToPosition(yesterday)
        // Exactly 1080 wide and at most 1920 high, then laid out at the measured height so the
        // scrolled-to day has a view holder.
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        week.layout(0, 0, 1080, week.measuredHeight)
        val ring = week.findViewHolderForAdapterPosition(yesterday)!!.itemView.findViewById<View>(R.id.pro1)
        val bitmap = android.graphics.Bitmap.createBitmap(ring.width, ring.height, android.graphics.Bitmap.Config.ARGB_8888)
        ring.draw(android.graphics.Canvas(bitmap))
        // half way round from twelve o'clock: three o'clock on the ring is in the progress colour
        val stroke = 3 * ring.resources.displayMetrics.density
        assertTrue(android.graphics.Color.red(bitmap.getPixel((ring.width - stroke / 2).toInt(), ring.height / 2)) < 0x80)
    }

    @Test
    fun aFortyFiveMinuteTimeTargetSetFromThePlanTabsTargetsShowsOnThePlanTab() {
        val main = startMain()
        main.findViewById<ViewPager>(R.id.vpMain).currentItem = 1
        val targetsRow = main.findViewById<View>(R.id.mRecordTv)
        waitFor { targetsRow.isShown }
        tap(targetsRow)
        val targets = next(TargetActivity::class.java)
        val rows = targets.findViewById<RecyclerView>(R.id.rvView)
        // The wait is for all five target rows, since the time target is row 1.
        waitFor { (rows.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 5 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("调整运动时长", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Text set directly; confirm is touched, so the button must be on top within the dialog's
        // window.
        dialog.findViewById<EditText>(R.id.etAlter).setText("45")
        touch(dialog.findViewById(R.id.tvConfirm))
        val time = { ((rows.adapter as BaseQuickAdapter<*, *>).data[1] as TargetDataBean).subTitle }
        waitFor { time() == "目标45分钟" }
        assertEquals("目标45分钟", time())
        // Finished before the restart below so the targets page does not stay behind.
        targets.finish()

        // The app started again: the plan tab's day shows the 45 minutes.
        val again = startMain()
        again.findViewById<ViewPager>(R.id.vpMain).currentItem = 1
        val target = again.findViewById<View>(R.id.sportData).findViewById<TextView>(R.id.tvSportsTimeTarget)
        waitFor { target.isShown && target.text.toString() == "/45分钟" }
        assertEquals("/45分钟", target.text.toString())
    }

    @Test
    fun theDrinkingTargetIsSetFromThePlanTabsTargetsAndShownWhenTheyOpenAgain() {
        val main = startMain()
        main.findViewById<ViewPager>(R.id.vpMain).currentItem = 1
        val targetsRow = main.findViewById<View>(R.id.mRecordTv)
        waitFor { targetsRow.isShown }
        tap(targetsRow)
        val targets = next(TargetActivity::class.java)
        val rows = targets.findViewById<RecyclerView>(R.id.rvView)
        waitFor { (rows.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 5 }
        assertEquals("目标2000毫升", ((rows.adapter as BaseQuickAdapter<*, *>).data[4] as TargetDataBean).subTitle)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(4)!!.itemView)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val amount = dialog.findViewById<TextView>(R.id.tvDrink)
        // The dialog opens at the stored 2000 shown as a decimal.
        assertEquals("2000.0", amount.text.toString())

        // The ruler dragged a little to the left, slowly, so it stops on a higher amount.
        val ruler = dialog.findViewById<View>(R.id.scaleWeight)
        ruler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        ruler.layout(0, 0, 1080, 200)
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEachIndexed { i, (action, x) -> ruler.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, x, 100f, 0)) }
        val chosen = amount.text.toString().toDouble().toInt()
        assertTrue("ruler did not move: ${amount.text}", chosen > 2000)
        touch(dialog.findViewById(R.id.tvConfirm))
        val token = PreferenceManager.getInstance().userPreferences.userToken
        // Polled until the server's saved target equals the amount read off the dialog.
        waitFor { (call("/user/sport_target", emptyMap(), token) as JSONObject).getIntValue("targetWaterIntake") == chosen }

        // The targets opened again from the plan tab show the saved amount.
        targets.finish()
        // targetsRow belongs to the first main screen, which is still there after the targets page
        // is finished.
        tap(targetsRow)
        val again = next(TargetActivity::class.java)
        val rowsAgain = again.findViewById<RecyclerView>(R.id.rvView)
        waitFor { (rowsAgain.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 5 }
        assertEquals("目标${chosen}毫升", ((rowsAgain.adapter as BaseQuickAdapter<*, *>).data[4] as TargetDataBean).subTitle)
    }
}
