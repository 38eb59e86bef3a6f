package com.evvevik.player

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evvevik.common.CommonApp
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.dialog.ExitFeedbackDialog
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbLoad
import com.v.log.util.logSave
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.View

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener, SocketManagerListener,
    PlayerListener, RecordedCourseHeartRateHost {

    companion object {
        var backgroundReminderAudioUrl: String? = null
    }

    private val service = ARouter.getInstance().navigation(IOrderService::class.java)

    //封面图地址
    private lateinit var cover: String

    //上次点击的时间，用于判断双击
    private var clickTime = 0L

    private var isClosingRecoveredInstance = false

    var deviceDispose: DeviceDispose? = null
        private set

    //加载超时倒计时
    private var loadJob: Job? = null

    private var socketManager: SocketManager? = null

    override fun createObserver() {
        // A recovered instance that is closing registers no observers, so no fragment, socket or
        // dialog is set up for it.
        if (isClosingRecoveredInstance) return
        //视频详情和设置
        mViewModel.videoPlayInit.observe(this) {
            // EQUIPMENT_ID is stored first because the device list request and the show-config
            // request below both read it.
            this.EQUIPMENT_ID = it.playDetails.EQUIPMENT_ID
            CommonApp.mCommonViewModel.getDeviceList(equipmentId = EQUIPMENT_ID) { deviceDetail ->
                mViewModel.deviceDetailBean.value = deviceDetail
            }
            if (it.playDetails is LiveAndLiveRecordDetailsBean) {
                courseEquipmentType = (it.playDetails as LiveAndLiveRecordDetailsBean).equipmentType
            }
            setChangeFragment()
            installRecordedSmartControlSeekHookIfNeeded()
            mViewModel.getCourseShowConfig("", EQUIPMENT_ID)
        }
        mViewModel.exitFeedbackBean.observe(this) { beanList ->
            val videoPlayInit = mViewModel.videoPlayInit.value
            // The coach avatar is blank unless the details are live or live-record details.
            val coachAvatar =
                if (videoPlayInit?.playDetails is LiveAndLiveRecordDetailsBean) {
                    mViewModel.videoPlayInit.value?.playDetails.run {
                        (this as LiveAndLiveRecordDetailsBean).coachPO.avatar
                    }
                } else {
                    ""
                }
            // The ranking panel is closed before the feedback dialog opens, and closing the dialog
            // finishes the activity.
            finishRankingPanel()
            JSON.toJSONString(beanList).logSave()
            ExitFeedbackDialog(
                mContext,
                beanList,
                coachAvatar
            ).setClickListener {
                finish()
            }.show()
        }
        mViewModel.deviceDetailBean.observe(this) { deviceDetailBean ->
            if (deviceDetailBean != null) {
                // Course calories are fed to deviceDispose only for equipment "2" in a recorded
                // live course with heart-rate control.
                if (EQUIPMENT_ID == "2" && playerEnum == TrainTypeEnum.LIVE_RECORD && isHeartRateControlRecordedPlayback) {
                    DeviceDataReport.configureTreadmillCourseCalories { calories ->
                        deviceDispose?.setCourseCalories(calories)
                    }
                }
                if (playerEnum == TrainTypeEnum.MUSIC) {
                    // Music mode connects the socket once per activity; later device updates only
                    // refresh deviceDispose.
                    if (socketManager == null) {
                        lifecycleScope.launch {
                            socketManager = SocketManager(this@VideoPlayerActivity).apply {
                                connect(deviceDetailBean)
                            }
                        }
                    }
                }
                deviceDispose?.isSlope(deviceDetailBean.showSlope == 1)
                deviceDispose?.setDeviceDetailBean(deviceDetailBean)
                RateWarningManager.instance.deviceIsElectromagnetic(deviceDetailBean.isElectromagneticControl != 0)
                if (isHeartRateControlRecordedPlayback && deviceDetailBean.equipmentInfoId.isNotBlank()) {
                    mViewModel.fetchHeartDeviceUserRelForRecorded(deviceDetailBean.equipmentInfoId)
                }
            }
            // Smart-control availability is refreshed even when the device detail is null.
            if (isHeartRateControlRecordedPlayback) {
                refreshRecordedSmartControlAvailability()
            }
        }
        mViewModel.heartDeviceUserRelDetail.observe(this) {
            if (isHeartRateControlRecordedPlayback) {
                refreshRecordedSmartControlAvailability()
            }
        }
        mViewModel.mode.observe(this) {
            // Mode 0 shows the barrage; any other value hides it.
            if (it == 0) {
                showBarrageView(false)
            } else {
                hideBarrageView(false)
            }
        }
        mViewModel.heartWarningBean.observe(this) {
            RateWarningManager.instance.setHeartRateWarningBean(it)
        }
        mViewModel.mallBean.observe(this) { bean ->
            if (bean.isNotEmpty()) {
                vbAddFragment(
                    mallFragment,
                    mDataBinding.layoutContent.id,
                    bundleOf("bean" to bean)
                )
            }
        }
    }

    override fun initData() {
        // The same guard skips player creation and the data request while the recovered instance
        // is closing.
        if (isClosingRecoveredInstance) return
        mDataBinding.let {
            it.v = this
            it.layoutContent.setOnClickListener(this)
        }
        rotationObserver.create()
        // Both the extras and "cover" must be present, or this line throws.
        cover = intent.extras!!.getString("cover")!!
        mDataBinding.let {
            it.ivCover
        }.vbLoad(cover)
        //加载超时后弹出错误提示
        loadJob = vbCountDownCoroutines(
            3,
            5000,
            syncComplete = {
                loadingErrorDialog.show()
            },
            scope = lifecycleScope
        )
        // The player follows the activity lifecycle and gets this listener before create runs.
        mDataBinding.videoPlayer.let {
            lifecycle.addObserver(it)
            it.addAliPlayerListener(this)
            it.create(playerEnum)
        }
        // Pending listeners are attached only after the player exists.
        flushPendingPlayerListeners()
        mViewModel.getData(playerEnum, courseId)
        service.register(this)
        eventMap.tagExposureData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.layoutContent.id -> {
                if (shouldBlockLayoutSwitchForSmartControlMenu()) {
                    return
                }
                if (playerEnum == TrainTypeEnum.VIDEO || playerEnum == TrainTypeEnum.LIVE_RECORD) {
                    // A second tap within 300 ms of the last recorded tap counts as a double tap
                    // and goes to the player instead of switching layout. clickTime is set only on
                    // single taps, so taps 0, 200 and 280 ms give one switch and then two player
                    // calls.
                    if (System.currentTimeMillis() - clickTime < 300) {
                        mDataBinding.videoPlayer.playerDispose()
                    } else {
                        clickTime = System.currentTimeMillis()
                        setChangeFragment()
                    }
                } else {
                    setChangeFragment()
                }
            }

            mDataBinding.ivBack.id -> {
                onBackPressed()
            }
        }
    }

}
