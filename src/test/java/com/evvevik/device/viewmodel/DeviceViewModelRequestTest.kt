/*
 * Checks DeviceViewModel and RateViewModel requests against a JDK HttpServer on the loopback
 * address. The server is created once per class and logs the path and body of each request. It
 * answers every request with whatever the shared body string holds. pointAppAtServer selects
 * environment 7 and points that entry's base URL at the server before each test. exchange sets the
 * answer, clears the log, makes the call, and pumps the main looper until the test's condition
 * holds. The tests then check the logged requests and what reached callbacks and LiveData.
 */
package com.evvevik.device.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.lifecycle.MutableLiveData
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
import com.evvevik.device.bean.DeviceSearchBean
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

/**
 * DeviceViewModel's requests against a local server (the app's environment setting points the
 * base URL at it): what is sent, and how answers and error codes reach the screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.device.debug"]) // own sandbox: Network reads its base URL once per class loader
class DeviceViewModelRequestTest {

    companion object {
        // One server for the class: Network keeps the base URL it read first in this sandbox.
        private var body = ""
        /** path (with query) and body of every request, in order */
        private val requests = CopyOnWriteArrayList<Pair<String, String>>()
        /**
         * Port 0 lets the system pick a free port; pointAppAtServer reads the real one back from
         * server.address.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The "/" context matches every path, so any request is logged and given the same
            // answer.
            createContext("/") { ex ->
                requests += ex.requestURI.toString() to ex.requestBody.readBytes().decodeToString()
                // Kotlin's toByteArray encodes as UTF-8. A message with Chinese characters
                // therefore has more bytes than characters, and the length header below must use
                // the byte count.
                val bytes = body.toByteArray()
                // The HTTP status is always 200; an error reaches the app only through the status
                // field inside the JSON body.
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        /**
         * stop(0) shuts the server down without waiting for exchanges still in progress.
         */
        @JvmStatic
        @AfterClass
        fun stop() = server.stop(0)
    }

    @Before
    fun pointAppAtServer() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        // The stored env id 7 matches the EnvironmentItem id 7 built below.
        SPUtils.putIntValue("sp_judge_env", 7)
        // Built from the bound address because the port was chosen at creation.
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    /** Answers with [json], runs [call] and waits until [done] holds (or 10 s). */
    private fun exchange(json: String, done: () -> Boolean, call: () -> Unit) {
        // Set before call() so the server thread already holds this answer, and the log is cleared
        // so requests.single() sees only this exchange.
        body = json
        requests.clear()
        call()
        // After 10 s the loop just ends, and the test's own asserts then report what is missing.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so results posted there can reach the
            // callbacks that done() watches.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more pass after done() holds, so work queued after the callback, such as LiveData
        // updates, also runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchDeviceSendsGivenKeysAndHandsOverTheModel() {
        val vm = DeviceViewModel()
        var found: DeviceSearchBean? = null
        var failed = false
        val model = """{"modelId":"m7","bluetoothName":"MRK-T1","productId":"1","mac":"AA:BB:CC:DD:EE:FF"}"""
        // The model JSON is encoded again as a string, so the envelope's data is a string holding
        // JSON, and searchDevice still yields a bean with modelId m7.
        exchange("""{"status":200,"message":"ok","data":${JSON.toJSONString(model)}}""", { found != null || failed }) {
            vm.searchDevice("MRK-T1", "AA:BB:CC:DD:EE:FF", showProductIds = intArrayOf(100, 41),
                onSuccess = { found = it }, onError = { failed = true })
        }
        assertEquals("m7", found?.modelId)
        assertFalse(failed)
        assertEquals("m7", vm.deviceSearchBean.value?.modelId)
        val (path, sent) = requests.single()
        assertEquals("/app/product-model/searchProductModel", path)
        val map = JSON.parseObject(sent)
        assertEquals("MRK-T1", map.getString("bluetoothName"))
        assertEquals(1, map.getIntValue("showBindDevice"))
        // showProductIds is sent as notShowProductIdList in the given order, alongside
        // showBindDevice 1.
        assertEquals(listOf(100, 41), map.getJSONArray("notShowProductIdList").toJavaList(Int::class.java))
        // optional keys that were not given are left out, not sent as null
        assertFalse(map.containsKey("productId") || map.containsKey("modelId"))

        // an error code reaches onError once and is not retried; nothing is handed over
        found = null
        exchange("""{"status":1001,"message":"型号不存在"}""", { failed }) {
            vm.searchDevice("MRK-T1", onSuccess = { found = it }, onError = { failed = true })
        }
        assertTrue(failed)
        assertNull(found)
        // Still one request from the second exchange: requests was cleared before it, so the error
        // call was not repeated.
        assertEquals(1, requests.size)
        assertEquals("型号不存在", vm.loadingChange.showToast.value)
    }

    @Test
    fun endOfTrainingAndDeviceRequestsFollowTheirRules() {
        val vm = DeviceViewModel()
        // the target is sent only when it was completed; the reconnect flag goes as isReconnect
        var result: String? = null
        exchange("""{"status":200,"message":"ok","data":"r1"}""", { result != null }) {
            vm.endTrainRecords(1, equipmentId = "2", modelId = "9", trainingTarget = 30, reconnectSuccess = 1,
                onSuccess = { result = it }, onError = {})
        }
        assertEquals("r1", result)
        val first = JSON.parseObject(requests.single().second)
        assertEquals("/user/training/settlement", requests.single().first)
        // The first call has no isCompleteTarget, so trainingTarget is left out even though 30 was
        // given; reconnectSuccess 1 is sent as isReconnect 1.
        assertEquals(listOf(1, 2, false), listOf(first.getIntValue("isReconnect"), first.getIntValue("type"), first.containsKey("trainingTarget")))
        result = null
        exchange("""{"status":200,"message":"ok","data":"r2"}""", { result != null }) {
            vm.endTrainRecords(1, equipmentId = "2", modelId = "9", trainingTarget = 30, isCompleteTarget = true,
                onSuccess = { result = it }, onError = {})
        }
        // Setting isCompleteTarget = true adds the same target of 30 to the body.
        assertEquals(30, JSON.parseObject(requests.single().second).getIntValue("trainingTarget"))

        // unbinding reports the server's boolean answer
        var unbound: Boolean? = null
        exchange("""{"status":200,"message":"ok","data":"true"}""", { unbound != null }) {
            vm.unBindDevice("rel-1", { unbound = it }, {})
        }
        // The data string "true" comes back as the Boolean true.
        assertEquals(true, unbound)
        assertEquals("/app/device-user-rel/disconnectionDevice", requests.single().first)

        // the offline data of an IoT device is counted over the items of every record
        var count: Int? = null
        val records = """[{"items":[1,2,3]},{"items":[4]},{"items":[]}]"""
        // Items per record are 3 + 1 + 0 = 4; the empty record adds nothing.
        exchange("""{"status":200,"message":"ok","data":${JSON.toJSONString(records)}}""", { count != null }) {
            vm.getIotDataList("SN01") { count = it }
        }
        assertEquals(4, count)
        // Only the end is checked; the snCode travels as a query parameter, not in the body.
        assertTrue(requests.single().first.endsWith("query-offline-training-data?snCode=SN01"))
        // a device without offline data counts none
        count = null
        exchange("""{"status":200,"message":"ok","data":null}""", { count != null }) {
            vm.getIotDataList("SN01") { count = it }
        }
        assertEquals(0, count)
    }

    @Test
    fun aHeartRateTrainingSampleIsUploadedNotSettled() {
        // No callback is passed, so the exchange waits only for a request to arrive; the path
        // shows a sample upload rather than a settlement.
        exchange("""{"status":200,"message":"ok","data":"true"}""", { requests.isNotEmpty() }) {
            RateViewModel().reportTrainRecords(0, 0, "2", "21", deviceTime = 5)
        }
        assertEquals("/user/training/detail-upload", requests.single().first)
    }

    @Test
    fun theOtaLogClosesItsLoadingDialogOnSuccess() {
        val vm = DeviceViewModel()
        exchange("""{"status":200,"message":"ok","data":"true"}""", { requests.isNotEmpty() }) {
            // runBlocking holds the test until updateOtaLogRequest returns; a plain
            // MutableLiveData stands in for its result holder.
            runBlocking { vm.updateOtaLogRequest(0, true, MutableLiveData(), false, "rel-1", "fw-1") }
        }
        assertEquals("/app/product-model-firmware/setLog", requests.single().first)
        assertEquals(false, vm.loadingChange.dismissDialog.value)
    }
}
