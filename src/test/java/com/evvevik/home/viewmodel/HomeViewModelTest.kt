/*
 * Exercises HomeViewModel, HomeAIHeartRateViewModel and KingGangAdapter under Robolectric. The
 * first tests are pure logic checks: banner event names, scale detection, course sorting and the
 * marketing dialogs' gate. One test binds a single adapter row. Two network tests each start a
 * loopback HttpServer that answers every path with one fixed envelope and point environment 7 at
 * it. They then drive the models' requests, pumping the main looper until the observed LiveData
 * post or the time runs out.
 */
package com.evvevik.home.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.course.bean.CourseSeriesBean
import com.evvevik.home.R
import com.evvevik.home.adapter.KingGangAdapter
import com.evvevik.home.bean.HomeHeartRateOverviewBean
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Test
    fun homeBannerFollowsTheCurrentDeviceAndTheScaleIsFoundInTheDeviceList() {
        val model = HomeViewModel()
        // The assertions show the event name chosen by the device id string: "2" and "10" get
        // their own names, while an empty id and "41" both fall back to the home recommendation
        // name.
        assertEquals("running_banner_click", model.getAdvertBanner("2"))
        assertEquals("ropeskipping_banner_click", model.getAdvertBanner("10"))
        assertEquals("home_recommend_banner_click", model.getAdvertBanner(""))
        assertEquals("home_recommend_banner_click", model.getAdvertBanner("41"))

        // No list loaded yet, then a list without and with a scale (product 41).
        assertFalse(model.isHasScaleDevice())
        // Setting deviceList.value directly stands in for a load; the same model flips from false
        // to true once a record with product 41 is in the list, so the check reads the current
        // list on each call.
        model.deviceList.value = DeviceListBean(records = mutableListOf(DeviceListBean.Records(productId = "2")))
        assertFalse(model.isHasScaleDevice())
        model.deviceList.value = DeviceListBean(records = mutableListOf(DeviceListBean.Records(productId = "2"), DeviceListBean.Records(productId = "41")))
        assertTrue(model.isHasScaleDevice())
    }

    @Test
    fun ipCoursesAreOrderedBySeqAndEqualSeqsKeepTheirOrder() {
        // Seqs 3, 1, 2, 2 in this input order must come out a, b1, b2, c, so the sort is checked
        // to be stable: b1 stays ahead of b2 because it started ahead.
        val courses = arrayListOf(
            CourseSeriesBean.Package.ProductCourse.Course(id = "c", seq = 3),
            CourseSeriesBean.Package.ProductCourse.Course(id = "a", seq = 1),
            CourseSeriesBean.Package.ProductCourse.Course(id = "b1", seq = 2),
            CourseSeriesBean.Package.ProductCourse.Course(id = "b2", seq = 2)
        )
        HomeViewModel().bubbleSort(courses)
        assertEquals(listOf("a", "b1", "b2", "c"), courses.map { it.id })

        // A one-element list with no seq given must pass through unchanged, covering the smallest
        // non-empty input.
        val single = arrayListOf(CourseSeriesBean.Package.ProductCourse.Course(id = "only"))
        HomeViewModel().bubbleSort(single)
        assertEquals(listOf("only"), single.map { it.id })
    }

    @Test
    fun marketingDialogsWaitForTheHeartOverviewAndAreAskedForOnce() {
        val model = HomeViewModel()
        var shown = 0
        // The callback is held until markHeartOverviewSettled runs; the second request is dropped
        // rather than queued, so shown ends at 1, not 101.
        model.requestHomeMarketingDialogs { shown++ }
        assertEquals(0, shown)
        model.requestHomeMarketingDialogs { shown += 100 } // a second page start registers nothing
        model.markHeartOverviewSettled(needAdjustPlan = true)
        assertEquals(1, shown)
        // The needAdjustPlan argument is kept as pendingHeartPlanAdjust for later reading.
        assertTrue(model.pendingHeartPlanAdjust)

        // Overview already settled: the first request runs at once.
        val settled = HomeViewModel().apply { markHeartOverviewSettled(false) }
        // shown is already 1 here, so reaching 2 proves the callback ran at once, with no further
        // settle call.
        settled.requestHomeMarketingDialogs { shown++ }
        assertEquals(2, shown)
    }

    @Test
    @Config(application = CommonApp::class)
    fun kingGangRowTitlesTakeTheJyColourWhenJyIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // The Jy flag lives on the shared CommonApp view model, which is why this test runs with
        // CommonApp as its application.
        CommonApp.mCommonViewModel.setJyStatus(true)
        val adapter = KingGangAdapter().apply { setList(listOf(BannerBean(title = "Run"))) }
        // A plain FrameLayout parent is enough to inflate the row; binding position 0 applies the
        // text colour that is compared against the resolved colour resource.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(ContextCompat.getColor(app, R.color.h_color_jy_tv), holder.dataBinding!!.tvName.currentTextColor)
    }

    @Test
    @Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.home.nodata"]) // own sandbox: Network reads its base URL once per class loader
    fun homeRequestsAnsweredWithoutDataPostTheirEmptyResultsWithoutAnErrorToast() {
        // Port 0 lets the system choose a free loopback port; the "/" context catches every path,
        // so each home request gets status 200 with null data.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"status":200,"message":"ok","data":null}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            // Marks the app debuggable and initialises the preferences and Utils before any
            // request runs; environment 7 is then selected and given the local server as its base
            // and "/h5/" web address.
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            PreferenceManager.getInstance().initPreferences(app)
            Utils.init(app)
            SPUtils.putIntValue("sp_judge_env", 7)
            val local = "http://${server.address.hostString}:${server.address.port}"
            EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
                Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
            val model = HomeViewModel()
            val heart = HomeAIHeartRateViewModel()
            val toasts = ArrayList<String>()
            // Toasts from both models go into one list, so an error toast from either fails the
            // empty-list check below.
            model.loadingChange.showToast.observeForever { toasts.add(it) }
            heart.loadingChange.showToast.observeForever { toasts.add(it) }
            // Each LiveData is named, so a request that never posts shows up as a missing key in
            // the set comparison.
            val results = mapOf("banner" to model.bannerBean, "ranking" to model.rankingBean, "topPic" to model.topPicBean,
                "kingGangLittle" to model.kingGangLittleBean, "kingGangBig" to model.kingGangBigBean, "newComer" to model.newComerBean,
                "ipCourse" to model.ipCourseBean, "locationVideo" to model.locationVideoBean, "liveCourse" to model.liveCourseBean,
                "recommendPlan" to model.recommendPlanBean, "motion" to model.homeMotionBean,
                "healthUserInfo" to model.rateQuestionUserInfoBean, "heartOverview" to heart.overview)
            val posted = HashSet<String>()
            // observeForever records a post even when its value is null or empty, which is what
            // every request here produces.
            results.forEach { (name, data) -> data.observeForever { posted.add(name) } }

            model.getData("")
            model.getHealthUserInfo()
            heart.getData()
            // Polls for up to ten seconds, idling the main looper each round so posts from
            // background threads are delivered; the loop ends early once every name has posted.
            val end = System.currentTimeMillis() + 10_000
            while (posted.size < results.size && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            assertEquals(results.keys, posted)
            assertEquals(emptyList<String>(), toasts)
            // With null data, ipCourse posts an empty list and the heart overview posts a
            // default-constructed bean.
            assertEquals(0, model.ipCourseBean.value!!.size)
            assertEquals(1, model.liveCourseBean.value!!.size) // the empty placeholder card
            assertEquals(HomeHeartRateOverviewBean(), heart.overview.value)
        } finally {
            // Stopping with delay 0 inside finally frees the port even when an assertion above
            // fails.
            server.stop(0)
        }
    }

    @Test
    @Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.home.vipproduct"]) // own sandbox: Network reads its base URL once per class loader
    fun theVipProductRequestClosesItsLoadingDialogOnSuccess() {
        // This server answers with an empty object as data, so the success path runs and hands
        // back a non-null product.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"status":200,"message":"ok","data":{}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            PreferenceManager.getInstance().initPreferences(app)
            Utils.init(app)
            SPUtils.putIntValue("sp_judge_env", 7)
            val local = "http://${server.address.hostString}:${server.address.port}"
            EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
                Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
            val model = HomeViewModel()
            var product: Any? = null
            // runBlocking holds the test until the request call returns; idling the looper
            // afterwards delivers anything it posted to the main thread.
            runBlocking { getVipProductRequest(0, true, model, false, 1, { product = it }, {}) }
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(product)
            // The expected value is the false that the success path leaves in dismissDialog.
            assertEquals(false, model.loadingChange.dismissDialog.value)
        } finally {
            server.stop(0)
        }
    }
}
