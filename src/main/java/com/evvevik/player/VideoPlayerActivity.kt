package com.evvevik.player

import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.TreadmillBackgroundWindow
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import kotlinx.coroutines.Job

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener, SocketManagerListener,
    PlayerListener, RecordedCourseHeartRateHost {

    /**
     * 免费体验（非完整课程内容的展示）
     */
    private val experienceTime = 0
    /**
     * 是否是vip课程
     */
    private var isShowVip = false

    /**
     * fragments 类型
     */
    private var fragmentType = 0

    /**
     * 封面
     */
    private var cover:String? = null

    /**
     * 处理补偿逻辑的错误
     */
    var isDataCompensationError = false

    /** 录播进入推流房间的数据采集 */
    private var dataCompensationMap: Map<String, Any>? = null

    /** socket链接 */
    lateinit var socketManager: SocketManager

    lateinit var videoPlayerFoodFragment: Fragment

    /**
     * Lazy because the intent can only be read once the activity is attached. A missing extra
     * becomes an empty id, not null.
     */
    private val courseId by lazy { intent.getStringExtra(IntentDataKeys.KEY_COURSE_ID) ?: "" }
    /**
     * Resolved when the object is constructed, before onCreate. The property is non-null, so a
     * null result fails construction.
     */
    private val service: IOrderService = ARouter.getInstance().navigation(IOrderService::class.java)
    private val tag = ""
    private var clickTime = 0L
    private lateinit var EQUIPMENT_ID: String
    private var currentSecond: Long = 0L
    private var duration: Long = 0L
    private var isPlayComplete = false
    private val pendingPlayerListeners = mutableListOf<PlayerListener>()
    private var loadJob: Job? = null

    /** 是否已首次上报 */
    private var isFirstReport = false

    // 课程设备类型
    private var courseEquipmentType: String?= null

    /**
     * Read lazily from the intent. A missing extra means false.
     */
    private val isNewCourse: Boolean by lazy {
        intent.getBooleanExtra(IntentDataKeys.KEY_IS_NEW_COURSE, false)
    }
    private val isVideoChallenge: Boolean by lazy {
        intent.getBooleanExtra(IntentDataKeys.KEY_IS_VIDEO_CHALLENGE, false)
    }

    private val loadingDialog by lazy { LoadingDialog(this@VideoPlayerActivity) }
    private val returnDialog by lazy { ReturnDialog(this, this) }
    private val rotationObserver by lazy { AutoRotationObserver(this) }
    private val recordedHeartRateSessionViewModel by lazy { HeartRateSessionViewModel(this) }
    /**
     * Read once on first access and then kept. Later changes in the view model are not seen here.
     */
    private val isHeartRateControlRecorded: Boolean by lazy {
        recordedHeartRateSessionViewModel.isHeartRateEnabled
    }
    private val recordedBackgroundWindow = TreadmillBackgroundWindow()
    /**
     * Contains this instance's hash code, so two open players do not normally register under the
     * same observer tag.
     */
    private val recordedBackgroundObserverTag = "VideoPlayerRecordedHr:${hashCode()}"
    private var recordedBackgroundReminderPlayer: MediaPlayer? = null
    private var recordedBackgroundReminderJob: Job? = null
    private var recordedPausedForBackground = false
    private var recordedMiniHeartTopChromeLatched = false
    private var lastRecordedZeroTargetLink: CoursePlanBean.CourseCataloguePOS.CourseLink? = null
    private var heartRatePidSafetyStopped = false
    private var isClosingRecoveredInstance = false

    private var videoMutedByUserSetting = false
    private var isVideoMutedForProtectionVoice = false
    private lateinit var deviceDispose: DeviceDispose

    private val playerEnum by lazy { PlayerEnum() }
    private val deviceDialog by lazy { DeviceDialog() }
    private val loadingErrorDialog by lazy { DeviceLoadingErrorDialog() }
    /**
     * Each key can hold several callbacks, kept in the order they were added.
     */
    private val eventMap by lazy { hashMapOf<String, MutableList<PlayerEventCallback>>() }

    private val infoFragment by lazy { VideoPlayerInfoFragment() }
    private val errorFragment by lazy { VideoPlayerErrorFragment(this) }
    private val vipFragment by lazy { VideoPlayerVIPFragment(this) }
    private val topAndReportFragment by lazy { VideoPlayerTopAndReportFragment(this) }
    /**
     * The heart-rate flag is copied only when the fragment is first created.
     */
    private val toolsFragment by lazy {
        VideoPlayerToolsFragment().apply {
            enableHeartRate = recordedHeartRateSessionViewModel.isHeartRateEnabled
        }
    }
    private val barFragment by lazy { VideoPlayerBarFragment() }
    private val rankingFragment by lazy { VideoPlayerRankingFragment() }
    private val challengeRankFragment by lazy { RankListFragment() }
    private val barrageFragment by lazy { BarrageFragment() }
    private val rateFragment by lazy { VideoPlayerRateFragment(this) }
    private val recordedHeartRateOverlayFragment by lazy { VideoPlayerRecordedHeartRateOverlayFragment() }
    private val recordedHeartRateSidePanelFragment by lazy { RecordedCourseHeartRateSidePanelFragment() }
    private val mallFragment by lazy { VideoPlayerMallFragment() }
    /**
     * Unlike the lazy fields, this reads the preference when the object is constructed. A change
     * made while the activity is alive is not picked up.
     */
    private val recordedAlgorithmSamples =
        HeartControlSampleTracker(MemberPrefsUtils.isHeartControlEnabled())

    companion object {
        private const val DEFAULT_RECORDED_HR_MAX = 188
        // Shared by every instance and kept for the whole process, not reset per activity.
        var backgroundReminderAudioUrl: String? = null

        // Runs once when the class is first initialized, before any instance exists. If the native
        // library is missing, that initialization throws and the activity cannot be created.
        init {
            System.loadLibrary("RtsSDK")
        }
    }


}
