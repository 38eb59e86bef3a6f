/*
 * All three tests share one loopback HTTP server held in the companion object. Each test stores
 * canned JSON by request path in answers, and the server records every request path and body so
 * assertions can check what the activity sent. pointAppAtServer runs before each test and
 * redirects the app's environment to that server. Each test then builds the activity with a course
 * id and waits in idleUntil for the first step. It drives playback by setting a motion's start
 * time and seeking the player, idling the main looper after each step so LiveData and view updates
 * land.
 */
package com.evvevik.motion

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evvevik.motion.utils.AliListPlayerManager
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
import org.robolectric.shadows.ShadowDialog
import com.evvevik.motion.dialog.MotionExplanationDialog

/**
 * The motion player opened the way the motion detail screen opens it (route extra "id"): it loads
 * the course from a local server and walks motion -> rest -> motion through its own view model,
 * motion data and panels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.motion.debug"]) // own sandbox: Network reads its base URL once per class loader
class MotionPlayerActivityTest {

    companion object {
        /**
         * Maps a request path to its reply body. Entries persist across tests because the
         * companion object lives for the whole class, so each test uses its own course path.
         */
        private val answers = mutableMapOf<String, String>()
        /**
         * These lists are appended to on the server's thread and read on the test thread. With no
         * executor set, requests are handled one at a time, so seen and bodies stay index-aligned.
         */
        private val seen = CopyOnWriteArrayList<String>()
        private val bodies = CopyOnWriteArrayList<String>()
        /**
         * Created and started once, when the companion object is first initialized, on a free
         * loopback port.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                seen.add(ex.requestURI.path)
                // Each body is read whole before the reply is sent; requests without a body add an
                // empty string.
                bodies.add(ex.requestBody.readBytes().decodeToString())
                // Paths with no entry in answers get status 200 and no data field.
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
        // Environment id 7 matches the single EnvironmentItem below, whose base URL and h5 URL
        // point at the loopback server.
        SPUtils.putIntValue("sp_judge_env", 7)
        val local = "http://${server.address.hostString}:${server.address.port}"
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "local", true,
            Urls(local, null, null, null, "$local/h5/", null, null, null, "0", "101"))), null))
    }

    /**
     * Pumps the main looper every 5 ms until done() holds or 10 seconds pass, so replies handled
     * off the main thread can reach the views. On a timeout it returns without error and the next
     * assertion reports the failure. The final idle runs whatever the last check made ready.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a step of type motion whose own id has an "s" prefix while its detail keeps the plain
     * id. In count mode (mode 1), oneMotionTime 1000 means one count per 1000 ms of playback after
     * the start time.
     */
    private fun motion(id: String, name: String, target: Int, mode: Int) = mapOf(
        "id" to "s$id", "type" to "motion", "targetValue" to target,
        "detail" to mapOf("id" to id, "name" to name, "oneMotionTime" to 1000, "secondPerTime" to 60,
            "kcalPerTime" to 5.0, "broadcastMode" to mode, "duration" to 10000,
            "followAloneVideo" to "http://cdn.example/$id.mp4"))

    /**
     * Rest steps carry only an id, a type and a duration.
     */
    private fun rest(id: String) = mapOf("id" to id, "type" to "rest", "duration" to 15)

    @Test
    fun playsMotionsAndRestFromTheRouteId() {
        val course = mapOf("id" to "c1", "sections" to listOf(
            mapOf("id" to "sec1", "steps" to listOf(motion("m1", "Squat", 2, 1), rest("r1"), rest("r2"))),
            mapOf("id" to "sec2", "steps" to listOf(motion("m2", "Plank", 90, 2)))))
        // fastjson serializes the course map into the data field of the canned reply for this
        // course's path.
        answers["/course/motion-course/c1"] = """{"status":200,"message":"ok","data":${JSON.toJSONString(course)}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionPlayerActivity::class.java)
            .putExtra(RouterConstant.RouterMotionPlayerActivity.ID, "c1")

        val a = Robolectric.buildActivity(MotionPlayerActivity::class.java, intent).setup().get()
        idleUntil { a.mViewModel.currentStep.value != null }

        assertTrue(seen.contains("/course/motion-course/c1"))
        // two rests in a row are played as one
        assertEquals(listOf("motion", "rest", "motion"), a.mViewModel.stepList.map { it.type })
        // The label is the motion's position over the number of motions, then its name; Squat is
        // motion 1 of 2.
        assertEquals("1/2 Squat", a.mDataBinding.tvMotionName.text.toString())

        // count mode: one count per oneMotionTime from the start time, shown over the target
        val squat = a.mViewModel.motionDataDeal.value!!
        // A start time of 0 measures the seek positions below from the start of the video.
        squat.setMyStartTime(0.0, true)
        a.playerManager.seekTo(500)
        shadowOf(Looper.getMainLooper()).idle()
        val panel = a.mDataBinding.panel!!
        // A seek to 500 ms gives count 1 against target 2.
        assertEquals(listOf("1", "/2", "个数/目标"), listOf(panel.mNum.text, panel.tvCountTarget.text, panel.mNumLabel.text).map { it.toString() })
        assertEquals(View.VISIBLE, a.mDataBinding.circleProgress.visibility) // one left to the target

        // the target is reached, and one interval later the segment ends and the rest starts
        a.playerManager.seekTo(1500)
        shadowOf(Looper.getMainLooper()).idle()
        a.playerManager.seekTo(2500)
        idleUntil { a.mViewModel.restStep.value != null }
        // Once the rest begins, trainDataList holds one entry for the squat, with time 2 and num
        // 2.
        assertEquals(listOf(2, 2), a.mViewModel.trainDataList.single().let { listOf(it.time, it.num) })
        // The rest is shown in mDialog, which names the next motion.
        assertTrue(a.mDialog.isShowing)
        assertEquals("继续努力！下一个动作「Plank」", a.mDialog.mDataBinding.tvName.text.toString())

        // skipping the rest plays the next (last) motion
        a.mDialog.mDataBinding.tvSkip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2 Plank", a.mDataBinding.tvMotionName.text.toString())
        assertTrue(a.mViewModel.isLastMotion())
        // Skipping the rest leaves an entry of type rest at the end of trainDataList.
        assertEquals("rest", a.mViewModel.trainDataList.last().type)

        // time mode: elapsed time over the target time, in minutes and seconds
        val plank = a.mViewModel.motionDataDeal.value!!
        plank.setMyStartTime(0.0, true)
        // 65200 ms is 65 whole seconds, shown as 1'05''. Target 90 in time mode is shown as
        // 1'30''.
        a.playerManager.seekTo(65200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1'05''", "/1'30''", "时间/目标"), listOf(panel.mNum.text, panel.tvCountTarget.text, panel.mNumLabel.text).map { it.toString() })
    }

    @Test
    fun explanationOfTheCurrentMotionLoadsItsDetailAndFollowsTheCoach() {
        // A one-motion course. The detail reply below gives a coach with follow status 0.
        val course = mapOf("id" to "c2", "sections" to listOf(mapOf("id" to "sec1", "steps" to listOf(motion("m7", "Lunge", 5, 1)))))
        answers["/course/motion-course/c2"] = """{"status":200,"message":"ok","data":${JSON.toJSONString(course)}}"""
        answers["/course/motion/detail"] = """{"status":200,"message":"ok","data":${JSON.toJSONString(mapOf(
            "id" to "m7", "name" to "Lunge", "part" to "legs", "coachId" to "k9", "coachName" to "Ann", "coachFollowStatus" to 0))}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionPlayerActivity::class.java).putExtra("id", "c2")
        val a = Robolectric.buildActivity(MotionPlayerActivity::class.java, intent).setup().get()
        idleUntil { a.mViewModel.currentStep.value != null }

        // tvMotionExplanation lives in the included teach layout, so it is found through
        // layoutTeach.
        a.mDataBinding.layoutTeach.findViewById<View>(R.id.tvMotionExplanation).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MotionExplanationDialog
        // Waits until the detail reply has filled in the coach name.
        idleUntil { dialog.mDataBinding.tvCoachName.text.isNotEmpty() }
        assertEquals(listOf("Lunge", "锻炼部位：legs", "Ann"),
            listOf(dialog.mDataBinding.tvTitle, dialog.mDataBinding.tvMsg, dialog.mDataBinding.tvCoachName).map { it.text.toString() })

        // not followed yet: one tap follows at once (operation 1)
        dialog.mDataBinding.tvAttention.performClick()
        idleUntil { dialog.mDataBinding.tvAttention.text.toString() == "已关注" }
        // lastIndexOf finds the latest follow request in seen, and the same index in bodies gives
        // its JSON body.
        assertEquals(mapOf("coachId" to "k9", "operation" to 1), JSON.parseObject(bodies[seen.lastIndexOf("/user/follow")]).toMap())
    }

    @Test
    fun landscapeUsesItsOwnPanelAndTheFloatingStartButtonPauses() {
        val course = mapOf("id" to "c3", "sections" to listOf(mapOf("id" to "sec1", "steps" to listOf(motion("m5", "Jump", 5, 1)))))
        answers["/course/motion-course/c3"] = """{"status":200,"message":"ok","data":${JSON.toJSONString(course)}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MotionPlayerActivity::class.java).putExtra("id", "c3")
        val controller = Robolectric.buildActivity(MotionPlayerActivity::class.java, intent).setup()
        val a = controller.get()
        idleUntil { a.mViewModel.currentStep.value != null }

        // Switches the qualifiers to landscape. configurationChange then delivers the new
        // configuration, and the test keeps using the same activity instance.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        shadowOf(Looper.getMainLooper()).idle()
        // In landscape the portrait panel binding is null and the land player dialog is shown.
        assertEquals(null, a.mDataBinding.panel)
        assertTrue(a.mLandPlayerDialog.isShowing)

        val jump = a.mViewModel.motionDataDeal.value!!
        jump.setMyStartTime(0.0, true)
        a.playerManager.seekTo(500)
        shadowOf(Looper.getMainLooper()).idle()
        val land = a.mDataBinding.layoutLandPanel!!
        // The landscape panel is read by view id: a seek to 500 ms gives count 1 over target 5.
        assertEquals(listOf("1", "/5", "个数/目标"), listOf(R.id.tvNumOrTime, R.id.tvTarget, R.id.tvLabel).map { land.findViewById<TextView>(it).text.toString() })

        // Tapping the start button in the land dialog during playback moves the player to Paused.
        a.mLandPlayerDialog.mDataBinding.rlStart.performClick()
        assertEquals(AliListPlayerManager.AliState.Paused, a.playerManager.currentStatus)
    }
}
