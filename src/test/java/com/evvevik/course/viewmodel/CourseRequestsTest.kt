/*
 * Tests the course screens' view models against a JDK HttpServer on a loopback port the system
 * picks. Before each test, the per-class answer map and request log are emptied, and the app's
 * environment setting is pointed at the server. Each test starts a view model call and then polls
 * while idling the main looper. It then checks the LiveData values, the callbacks, or the recorded
 * path, query and body of each request. The server outlives every test and is stopped only after
 * the class.
 */
package com.evvevik.course.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Course screens' requests against a local server that the app's environment setting points the
 * base URL at: what each job sends and how it turns the answers into the screens' data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.course.debug"]) // own sandbox: Network reads its base URL once per class loader
class CourseRequestsTest {

    companion object {
        /** Answer per request path; unknown paths get an empty success. */
        private val answers = mutableMapOf<String, String>()
        /** Path, query and body of every request, in order. */
        private val seen = CopyOnWriteArrayList<Triple<String, String?, String>>()
        // One server for the class: Network keeps the first base URL it reads.
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Every request is logged with its whole body before answering, so tests can read the
            // body even when no answer was set for that path.
            createContext("/") { ex ->
                val path = ex.requestURI.path
                seen.add(Triple(path, ex.requestURI.query, ex.requestBody.readBytes().decodeToString()))
                // The fallback is a success with no data field, which the null-safety tests below
                // depend on.
                val bytes = (answers[path] ?: """{"status":200,"message":"ok"}""").toByteArray()
                // The length sent is the byte count, not the character count, so non-ASCII answers
                // still match the header.
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop(0)
    }

    @Before
    fun pointAppAtServer() {
        // Both collections live in the companion object and would otherwise carry requests and
        // answers across tests.
        answers.clear()
        seen.clear()
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        // The stored choice 7 matches the id of the single environment item built below, whose
        // first URL and H5 URL lead to the local server.
        SPUtils.putIntValue("sp_judge_env", 7)
        // The server was bound to port 0, so the real port is read back from its address.
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    /**
     * Wraps data in the success envelope; for example, ok("done") gives
     * {"status":200,"message":"ok","data":"done"}.
     */
    private fun ok(data: Any) = """{"status":200,"message":"ok","data":${JSON.toJSONString(data)}}"""

    /**
     * Polls for up to ten seconds of real time, letting the main looper deliver posted results
     * between 5 ms sleeps. It returns quietly on timeout, leaving the assertions after it to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One last idle delivers anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun findCourseLoadsLiveConditionsAndOnePackagePerIpEntry() {
        fun course(id: String, seq: Int) = mapOf("id" to id, "seq" to seq, "name" to "c$id")
        answers["/course/getLatestLiveCourse"] = ok(mapOf("courseId" to "L1", "name" to "live"))
        answers["/course/search/course_condition/v2"] =
            ok(mapOf("conditions" to listOf(mapOf("key" to "grades", "options" to listOf(mapOf("id" to "g1"))))))
        // P1 holds three courses across two groups with seq 3, 9 and 1. So its num is 3 and its
        // bean is "b", the course with seq 9; P2 has no groups.
        answers["/course/series/search"] = ok(listOf(
            mapOf("id" to "S1", "packages" to listOf(
                mapOf("id" to "P1", "name" to "pack", "subTitle" to "sub", "productCourses" to listOf(
                    mapOf("courses" to listOf(course("a", 3), course("b", 9))),
                    mapOf("courses" to listOf(course("c", 1))))),
                mapOf("id" to "P2", "productCourses" to emptyList<Any>())))))
        val vm = FindCourseViewModel()

        vm.getData("prod7")
        waitFor { vm.ipCourseBean.value != null && vm.liveBean.value != null && vm.courseList.value != null }

        assertEquals("L1", vm.liveBean.value?.courseId)
        assertEquals("g1", vm.courseList.value?.conditions?.single()?.options?.single()?.id)
        // The query is compared whole, so productId must be its only parameter.
        assertTrue(seen.any { it.first == "/course/getLatestLiveCourse" && it.second == "productId=prod7" })
        // one entry per package, under its series; num counts every course of the package and
        // bean is the one with the highest seq; a package without courses keeps an empty bean
        val (p1, p2) = vm.ipCourseBean.value!!
        assertEquals(listOf("P1", "S1", "pack", "sub", 3, "b"), listOf(p1.id, p1.themeId, p1.name, p1.subTitle, p1.num, p1.bean.id))
        assertEquals(listOf("P2", "S1", 0, ""), listOf(p2.id, p2.themeId, p2.num, p2.bean.id))
    }

    @Test
    fun allCourseFilterSendsTimeVipAndSortAsSingleValuesAndTheRestAsLists() {
        answers["/course/search/course/pageSearch"] = ok(mapOf("records" to emptyList<Any>()))
        val vm = AllCourseViewModel()
        // The map is mutable because the call removes the single-value keys from it.
        val filter = mutableMapOf("courseTime" to listOf("30", "45"), "isVip" to listOf("1"), "brand" to listOf("a", "b"))

        vm.getAllCourseBean(2, filter)
        waitFor { seen.isNotEmpty() }

        val body = JSON.parseObject(seen.single().third)
        // Page 2 and size 10 are sent; courseTime goes out as "30", the first of its two values.
        assertEquals(listOf(2, 10, "30", "1", listOf("a", "b")),
            listOf(body["current"], body["size"], body["courseTime"], body["isVip"], body["brand"]))
        assertFalse(body.containsKey("sortType"))
        // the single-value keys are taken out of the caller's map
        assertEquals(setOf("brand"), filter.keys)
    }

    @Test
    fun listsGetNoNullFromASuccessWithoutData() {
        // the screens read each posted list (records, isNotEmpty), so a null would stop them
        val all = AllCourseViewModel()
        val hot = MotionViewModel()
        val posted = mutableListOf<Any?>()
        all.allCourseBean.observeForever { posted.add(it) }
        hot.motionHotBean.observeForever { posted.add(it) }

        all.getAllCourseBean(1, mutableMapOf())
        hot.getMotionHotBean()
        // Once both requests are logged, a further 300 ms and an idle give any late post time to
        // reach the observers before the check.
        waitFor { seen.size == 2 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any?>(), posted)
    }

    @Test
    fun motionListsShowNoErrorForASuccessWithoutData() {
        val training = MotionTrainingViewModel()
        val hot = MotionViewModel()

        training.getData(1, mutableMapOf())
        hot.getMotionHotBean()
        waitFor { seen.size == 2 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // A null showToast means neither view model posted an error message.
        assertEquals(listOf(null, null), listOf(training.loadingChange.showToast.value, hot.loadingChange.showToast.value))
        // Exactly two requests confirms neither call sent another.
        assertEquals(2, seen.size)
    }

    @Test
    fun powerTestDataRemedySendsNothingWithoutDataAndReportsAnErrorCode() {
        val vm = PowerTestViewModel()
        var result = ""

        // With null data, neither callback runs and no request is made, as the check after 200 ms
        // shows.
        vm.dataCompensation(null, { result = "success" }, { result = "error" })
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("" to 0, result to seen.size)

        // The HTTP status stays 200; only the envelope's status 1001 should steer the call to its
        // error callback.
        answers["/user/train/data-remedy"] = """{"status":1001,"message":"bad"}"""
        vm.dataCompensation(mapOf("localId" to "7"), { result = "success" }, { result = "error" })
        waitFor { result.isNotEmpty() }
        assertEquals("error", result)
        // The body sent is the caller's map, carrying its localId.
        assertEquals("7", JSON.parseObject(seen.single().third)["localId"])

        answers["/user/train/data-remedy"] = ok("done")
        result = ""
        vm.dataCompensation(mapOf("localId" to "8"), { result = "success" }, { result = "error" })
        waitFor { result.isNotEmpty() }
        assertEquals("success", result)
    }

    @Test
    fun questionnaireAnswerWithoutDataIsAnEmptyList() {
        val vm = UserGuideQuestionnaireViewModel()
        var questions: List<UserGuideQuestionnaireBean>? = null
        // Feeds a raw envelope with null data straight to the parser, without the server; the
        // callback receives an empty list instead of null.
        parseGetDataResponse("""{"status":200,"message":"ok","data":null}""", vm, Ref.IntRef(), 2, false, vm, vm.questions) { questions = it }
        assertEquals(emptyList<UserGuideQuestionnaireBean>(), questions)
    }
}
