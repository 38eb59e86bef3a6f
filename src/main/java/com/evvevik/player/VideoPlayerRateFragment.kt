/*
 * Hosts the heart-rate protection child fragment inside the video player and connects it to the
 * player activity, the view model and the RateWarningManager singleton. initData sets up the child
 * fragment. Once the child's rate view is ready, it registers connection and displayed-rate
 * listeners that refresh the activity's recorded-playback heart-rate chrome and may show a coach
 * guide dialog. createObserver feeds device detail and training data from the view model into the
 * same path. Other player code reads heart rate and kcal through the resolve methods, which prefer
 * the view's values and fall back to the view model. onDestroyView removes the manager
 * registrations so a recreated view can register again.
 */
package com.evvevik.player

import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.view.HeartRateProtectionFragment
import com.evvevik.player.databinding.PFragmentVideoPlayerRateBinding
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuideDialog
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuidePolicy
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuideStorage
import com.evvevik.player.utils.toHeartRateProtectionScene
import com.evvevik.player.viewmodel.VideoPlayViewModel

/**
 * 播放页面体征监护，负责处理体征监护逻辑
 */
class VideoPlayerRateFragment: VideoPlayerFragment<PFragmentVideoPlayerRateBinding, VideoPlayViewModel>() {
    /**
     * This is a hard cast, so it throws if the child fragment is absent or of another type; call
     * it only after the layout holding it is inflated.
     */
    private fun getHeartRateProtectionFragment(): HeartRateProtectionFragment {
        return childFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as HeartRateProtectionFragment
    }

    /**
     * Set by the rate view's connection listener in initData and combined with
     * HeartDeviceManager's state in isRecordedIndependentHeartRateConnected.
     */
    private var independentHeartRateConnected = false

    /**
     * Refreshed on each deviceDetailBean emission and passed to the coach guide policy.
     */
    private var sportDeviceSupportsAiHeartRateCoach: Boolean = false
    /**
     * Kept so that only one guide dialog shows at a time; it is cleared on dismiss and in
     * onDestroyView.
     */
    private var coachGuideDialog: RecordedCourseHeartRateCoachGuideDialog? = null

    /**
     * Remembered so that initData can apply a value set before the view existed.
     */
    private var recordedHeartCardVisible = true

    /** 设置心率卡片是否显示，视图已创建时立即生效 */
    fun setRecordedHeartCardVisible(visible: Boolean) {
        recordedHeartCardVisible = visible
        // Before the view exists only the flag is stored, and initData applies it later.
        if (view != null) {
            getHeartRateProtectionFragment().setDeviceRateCardVisible(visible)
        }
    }

    /** 是否已连接可用于智能心率模式的心率设备（传感器/手表等） */
    fun isRecordedIndependentHeartRateConnected(): Boolean =
        independentHeartRateConnected || HeartDeviceManager.isHeartRateDeviceConnected()

    /** 智能心率模式展示用的心率，视图未就绪时返回 null */
    fun resolveDisplayedHeartRate(fallback: Int): Int? {
        // Uses a safe cast instead of getHeartRateProtectionFragment, so a missing child gives
        // null rather than throwing.
        if (!isAdded) return null
        val protection = childFragmentManager.findFragmentById(R.id.heartRateProtectionFragment) as? HeartRateProtectionFragment
        return protection?.getDeviceRateViewOrNull()?.resolveDisplayedHeartRate(fallback)
    }

    /**
     * 回看页当前显示心率：优先取心率视图的数值，无效时退回设备推送的心率。
     */
    fun resolveRecordedPlaybackHeartRate(): Int {
        // Each source is read inside try because heartRateView throws while the rate view is not
        // ready, and a failure counts as 0. The view's value wins when it is positive: a view
        // value of 0 with a pushed rate of 112 gives 112, while a view value of 95 gives 95.
        if (!isAdded) return 0
        val viaVm =
            try {
                mViewModel.deviceTrainBean.value?.deviceRate ?: 0
            } catch (_: Throwable) {
                0
            }
        val viaFragment =
            try {
                heartRateView.heartRate
            } catch (_: Throwable) {
                0
            }
        return if (viaFragment > 0) viaFragment else viaVm
    }

    /**
     * Applies the same fallback rule as resolveRecordedPlaybackHeartRate to calories: a view value
     * of 0f yields the view model's rateKcal, or 0f when that is null.
     */
    fun resolveRecordedPlaybackRateKcal(): Float {
        if (!isAdded) return 0f
        val viaVm =
            try {
                mViewModel.deviceTrainBean.value?.rateKcal ?: 0f
            } catch (_: Throwable) {
                0f
            }
        val viaFragment =
            try {
                heartRateView.rateKcal
            } catch (_: Throwable) {
                0f
            }
        return if (viaFragment > 0f) viaFragment else viaVm
    }

    /** 回看模式下刷新心率覆盖层。 */
    private fun notifyRecordedHeartRateOverlayRefresh() {
        // Acts only when the host is a VideoPlayerActivity in heart-rate control recorded
        // playback; otherwise it does nothing.
        val act = mContext as? VideoPlayerActivity ?: return
        if (!act.isHeartRateControlRecordedPlayback()) return
        act.refreshRecordedHeartRateOverlayUi()
    }

    /**
     * Called from the displayed-rate listener and from the training data observer, so it runs on
     * every rate update and relies on the policy and storage to limit how often the guide appears.
     */
    private fun maybeShowRecordedHeartRateCoachGuide(displayedHeartRate: Int) {
        val act = mContext as? VideoPlayerActivity ?: return
        if (!act.isHeartRateControlRecordedPlayback()) return
        if (!RecordedCourseHeartRateCoachGuidePolicy.shouldShow(
                displayedHeartRate,
                sportDeviceSupportsAiHeartRateCoach,
                resolveUserAgeForHeartRateMode(),
            )
        ) {
            return
        }
        // The guide is marked as shown before the duplicate check, so the mark is recorded even
        // when a dialog is already on screen.
        RecordedCourseHeartRateCoachGuideStorage.markShown()
        if (coachGuideDialog?.isShowing == true) return
        coachGuideDialog = RecordedCourseHeartRateCoachGuideDialog(requireContext()).apply {
            // Dropping the reference on dismiss lets a later update create a new dialog.
            setOnDismissListener { coachGuideDialog = null }
            show()
        }
    }

    /**
     * A null detail, such as before device details load, counts as no support.
     */
    private fun sportDeviceSupportsAiHeartRateCoach(detail: DeviceDetailBean?): Boolean {
        detail ?: return false
        return HeartRateControlGate.allowsHeartRateControl(detail.isHeartRateControl)
    }

    /**
     * Non-positive ages are reported as 0: an age of -1 or 0 gives 0, and an age of 35 gives 35.
     */
    private fun resolveUserAgeForHeartRateMode(): Int {
        val age = CommonApp.getInstance().getUserInfoBean().userBasicDataDTO.age
        return age.takeIf { it > 0 } ?: 0
    }

    /** The heart-rate view; throws while the protection fragment's view is not ready. */
    val heartRateView: com.evvevik.common.view.DeviceRateView
        get() = checkNotNull(getHeartRateProtectionFragment().getDeviceRateViewOrNull()) { "heart-rate view not ready" }
        ?: error("HeartRateProtectionFragment 内部 DeviceRateView 尚未初始化")

    /**
     * Ducks the activity's background music while a protection voice prompt plays and restores it
     * when the prompt ends; onDestroyView unregisters it.
     */
    private val protectionVoiceCallback =
        object : RateWarningManager.ProtectionVoiceCallback {
            override fun onProtectionVoiceStart() {
                (mContext as? VideoPlayerActivity)?.duckBackgroundMusicForProtectionVoice(true)
            }

            override fun onProtectionVoiceEnd() {
                (mContext as? VideoPlayerActivity)?.duckBackgroundMusicForProtectionVoice(false)
            }
        }

    /**
     * 根据播放类型解析心率监护场景，无法解析时返回 null。
     */
    private fun resolveProtectionScene(): HeartRateProtectionScene? {
        // Returns null when the host is not a VideoPlayerActivity or has no playerEnum, and in
        // that case initData leaves the scene unset.
        val act = mContext as? VideoPlayerActivity ?: return null
        return act.playerEnum?.toHeartRateProtectionScene()
    }

    /**
     * Works on the child fragment; the rate view listeners are attached only once the child's rate
     * view exists, through doOnDeviceRateViewReady.
     */
    override fun initData() {
        getHeartRateProtectionFragment().apply {
            setDeviceRateCardVisible(recordedHeartCardVisible)
            RateWarningManager.getInstance().setProtectionVoiceCallback(protectionVoiceCallback)
            resolveProtectionScene()?.let { setProtectionScene(it) }
            setLegacyHostOffset(topDp = 32f)
            doOnDeviceRateViewReady { rateView ->
                rateView.setHeartDialogDarkSkin()
                // The cast to VideoPlayerActivity is a hard cast, so a different host throws when
                // the rate view becomes ready.
                RateWarningManager.getInstance().setRateView(
                    rateView,
                    false,
                    mContext,
                    (mContext as VideoPlayerActivity).EQUIPMENT_ID,
                )
                // The flag is updated before the playback check, so
                // isRecordedIndependentHeartRateConnected stays current outside recorded playback
                // too.
                rateView.setHeartConnectionListener { connected ->
                    independentHeartRateConnected = connected
                    val act = (mContext as? VideoPlayerActivity) ?: return@setHeartConnectionListener
                    if (!act.isHeartRateControlRecordedPlayback()) return@setHeartConnectionListener
                    act.refreshRecordedHeartRateTopChrome()
                    this@VideoPlayerRateFragment.notifyRecordedHeartRateOverlayRefresh()
                }
                // Each displayed rate can trigger the coach guide and also refreshes the top
                // chrome and the overlay.
                rateView.setDisplayHeartRateListener { rate ->
                    this@VideoPlayerRateFragment.maybeShowRecordedHeartRateCoachGuide(rate)
                    (mContext as? VideoPlayerActivity)?.refreshRecordedHeartRateTopChrome()
                    this@VideoPlayerRateFragment.notifyRecordedHeartRateOverlayRefresh()
                }
            }
        }
        /** 添加监听 */
        RateWarningManager.getInstance().addRateWarningListener(object : RateWarningListener{
            // The warning dialog is allowed only while the listener reports a connected device.
            override fun onDialogShow(): Boolean {
                return videoPlayerListener.getDeviceIsConnected()
            }

            // Affirm and cancel run the same chain (popup, then adjust, then reload the warning
            // setting) and differ only in passing 1 or 0 as the first adjustHeartRateWarning
            // argument.
            override fun onDialogAffirm() {
                mViewModel.heartRateWarningPopup({
                    mViewModel.adjustHeartRateWarning(1, 0, {
                        mViewModel.getHeartRateWarning()
                    }, {})
                }, {})
            }

            override fun onDialogCancel() {
                mViewModel.heartRateWarningPopup({
                    mViewModel.adjustHeartRateWarning(0, 0, {
                        mViewModel.getHeartRateWarning()
                    }, {})
                }, {})
            }

            // Device control runs only when a device is connected and the activity has a non-null
            // deviceDispose.
            override fun isToastControl() {
                if(!videoPlayerListener.getDeviceIsConnected()){
                    return
                }
                (mContext as VideoPlayerActivity).deviceDispose?.let { deviceDispose ->
                    videoPlayerListener.getDeviceIsConnected().let {
                        if(it){
                            // When device details are null, the electromagnetic flag compares null
                            // with 0 and evaluates to true. minSpeed falls back to 1f when it is
                            // null or not positive, so 0 gives 1f and 3 gives 3f.
                            RateWarningManager.getInstance().rateWarningDeviceControl(
                                (mContext as VideoPlayerActivity).EQUIPMENT_ID,
                                mViewModel.deviceDetailBean.value?.isElectromagneticControl != 0,
                                deviceDispose.sportsBean,
                                deviceDispose.deviceDisposeFunction,
                                mViewModel.deviceDetailBean.value?.minSpeed?.let { if (it > 0) it.toFloat() else 1f } ?: 1f
                            )
                        }
                    }
                }
            }
        })
    }

    override fun createObserver() {
        // Keeps the coach support flag in step with the latest device details.
        mViewModel.deviceDetailBean.observe(this) { detail ->
            sportDeviceSupportsAiHeartRateCoach = sportDeviceSupportsAiHeartRateCoach(detail)
        }
        //心率监测
        mViewModel.deviceTrainBean.observe(this) { bean ->
            mViewModel.deviceDetailBean.value?.deviceName?.let { name ->
                getHeartRateProtectionFragment().showDeviceRate(bean.deviceRate, bean.mac, name)
                // The guide and overlay updates run only when the device name is known. The rate
                // passed here comes from resolveRecordedPlaybackHeartRate, which prefers the
                // view's value over bean.deviceRate.
                maybeShowRecordedHeartRateCoachGuide(resolveRecordedPlaybackHeartRate())
                notifyRecordedHeartRateOverlayRefresh()
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed here so that the dialog does not outlive the view it was shown for.
        coachGuideDialog?.dismiss()
        coachGuideDialog = null
        (mContext as? VideoPlayerActivity)?.duckBackgroundMusicForProtectionVoice(false)
        // Together with the unducking call above, this prevents the manager from calling back into
        // a destroyed view.
        RateWarningManager.getInstance().removeProtectionVoiceCallback(protectionVoiceCallback)
        // initData registers the listener again when the view is created anew.
        RateWarningManager.getInstance().removeRateWarningListener()
        super.onDestroyView()
    }
}
