package com.evvevik.motion

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The motion player opened the way the motion detail screen opens it (route extra "id"): it loads
 * the course from a local server and walks motion -> rest -> motion through its own view model,
 * motion data and panels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.motion.debug"]) // own sandbox: Network reads its base URL once per class loader
class MotionPlayerActivityTest {

    companion object {
        private val answers = mutableMapOf<String, String>()
        private val seen = CopyOnWriteArrayList<String>()
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                seen.add(ex.requestURI.path)
                val bytes = (answers[ex.requestURI.path] ?: """{"status":200,"message":"ok"}""").toByteArray()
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
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun motion(id: String, name: String, target: Int, mode: Int) = mapOf(
        "id" to "s$id", "type" to "motion", "targetValue" to target,
        "detail" to mapOf("id" to id, "name" to name, "oneMotionTime" to 1000, "secondPerTime" to 60,
            "kcalPerTime" to 5.0, "broadcastMode" to mode, "duration" to 10000,
            "followAloneVideo" to "http://cdn.example/$id.mp4"))

    private fun rest(id: String) = mapOf("id" to id, "type" to "rest", "duration" to 15)

    @Test
    fun playsMotionsAndRestFromTheRouteId() {
        val course = mapOf("id" to "c1", "sections" to listOf(
            mapOf("id" to "sec1", "steps" to listOf(motion("m1", "Squat", 2, 1), rest("r1"), rest("r2"))),
            mapOf("id" to "sec2", "steps" to listOf(motion("m2", "Plank", 90, 2)))))
        answers["/course/motion-course/c1"] = """{"status":200,"message":"ok","data":${JSON.toJSONString(course)}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionPlayerActivity::class.java)
            .putExtra(RouterConstant.RouterMotionPlayerActivity.ID, "c1")

        val a = Robolectric.buildActivity(MotionPlayerActivity::class.java, intent).setup().get()
        idleUntil { a.mViewModel.currentStep.value != null }

        assertTrue(seen.contains("/course/motion-course/c1"))
        // two rests in a row are played as one
        assertEquals(listOf("motion", "rest", "motion"), a.mViewModel.stepList.map { it.type })
        assertEquals("1/2 Squat", a.mDataBinding.tvMotionName.text.toString())

        // count mode: one count per oneMotionTime from the start time, shown over the target
        val squat = a.mViewModel.motionDataDeal.value!!
        squat.setMyStartTime(0.0, true)
        squat.playTime(0.5)
        shadowOf(Looper.getMainLooper()).idle()
        val panel = a.mDataBinding.panel!!
        assertEquals(listOf("1", "/2", "个数/目标"), listOf(panel.mNum.text, panel.tvCountTarget.text, panel.mNumLabel.text).map { it.toString() })
        assertEquals(View.VISIBLE, a.mDataBinding.circleProgress.visibility) // one left to the target

        // the target is reached, and one interval later the segment ends and the rest starts
        squat.playTime(1.5)
        squat.playTime(2.5)
        idleUntil { a.mViewModel.restStep.value != null }
        assertEquals(listOf(2, 2), a.mViewModel.trainDataList.single().let { listOf(it.time, it.num) })
        assertTrue(a.mDialog.isShowing)
        assertEquals("继续努力！下一个动作「Plank」", a.mDialog.mDataBinding.tvName.text.toString())

        // skipping the rest plays the next (last) motion
        a.mDialog.mDataBinding.tvSkip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2 Plank", a.mDataBinding.tvMotionName.text.toString())
        assertTrue(a.mViewModel.isLastMotion())
        assertEquals("rest", a.mViewModel.trainDataList.last().type)

        // time mode: elapsed time over the target time, in minutes and seconds
        val plank = a.mViewModel.motionDataDeal.value!!
        plank.setMyStartTime(0.0, true)
        plank.playTime(65.2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1'05''", "/1'30''", "时间/目标"), listOf(panel.mNum.text, panel.tvCountTarget.text, panel.mNumLabel.text).map { it.toString() })
    }
}
