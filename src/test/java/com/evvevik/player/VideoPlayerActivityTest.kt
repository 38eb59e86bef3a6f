package com.evvevik.player

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant.RouterPlayerNew
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.utils.vbAddFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player screen as the course pages open it (RouterPlayerNew's extras), and the rules it
 * holds: the play mode from the route status, a reclaimed instance closing at once, the trial
 * countdown text of the VIP bar, and the per-second calorie rate it feeds the course report.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private fun intent(status: Int, vararg more: Pair<String, Any?>) =
        Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java).putExtras(
            bundleOf(
                RouterPlayerNew.STATUS to status,
                RouterPlayerNew.COURSE_ID to "course-7",
                RouterPlayerNew.COVER to "",
                *more
            )
        )

    @Test
    fun routeExtrasOpenThePlayerInTheirMode() {
        val player = Robolectric.buildActivity(
            VideoPlayerActivity::class.java,
            intent(RouterPlayerNew.STATUS_LIVE_RECORD, RouterPlayerNew.STATUS_CHALLENGE to true)
        ).setup().get()
        assertFalse(player.isFinishing)
        assertEquals("course-7", player.courseId)
        assertEquals(TrainTypeEnum.LIVE_RECORD, player.playerEnum)
        assertTrue(player.isVideoChallenge)
        assertFalse(player.isHeartRateControlRecordedPlayback())
        // The player view is created in the route's mode; the cover stays until playback starts.
        assertEquals(TrainTypeEnum.LIVE_RECORD, player.getAliPlayerView().playerEnum)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.ivCover).visibility)

        // Status 3 is music (not the declaration order of the enum); unknown statuses play as video.
        val music = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_MUSIC)).setup().get()
        assertEquals(TrainTypeEnum.MUSIC, music.playerEnum)
        val other = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_PREPARING)).setup().get()
        assertEquals(TrainTypeEnum.VIDEO, other.playerEnum)
    }

    @Test
    fun aReclaimedInstanceClosesWithoutStartingThePlayer() {
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_VIDEO))
        val player = controller.create(Bundle()).get()
        assertTrue(player.isFinishing)
    }

    @Test
    fun calorieRateFollowsSpeedWhileNoHeartRateArrives() {
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_VIDEO)).setup().get()
        CommonApp.instance.userInfoBean.userHealthDataDTO.weight = 65f
        val rate = CalorieCalculation(player)
        // Below 3 km/h a fixed 0.017 kcal per second.
        assertEquals(0.017, rate(DeviceTrainBO().apply { speed = 2f }), 1e-9)
        // No heart rate yet (no rate card): weight × (speed × 3.333 + 3.5) / 12000 per second.
        assertEquals(65.0 * (6 * 3.333 + 3.5) / 12000, rate(DeviceTrainBO().apply { speed = 6f; gradient = 3 }), 1e-9)
    }

    @Test
    fun trialCountdownTextReachesTheVipBar() {
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent(RouterPlayerNew.STATUS_VIDEO)).setup().get()
        val top = player.topAndReportFragment
        player.vbAddFragment(top, R.id.layoutContent)
        shadowOf(Looper.getMainLooper()).idle()
        player.infoFragment.isExperience = true
        // 125 s into the five-minute trial: 175 s are left.
        top.onPlayerProgressCurrent(125_000, 0)
        assertEquals("02'55\"试看", top.str2)
        setLoopText(top)
        assertEquals(top.str2, top.mDataBinding.tvStr2.text.toString())
        // Past the trial the countdown stops; the text keeps its last value.
        top.onPlayerProgressCurrent(300_000, 0)
        assertEquals("02'55\"试看", top.str2)
    }
}
