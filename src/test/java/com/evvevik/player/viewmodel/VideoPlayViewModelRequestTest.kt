package com.evvevik.player.viewmodel

import android.content.pm.ApplicationInfo
import android.os.Looper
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

/**
 * The player's requests against a local server (the app's environment setting points the base URL
 * at it): leaving the player, the ranking endpoint per course type, the data remedy without data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.player.debug"]) // own sandbox: Network reads its base URL once per class loader
class VideoPlayViewModelRequestTest {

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

    @After
    fun stop() = server.stop(0)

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
    fun closePlayerRankingAndDataRemedy() {
        pointAtLocalServer()
        val vm = VideoPlayViewModel()

        // Leaving a music course: the close report carries play status 2 and type 3, and the page
        // is left once the server answers.
        body = """{"status":200,"message":"ok","data":"ok"}"""
        var back = 0
        vm.closePlayer("c1", 95, TrainTypeEnum.MUSIC) { back++ }
        waitFor { back > 0 }
        assertEquals(1, back)
        val close = requests.single()
        assertTrue(close, close.startsWith("/course/play/close?"))
        assertTrue(close, close.contains("playStatus=2") && close.contains("type=3") && close.contains("progressTime=95"))

        // An error answer still leaves the page (onBack is also the error path), without retrying.
        requests.clear()
        body = """{"status":1001,"message":"no"}"""
        vm.closePlayer("c1", 5, TrainTypeEnum.LIVE) { back++ }
        waitFor { back > 1 }
        assertEquals(2, back)
        assertEquals(1, requests.size)
        assertTrue(requests[0].contains("playStatus=1"))

        // Ordinary courses (type 1) rank through the course ranking, the others through the
        // user training ranking; both land in rankingBean.
        requests.clear()
        body = """{"status":200,"message":"ok","data":{"total":3,"rankBOList":[{"userId":"u1","nickname":"Ann","data":"12"}]}}"""
        vm.getRankingBean(1, "c1")
        waitFor { vm.rankingBean.value != null }
        assertEquals("Ann", vm.rankingBean.value?.rankBOList?.first()?.nickname)
        vm.rankingBean.value = null
        vm.getRankingBean(2, "c1")
        waitFor { vm.rankingBean.value != null }
        assertEquals(3, vm.rankingBean.value?.total)
        assertTrue(requests.toString(), requests[0].startsWith("/course/training-rank?"))
        assertTrue(requests.toString(), requests[1].startsWith("/user/training/rank?"))

        // Without collected data nothing is sent and neither callback runs.
        requests.clear()
        var called = false
        vm.dataCompensation(null, { called = true }, { called = true })
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, called)
        assertEquals(0, requests.size)
    }
}
