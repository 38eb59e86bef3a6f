package com.evvevik.player

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import com.didi.drouter.api.DRouter
import com.evvevik.common.dialog.CountdownLoadingDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.TreadmillBackgroundWindow
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.dialog.ReturnDialog
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateOverlayFragment
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSidePanelFragment
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment

class VideoPlayerActivity :
    VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener,
    BackgroundTrainingReminderOwner,
    VideoPlayerListener, SocketManagerListener, PlayerListener,
    RecordedCourseHeartRateHost {
    /**
     * Class.toString() includes the "class " prefix before the full name.
     */
    private val tag = VideoPlayerActivity::class.java.toString()
    /**
     * 60 * 5 = 300.
     */
    private val experienceTime = 60 * 5
    private var fragmentType = -1
    val courseId by lazy {
        // Both `!!` throw on first access if the intent has no extras or no "courseId" string.
        // Anything that reads this property, including eventMap, must run after the intent is set.
        intent.extras!!.getString("courseId")!!
    }
    private var EQUIPMENT_ID = ""
    private val service = DRouter.build(IOrderService::class.java).setAlias("DeviceService").service
    private val pendingPlayerListeners: MutableList<PlayerListener> = ArrayList()
    private var isFirstReport = true
    //课程设备类型
    var courseEquipmentType = "1"
    /**
     * This throws if the intent has no extras. A missing key gives false.
     */
    val isNewCourse: Boolean by lazy {
        intent.extras!!.getBoolean("isNoviceExperience", false)
    }
    /**
     * This is null when the intent has no extras, and false when extras exist but lack the key.
     * Callers see three states.
     */
    val isVideoChallenge: Boolean? by lazy {
        intent.extras?.getBoolean("status_challenge", false)
    }
    private val loadingDialog by lazy {
        CountdownLoadingDialog(
            mContext,
            "运动数据正在结算中(%1ss)",
            15,
            loadingDialogCallback()
        ).setCanceled(false)
    }
    private val returnDialog by lazy {
        // The avatar is read once, on first access. A null or non-live playDetails yields an empty
        // string, and later videoPlayInit updates do not change the dialog.
        val image = if (mViewModel.videoPlayInit.value?.playDetails !is LiveAndLiveRecordDetailsBean) ""
        else (mViewModel.videoPlayInit.value?.playDetails as LiveAndLiveRecordDetailsBean).coachPO.avatar
        ReturnDialog(mContext, image, playerEnum, isVideoChallenge).setClickListener(returnDialogClickListener())
    }

    /**
     * Adding hashCode keeps the tag distinct for each activity instance, so two instances do not
     * share one observer key.
     */
    private val recordedBackgroundObserverTag = "recorded_background_" + hashCode()
    private val recordedBackgroundWindow = TreadmillBackgroundWindow()

    /**
     * The observer joins the lifecycle only when this property is first read. Until then it
     * receives no lifecycle events.
     */
    private val rotationObserver by lazy { RotationObserver(this, Handler()) .also { lifecycle.addObserver(it) } }

    private val isHeartRateControlRecorded: Boolean by lazy {
        // Comparing with `== true` turns missing extras into false instead of throwing.
        intent.extras?.getBoolean("isHeartRateControl", false) == true
    }
    private val recordedHeartRateSessionViewModel: RecordedCourseHeartRateSessionViewModel by viewModels()
    val playerEnum by lazy {
        // A missing "status" key reads as 0, as does any value other than 1, 2 or 3, and all of
        // these fall to VIDEO. Missing extras throw instead.
        when (intent.extras!!.getInt("status")) {
            1 -> {
                TrainTypeEnum.LIVE
            }
            2 -> {
                TrainTypeEnum.LIVE_RECORD
            }
            3 -> {
                TrainTypeEnum.MUSIC
            }
            else -> {
                TrainTypeEnum.VIDEO
            }
        }
    }
    private val deviceDialog by lazy {
        HintDialog(mContext).setContent("设备信息初始化失败")
            .setButtonText("关闭", "重试")
            .setCanceled(false)
    }
    private val loadingErrorDialog by lazy {
        HintDialog(mContext).setCanceled(false)
            .setContent("加载失败")
            .setButtonText("退出重试").setClickListener(loadingErrorClickListener())
    }
    private val eventMap by lazy {
        hashMapOf<String, String>(
            "course_id" to courseId
        )
    }
    private val infoFragment by lazy {
        val bundle = Bundle()
        // The flag is copied only when it is non-null, so the fragment cannot tell "no extras"
        // from "key never set".
        isVideoChallenge?.let {
            bundle.putBoolean("status_challenge", it)
        }
        vbGetFragment("VideoPlayerInfoFragment",VideoPlayerInfoFragment::class.java, bundle) as VideoPlayerInfoFragment
    }
    private val errorFragment by lazy {
        vbGetFragment("VideoPlayerLiveDisconnectFragment",VideoPlayerLiveDisconnectFragment::class.java) as VideoPlayerLiveDisconnectFragment
    }
    private val vipFragment by lazy {
        vbGetFragment("VideoPlayerVipFragment",VideoPlayerVipFragment::class.java) as VideoPlayerVipFragment
    }
    private val topAndReportFragment by lazy {
        vbGetFragment(  "VideoPlayerTopAndAddReportFragment",VideoPlayerTopAndAddReportFragment::class.java) as VideoPlayerTopAndAddReportFragment
    }
    private val toolsFragment by lazy {
        vbGetFragment("VideoPlayerToolsFragment",VideoPlayerToolsFragment::class.java) as VideoPlayerToolsFragment
    }
    private val barFragment by lazy {
        vbGetFragment("VideoPlayerBarFragment",VideoPlayerBarFragment::class.java) as VideoPlayerBarFragment
    }
    private val rankingFragment by lazy {
        vbGetFragment(   "VideoPlayerRankingFragment",VideoPlayerRankingFragment::class.java) as VideoPlayerRankingFragment
    }
    private val challengeRankFragment by lazy {
       vbGetFragment("VideoChallengeRankFragment", VideoChallengeRankFragment::class.java) as VideoChallengeRankFragment
    }
    private val barrageFragment by lazy {
        vbGetFragment("VideoPlayerBarrageFragment",VideoPlayerBarrageFragment::class.java) as VideoPlayerBarrageFragment
    }
    private val rateFragment by lazy {
        vbGetFragment("VideoPlayerRateFragment",VideoPlayerRateFragment::class.java) as VideoPlayerRateFragment
    }
    private val recordedHeartRateOverlayFragment by lazy {
        vbGetFragment(
            "RecordedHeartRateOverlay",
            RecordedCourseHeartRateOverlayFragment::class.java
        ) as RecordedCourseHeartRateOverlayFragment
    }
    private val recordedHeartRateSidePanelFragment by lazy {
        vbGetFragment(
            "RecordedHrSidePanel",
            RecordedCourseHeartRateSidePanelFragment::class.java
        ) as RecordedCourseHeartRateSidePanelFragment
    }
    private val mallFragment by lazy {
        vbGetFragment("VideoMallFragment", VideoMallFragment::class.java) as VideoMallFragment
    }

    private val recordedAlgorithmSamples = HeartControlSampleTracker()

}
