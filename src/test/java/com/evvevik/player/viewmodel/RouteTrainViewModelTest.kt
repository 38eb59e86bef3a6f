package com.evvevik.player.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The route training screen's start: map, data panel and device are requested together, and three
 * seconds later the screen is ready only if all of them (and the device list) have arrived.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net"]) // Network reads its base URL once per class loader
class RouteTrainViewModelTest {

    private var failMap = false
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = when {
                path.endsWith("/course/sport-maps") && failMap -> """{"status":1001,"message":"no map"}"""
                path.endsWith("/course/sport-maps") -> """{"status":200,"message":"ok","data":{"mapId":"m1","mapName":"Lake","length":2000.0,"entryCount":7}}"""
                path.endsWith("/courseShowConfig/v2") -> """{"status":200,"message":"ok","data":{"configs":[{"name":"热量"}]}}"""
                path.endsWith("/getEquipTypeInfoByName/v2") -> """{"status":200,"message":"ok","data":{"deviceName":"T1","modelId":"7"}}"""
                else -> """{"status":404,"message":"unknown"}"""
            }.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun startRoute(vm: RouteTrainViewModel) {
        vm.getData("T1", "2", "m1")
        val end = System.currentTimeMillis() + 10_000
        while ((vm.routeTrainMapBean.value == null && !failMap || vm.sportsDataBean.value == null ||
                vm.deviceDetailBean.value == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun readyOnlyWhenMapPanelDeviceAndListArrived() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))

        // Everything arrives and the device list is known: ready.
        val vm = RouteTrainViewModel()
        vm.deviceList.value = listOf(DeviceListBean.Records())
        startRoute(vm)
        assertEquals("Lake", vm.routeTrainMapBean.value?.mapName)
        assertEquals(1, vm.sportsDataBean.value?.configs?.size)
        assertEquals("T1", vm.deviceDetailBean.value?.deviceName)
        assertEquals(true, vm.dataInit.value)

        // The same answers without a device list: not ready.
        val noList = RouteTrainViewModel()
        startRoute(noList)
        assertEquals(false, noList.dataInit.value)

        // The map is refused: not ready either.
        failMap = true
        val noMap = RouteTrainViewModel()
        noMap.deviceList.value = listOf(DeviceListBean.Records())
        startRoute(noMap)
        assertEquals(null, noMap.routeTrainMapBean.value)
        assertEquals(false, noMap.dataInit.value)
    }
}
