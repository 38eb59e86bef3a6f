package com.evvevik.player.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.player.utils.TrainTypeEnum
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Before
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
import kotlinx.coroutines.runBlocking

/**
 * The player's requests answered without data or with a scalar (a local server, as in
 * VideoPlayViewModelRequestTest): the data remedy answered true, no VIP offer, no device detail, a scalar device icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.player.dataless"]) // own sandbox: Network reads its base URL once per class loader
class VideoPlayViewModelDataLessAnswerTest {

    companion object {
        // One server for the class's tests: Network keeps the first base URL it reads.
        private var body = ""
        private val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                requests.add(ex.requestURI.toString())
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
    fun clear() = requests.clear()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pointAtLocalServer() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    @Test
    fun dataRemedyAnsweredTrueIsASuccess() {
        pointAtLocalServer()
        val vm = VideoPlayViewModel()
        // A kept remedy is answered with data true: success, not the error the player answers by
        // sending the same data again.
        body = """{"status":200,"message":"ok","data":true}"""
        var result = ""
        vm.dataCompensation(mapOf("localId" to "7"), { result = "success" }, { result = "error" })
        waitFor { result.isNotEmpty() }
        assertEquals("success", result)
    }

    @Test
    fun vipPriceWithoutOfferShowsNoErrorToast() {
        pointAtLocalServer()
        val vm = VideoPlayViewModel()
        // No cheapest offer: null is posted and no error toast is shown.
        body = """{"status":200,"message":"ok","data":null}"""
        var posted = 0
        vm.cheapestData.observeForever { posted++ }
        vm.getVipPrice()
        waitFor { posted > 0 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, posted)
        assertEquals(null, vm.loadingChange.showToast.value)
    }

    @Test
    fun devicePropertyWithoutDetailRunsTheErrorCallback() {
        pointAtLocalServer()
        val vm = VideoPlayViewModel()
        // No detail for the device's name: the player's error callback (its leave-or-retry dialog)
        // runs.
        body = """{"status":200,"message":"ok","data":null}"""
        var failed = false
        vm.getDeviceProperty(TrainTypeEnum.VIDEO, "c1", "MRK-X", "1", error = { failed = true })
        waitFor { failed }
        assertTrue(failed)
    }

    @Test
    fun linkBurnRateWithoutDataIsASuccess() {
        pointAtLocalServer()
        // The fat-burn link answered without data: a success, so onSuccess gets an empty bean.
        body = """{"status":200,"message":"ok","data":null}"""
        var bean: com.evvevik.player.bean.FatBurnBean? = null
        VideoPlayViewModel().getLinkBurnRate("c1", "1", "m1", "l1") { bean = it }
        waitFor { bean != null }
        assertEquals(com.evvevik.player.bean.FatBurnBean(), bean)
    }

    @Test
    fun aPlainDeviceIconAnswerReachesItsObserver() {
        pointAtLocalServer()
        // A scalar answer for a scalar type: the converted value, not null, is posted.
        body = """{"status":200,"message":"ok","data":"bike"}"""
        val result = MutableLiveData<String?>()
        runBlocking { requestDeviceIcon(0, false, VideoPlayViewModel(), result, false, emptyMap()) }
        waitFor { result.value != null }
        assertEquals("bike", result.value)
    }
}
