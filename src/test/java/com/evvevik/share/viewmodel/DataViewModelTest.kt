/*
 * Checks how DataViewModel turns a training-detail answer from a local HTTP server into share
 * templates and figures. It also checks that an error answer posts only a toast, and that a
 * successful user-info answer without data keeps the stored user. Before each test, the app's
 * environment setting is pointed at a loopback server that is shared by the whole class. The test
 * then drives the main looper until the view model's LiveData values arrive.
 */
package com.evvevik.share.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.share.R
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * The share report's data against a local server (the EnvUtil setting points the base URL at it):
 * one training's detail becomes the background templates (a course's cover first) and the shared
 * figures; a failed answer leaves both empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.share.debug"])
class DataViewModelTest {

    /**
     * The handler runs on the server's own threads while the tests write answer and read requests,
     * hence the volatile field and the copy-on-write list.
     */
    companion object {
        // One server for the class's tests: Network keeps the first base URL it reads.
        @Volatile private var answer = ""
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        /**
         * Port 0 lets the system pick a free loopback port, which is read back from
         * server.address.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                requests.add(ex.requestURI.toString())
                // Every path gets the same canned body with HTTP 200. Success or failure is
                // carried only by the status field inside the JSON.
                val bytes = answer.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop(0)
    }

    /**
     * Marks the application debuggable and stores environment id 7. It then installs an
     * environment list whose only item has id 7, the local server as its first URL, and an h5 path
     * under it.
     */
    @Before
    fun pointAtLocalServer() {
        requests.clear()
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    /**
     * Polls for up to ten seconds, idling the main looper between checks so that posted LiveData
     * values are delivered. It returns quietly on timeout, which leaves the failure to the
     * assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun courseTrainingReportAndFailedAnswer() {
        // a course training on a bike: 30 min, 12.34 km, 3000 pedal turns, average cadence 88
        val detail = """{"trainId":"t1","type":1,"equipmentId":"1","takeTime":1800,"distance":12340,"num":3000,
            "courseShare":{"cover":"http://img/cover.png"},"dataDTO":{"chartData":{"avg":"88","max":"100"}}}"""
        // toJSONString of a String yields a quoted string literal, so data carries the detail as a
        // JSON string rather than a nested object.
        answer = """{"status":200,"message":"ok","data":${com.alibaba.fastjson.JSON.toJSONString(detail)}}"""
        val vm = DataViewModel()
        vm.getTrainingDetailBean("t1")
        idleUntil { vm.templates.value != null && vm.trainingDetail.value != null }

        assertTrue(requests.toString(), requests.single().contains("trainId=t1"))
        val templates = vm.templates.value!!
        // Seven templates: the course cover at index 0, which is selected and titled 默认, followed
        // by six others, starting with the first bundled background.
        assertEquals(7, templates.size)
        assertEquals("http://img/cover.png", templates[0].url)
        assertEquals("默认", templates[0].title)
        assertTrue(templates[0].select)
        assertEquals(R.mipmap.s_bg_share_template1, templates[1].url)
        // Every template after the cover is unselected, so exactly one template is selected.
        assertEquals(listOf(false), templates.drop(1).map { it.select }.distinct())

        // Gives four figures for this bike training, in the order asserted, with the average
        // cadence taken from chartData.avg as the string "88".
        val figures = vm.formatData(vm.trainingDetail.value!!)
        assertEquals(listOf("训练时长·分钟", "里程·公里", "总踏数", "平均踏频·次/分钟"), figures.map { it.title })
        assertEquals("88", figures[3].data)

        // an error code: the server's message is shown, nothing posted
        answer = """{"status":1001,"message":"训练不存在","data":null}"""
        // A fresh view model, so its LiveData values start empty and the null checks below mean
        // nothing was posted.
        val failed = DataViewModel()
        failed.getTrainingDetailBean("t2")
        idleUntil { failed.loadingChange.showToast.value != null }
        assertEquals("训练不存在", failed.loadingChange.showToast.value)
        assertNull(failed.templates.value)
        assertNull(failed.trainingDetail.value)
    }

    @Test
    fun aUserInfoSuccessWithoutDataKeepsTheStoredUser() {
        // A success status with null data. The stored user is set first, so the test can see
        // whether it was overwritten.
        answer = """{"status":200,"message":"ok","data":null}"""
        CommonApp.getInstance().userInfoBean = UserInfoBean().apply { userBasicDataDTO.nickname = "跑者" }
        var done = false
        // requestUserInfo is a suspend function. The pair check confirms in one assertion both
        // that the callback ran and that the nickname survived.
        runBlocking { DataViewModel().requestUserInfo(0, false, false) { done = true } }
        assertEquals(true to "跑者", done to CommonApp.getInstance().userInfoBean.userBasicDataDTO.nickname)
    }
}
