/*
 * Checks TargetViewModel.setTodayTarget against a loopback HttpServer that records each request's
 * method, path and body and always answers with data true. The helper set clears the log and the
 * response LiveData, makes one call and pumps the main looper until a response arrives. It then
 * requires exactly one PUT to the update path and returns that request's JSON body for comparison.
 * The server is created per test instance and stopped after each test.
 */
package com.evvevik.home.viewmodel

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
import com.evvevik.home.TargetType
import com.evvevik.home.bean.HomeSportTargetBean
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/** The goal page's target setting against a local server: which field each target type sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.home.debug"]) // own sandbox: Network reads its base URL once per class loader
class TargetViewModelTest {

    /**
     * Filled from the server's handler threads and read from the test thread, hence the
     * synchronized add.
     */
    private val requests = ArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            synchronized(requests) { requests.add(ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString()) }
            val bytes = """{"status":200,"message":"ok","data":true}""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun set(vm: TargetViewModel, type: Int, value: Any): Map<String, Any?> {
        requests.clear()
        // Reset to null so the wait below can tell this call's response from the previous call's
        // true.
        vm.response.value = null
        vm.setTodayTarget(type, value)
        val end = System.currentTimeMillis() + 10_000
        while (vm.response.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(true, vm.response.value)
        // single() fails if the call sent no request or more than one.
        val request = requests.single()
        assertTrue(request, request.startsWith("PUT /user/sport_target/updateSportTarget "))
        // The body follows the path and one space in the recorded line; parsing it gives the map
        // the test compares.
        return JSON.parseObject(request.substringAfter("updateSportTarget "))
    }

    @Test
    fun eachTargetTypeSendsItsOwnFieldWithTheHeldTargetId() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
        val vm = TargetViewModel()

        // no goal loaded yet: only the value goes out
        assertEquals(mapOf("targetCalorie" to 300), set(vm, TargetType.CONSUME.type, 300))

        // Once a goal with sportTargetId t1 is held, each body carries that id next to the field
        // for its target type.
        vm.homeSportTargetBean = HomeSportTargetBean(sportTargetId = "t1")
        assertEquals(mapOf("sportTargetId" to "t1", "targetMinuteTime" to 30), set(vm, TargetType.TIME.type, 30))
        // The target codes go out as the given string "1,3", unchanged.
        assertEquals(mapOf("sportTargetId" to "t1", "fitnessTargetCode" to "1,3"), set(vm, TargetType.TARGET.type, "1,3"))
        // any other type is the weight
        assertEquals(mapOf("sportTargetId" to "t1", "targetWeight" to "55.5"), set(vm, TargetType.WEIGHT.type, "55.5"))
    }
}
