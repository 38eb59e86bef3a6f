package com.evvevik.common.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.common.bean.DeviceConnectLastBean
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.heartrate.api.HeartRateSportDeviceService
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateSportDeviceService

/**
 * The user-info request of CommonViewModel against a local server: the app's own environment
 * setting (debuggable build, EnvUtil environment) points the base URL at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net"]) // own sandbox: Network reads its base URL once per class loader
class CommonViewModelRequestTest {

    companion object {
        // One server for the class's tests: Network keeps the first base URL it reads.
        private var body = ""
        private val hits = AtomicInteger()
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                hits.incrementAndGet()
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop(0)
    }

    @Before
    fun pointAtLocalServer() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app) // the library's own start-up provider is not merged under Robolectric
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs getUserData once and returns (user, error called, toast shown). */
    private fun userData(vm: CommonViewModel, json: String): Triple<UserInfoBean?, Boolean, String?> {
        body = json
        hits.set(0)
        vm.loadingChange.showToast.value = null
        var user: UserInfoBean? = null
        var failed = false
        vm.getUserData({ user = it }, { failed = true })
        val end = System.currentTimeMillis() + 10_000
        while (user == null && !failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(user, failed, vm.loadingChange.showToast.value)
    }

    @Test
    fun userInfoSuccessErrorCodeAndBrokenBody() {
        val vm = CommonViewModel()

        // success: data parsed into the bean and kept as the app's user
        val sent = UserInfoBean(userBasicDataDTO = UserInfoBean.UserBasicData(accountId = "42", nickname = "Ann"))
        val (user, failed, _) = userData(vm, """{"status":200,"message":"ok","data":${JSON.toJSONString(sent)}}""")
        assertEquals("Ann", user?.userBasicDataDTO?.nickname)
        assertEquals(false, failed)
        assertEquals("42", CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
        assertEquals(1, hits.get())

        // an error code: no bean, error callback, the server message as toast, not retried
        val coded = userData(vm, """{"status":1001,"message":"账号异常"}""")
        assertEquals(Triple(null, true, "账号异常"), coded)
        assertEquals(1, hits.get())

        // a server failure (5xx) is retried twice before the error is reported
        val busy = userData(vm, """{"status":503,"message":"busy"}""")
        assertEquals(Triple(null, true, "网络请求错误，请稍后重试(503)"), busy)
        assertEquals(3, hits.get())

        // a broken body is a data error, not retried
        val broken = userData(vm, "<html>oops")
        assertNull(broken.first)
        assertEquals("数据错误，请联系我们", broken.third)
        assertEquals(1, hits.get())
    }

    @Test
    fun aiPlanCheckWithoutDataIsASuccess() {
        // a course the plan holds no task for is answered without data: success, no error toast
        body = """{"status":200,"message":"ok","data":null}"""
        val vm = CommonViewModel()
        var bean: CheckAiPlanCourseBean? = null
        vm.checkAiPlanCourse(targetId = "c1", onSuccess = { bean = it })
        waitFor { bean != null || vm.loadingChange.showToast.value != null }
        assertEquals(CheckAiPlanCourseBean() to null, bean to vm.loadingChange.showToast.value)
    }

    @Test
    fun settlementWithoutDataIsASuccess() {
        // the upload is settled even when the answer carries no settlement data
        body = """{"status":200,"message":"ok","data":null}"""
        var result = ""
        runBlocking { CommonViewModel().endReportData(retry = 0, json = JSONObject(), onSuccess = { result = "success" }, onFailure = { result = "failure" }) }
        assertEquals("success", result)
    }

    @Test
    fun aRefusedSportDeviceConnectReachesTheHeartRateCaller() {
        body = """{"status":1001,"message":"设备不存在"}"""
        var error: Throwable? = null
        DefaultHeartRateSportDeviceService().connect(HeartRateSportDeviceService.ConnectRequest("AA:BB", "1", "Bike", "", "m1", emptyList()),
            onSuccess = {}, onError = { error = it })
        waitFor { error != null }
        assertEquals("设备不存在", error?.message)
    }

    @Test
    fun lastDevicesWithoutDataAreAnEmptyList() {
        // a user without a last device: an empty list for the screens, no error
        body = """{"status":200,"message":"ok","data":null}"""
        val vm = CommonViewModel()
        var devices: List<DeviceConnectLastBean>? = null
        vm.getLastDevice({ devices = it })
        waitFor { devices != null || vm.loadingChange.showToast.value != null }
        assertEquals(emptyList<DeviceConnectLastBean>() to emptyList<DeviceConnectLastBean>(), devices to vm.deviceLastBean.value)
    }
}
