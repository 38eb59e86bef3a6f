/*
 * Runs the player's tool overlay. It fills the title, resolution label, device icon and progress
 * bar from the view model's play data and from player callbacks, and turns taps into player
 * commands, mode or AI toggles, dialogs and tracking events. A resolution choice goes from
 * setPlayerData through the lazily built dialog into checkGradient, which hands a URL to the
 * player view. A three-second countdown, guarded by a shared job and generation counter, asks the
 * activity to return to info. In heart-rate recorded playback a smart-control switch replaces the
 * AI icon, and the mode toggle locks while the heart-rate chart has focus.
 */
package com.evvevik.player

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.RefreshUserBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.MusicDetailsBean
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.bean.VideoPlayerErrorBean
import com.evvevik.player.bean.VideoPlayerGradientBean
import com.evvevik.player.databinding.PFragmentVideoPlayerToolsBinding
import com.evvevik.player.dialog.ResolutionDialog
import com.evvevik.player.dialog.VideoSettingMoreDialog
import com.evvevik.player.dialog.VideoVipOpenDialog
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.formattedTime
import com.evvevik.player.utils.playLongToast
import com.evvevik.player.utils.playToast
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.player.views.PlayerAutoGuide
import com.evvevik.player.views.PlayerModeGuide
import com.evvevik.player.views.PlayerMoreGuide
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import com.v.log.util.log
import com.v.log.util.logSave
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * Player events reach this class as overrides of VideoPlayerFragment callbacks (progress, buffer,
 * start, pause, complete). initData sets the fragment as binding variable v, so the layout can
 * route taps to onClick.
 */
class VideoPlayerToolsFragment :
    VideoPlayerFragment<PFragmentVideoPlayerToolsBinding, VideoPlayViewModel>(), View.OnClickListener {

    /**
     * It is read in initData to show or hide tvMode, and again in showGuide as a condition for the
     * mode guide, so it must be set before initData to affect the first layout.
     */
    var isShowMode = false
    /**
     * Mute flag handed to the more dialog and passed on to setPlayerMute. True means muted,
     * judging by the toast shown when it is false.
     */
    private var isVideoOpen = false
    /**
     * It is scoped to the activity, so the activity and this fragment share one selected mode, one
     * primary focus and one switch-visibility flag.
     */
    private val recordedSessionViewModel: RecordedCourseHeartRateSessionViewModel by activityViewModels()

    /**
     * 热心率记录回放且主视觉为心率曲线时：沉浸/氛围入口需禁用。
     */
    private var atmosphereModeInteractionEnabled = true

    // 当前是否显示弹幕
    private var isShowDanMu = true

    //是否有自动返回倒计时任务  有就取消
    private var hideJob: Job? = null

    // Bumps when countdown start/cancel; stale callbacks must not run a 3s auto-return.
    private var autoReturnGeneration = 0
    /**
     * Set when a switch starts. While it is non-empty, the next onPlayerStart shows a success
     * toast and then clears it.
     */
    internal var currentResolution: String = ""//当前正在切换的清晰度

    /**
     * Built on first use, so mContext must already be set. The listener gets the chosen item and a
     * flag find. Member status 1 or find == 1 switches the resolution directly; anything else
     * opens the VIP dialog instead.
     */
    private val resolutionDialog by lazy {
        ResolutionDialog(mContext).setClickListener { it, find ->
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember()==1 || find ==1) {//是vip用户
                logSave("是vip用户")
                // Choosing the resolution already on the label does nothing: no toast, no reload
                // and no tracking event.
                if ( mDataBinding.tvResolution.text.toString()!=it.definitionTitle){
                    currentResolution = it.definitionTitle
                    "正在为您切换「$currentResolution」请稍后...".playLongToast(true)
                    // Passes isAutoPlay = true so the new URL starts playing. The initial load in
                    // setPlayerData uses the default false.
                    checkGradient(it, true)
                    // 点击清晰度埋点
                    tagClick(
                        event = "btn_play_definition_cut",
                        params = hashMapOf(
                            "course_id" to (mContext as VideoPlayerActivity).courseId,
                            "control_result" to it.definition
                        )
                    )
                }
            } else {//非vip用户
                logSave("非vip用户")
                // Receives the cheapest price that initData requested. This may be null if that
                // request was skipped or has not returned yet.
                VideoVipOpenDialog(mContext, it,mViewModel.cheapestData.value)
                    .setClickListener { dialog, find ->
                        if (find == 1) {
                            // Debug log of the chosen item's definition.
                            log(it.definition.toString(), "20240321")
                            // 超清去开通VIP埋点
                            tagClick(
                                event = "btn_definition_cut_vip_open",
                                page = "page_play",
                                params = hashMapOf(
                                    "course_id" to (mContext as VideoPlayerActivity).courseId,
                                    "control_result" to getDefinition(it.definitionTitle)
                                )
                            )
                            // On RESULT_OK the activity's experience flag is cleared. The
                            // resolution that prompted the dialog is not applied here.
                            RouterConstant.RouterVIPActivity().go(mContext) { code, _ ->
                                if (code == Activity.RESULT_OK) (activity as VideoPlayerActivity).setIsExperience(false)
                            }
                        }
                    }.show()
            }
        }
    }

    // 埋点专用映射 清晰度
    internal fun getDefinition(definition: String?): String {
        // Maps the Chinese display titles to tracking values. Any other title, including null,
        // gives an empty string.
        return when (definition) {
            "原画" -> "original"
            "标清" -> "standard"
            "流畅" -> "fluency"
            "超清" -> "super"
            "高清" -> "high"
            else -> ""
        }
    }

    /**
     * Must run after the binding exists. It wires the binding, applies the new-course hiding
     * rules, may fetch the VIP price, and sets up the smart-control switch.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvMode.visibility = if (isShowMode) View.VISIBLE else View.GONE
        // For new courses this hides the mode, resolution, AI and more entries. showGuide also
        // returns early in that case.
        if ((mContext as VideoPlayerActivity).isNewCourse) {
            mDataBinding.tvMode.vbGone()
            mDataBinding.tvResolution.vbGone()
            mDataBinding.ivAutoControl.vbGone()
            mDataBinding.ivMore.vbGone()
        }
        //找到最便宜的价格
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 0 &&CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType!=30)
            // The price is fetched only for non-members whose vipType is not 30. Only the VIP
            // dialog uses it.
            mViewModel.getVipPrice()

        setupRecordedSmartControlSwitch()
    }

    /** 记录回放智能切换菜单是否展开 */
    fun isRecordedSmartControlMenuShowing(): Boolean {
        // Returning false before attach lets the countdown and the primaryFocus observer treat the
        // menu as closed.
        if (!isAdded) return false
        return mDataBinding.recordedSmartControlSwitch.isMenuShowing
    }

    fun refreshRecordedSmartControlSwitch() {
        // Guards against calls from the activity while the fragment is detached, because setup
        // touches the binding.
        if (!isAdded) {
            return
        }
        setupRecordedSmartControlSwitch()
    }

    private fun setupRecordedSmartControlSwitch() {
        // The switch shows only when the activity reports recorded heart-rate playback and
        // showSmartControlSwitch is true. Otherwise it stays hidden and ivAutoControl is left
        // untouched.
        val host = mContext as VideoPlayerActivity
        val isRecordedHr =
            host.isHeartRateControlRecordedPlayback() &&
                recordedSessionViewModel.showSmartControlSwitch.value == true
        if (!isRecordedHr) {
            mDataBinding.recordedSmartControlSwitch.setVisibility(View.GONE)
            return
        }
        mDataBinding.recordedSmartControlSwitch.setVisibility(View.VISIBLE)
        // The switch takes the AI icon's place. The isAutoControl observer also keeps the icon
        // hidden in this playback mode.
        mDataBinding.ivAutoControl.setVisibility(View.GONE)
        // The activity must also implement RecordedCourseHeartRateHost, or this cast throws.
        val activity = mContext as RecordedCourseHeartRateHost
        // If no mode is selected yet, the switch falls back to AI_HEART. The onVisibilityChanged
        // callback pauses the auto-return while the menu is open and restarts it once the menu
        // closes.
        mDataBinding.recordedSmartControlSwitch.bind(
            modes = recordedSessionViewModel.availableControlModes,
            selected = recordedSessionViewModel.selectedMode.value
                ?: RecordedSmartControlUserMode.AI_HEART,
            onModeApplied = { mode ->
                activity.applyRecordedSmartControlUserMode(mode, fromUser = true)
            },
            onVisibilityChanged = { visible ->
                // 菜单可见时取消 3 秒自动回信息
                if (visible) {
                    cancelAutoSwitchToInfoCountdown()
                } else if (!isHidden && isAdded) {
                    // 收起后重启 3 秒计时
                    countdownThreeSecond()
                }
            }
        )
    }

    /** 取消工具栏的 3 秒自动回信息任务 */
    private fun cancelAutoSwitchToInfoCountdown() {
        // The increment invalidates any onFinish already queued, even one the job cancel cannot
        // stop in time.
        autoReturnGeneration++
        hideJob?.cancel()
        hideJob = null
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Re-checks the focus-based lock each time the fragment resumes.
        refreshAtmosphereModeItemAppearance()
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 0)
            // Posts a RefreshUserBean(true) event on every resume, but only for non-members.
            EventBus.getDefault().post(RefreshUserBean(true))

    }

    override fun createObserver() {
        // Re-runs the switch setup whenever the visibility flag changes.
        recordedSessionViewModel.showSmartControlSwitch.observe(this) {
            refreshRecordedSmartControlSwitch()
        }
        //数据初始化
        mViewModel.videoPlayInit.observe(this) {
            // Each details type fills the title differently. The course bottom bar appears for
            // videos and for LIVE_RECORD, and the music bottom bar for music.
            when (val playDetails = it.playDetails) {
                is LiveAndLiveRecordDetailsBean -> {
                    // For live types the device icon is requested only when isSupportConnection is
                    // nonzero.
                    if (playDetails.isSupportConnection==0) mDataBinding.ivDevice.gone()
                    else mViewModel.getDeviceIcon(playDetails.getEQUIPMENT_ID())
                    mDataBinding.tvTitle.text = playDetails.name
                    mDataBinding.tvResolution.visibility = if ((mContext as VideoPlayerActivity).isNewCourse) View.GONE else View.VISIBLE
                    if ((context as VideoPlayerActivity).playerEnum == TrainTypeEnum.LIVE_RECORD) {//直播回看
                        mDataBinding.clCourseBottom.visibility = View.VISIBLE
                    }
                }

                is VideoDetailsBean -> {
                    //视频
                    mDataBinding.tvResolution.visibility = View.VISIBLE
                    mDataBinding.tvTitle.text = playDetails.title
                    mViewModel.getDeviceIcon(playDetails.getEQUIPMENT_ID())
                    mDataBinding.clCourseBottom.visibility = View.VISIBLE
                }

                is MusicDetailsBean -> {//音乐
                    mDataBinding.clMusicBottom.visibility = View.VISIBLE
                    mDataBinding.tvTitle.text = playDetails.name
                }
            }
            // After the type-specific UI is set, any URL bean goes to setPlayerData, which picks
            // the default resolution.
            it.playDetails.videoUrlBean?.let { videoUrlBean ->
                setPlayerData(videoUrlBean)
            }
        }
        mViewModel.deviceIconBean.observe(this) {
            // The icon hides when the bean is null or darkIcon is empty. Otherwise it shows
            // brightIcon when the device is connected and darkIcon when it is not, and only
            // refreshes when this LiveData emits.
            if (it == null || it.darkIcon.isEmpty()) mDataBinding.ivDevice.visibility = View.GONE
            else {
                if (videoPlayerListener.getDeviceIsConnected()) mDataBinding.ivDevice.vbLoad(it.brightIcon)
                else mDataBinding.ivDevice.vbLoad(it.darkIcon)
            }
        }
        mViewModel.isAutoControl.observe(this) {
            // In recorded heart-rate playback the icon stays hidden whatever the value is.
            if ((mContext as VideoPlayerActivity).isHeartRateControlRecordedPlayback()) {
                mDataBinding.ivAutoControl.setVisibility(View.GONE)
                return@observe
            }
            // -1 hides the icon, and 0 or 1 show the off or on image. Any other value leaves both
            // visibility and image unchanged.
            if (it != -1) {
                if (it == 0 || it == 1) {
                    mDataBinding.ivAutoControl.visibility = View.VISIBLE
                    mDataBinding.ivAutoControl.setImageResource(if (it == 1) R.mipmap.p_icon_auto_control_on else R.mipmap.p_icon_auto_control_off)
                }
            } else mDataBinding.ivAutoControl.visibility = View.GONE
        }
        recordedSessionViewModel.selectedMode.observe(this) {
            if (!(mContext as VideoPlayerActivity).isHeartRateControlRecordedPlayback()) return@observe
            // Keeps the switch in step with mode changes the activity applies itself.
            mDataBinding.recordedSmartControlSwitch.updateSelectedMode(it)
        }
        // Observed with viewLifecycleOwner. Every focus change cancels the countdown and refreshes
        // the switch and the mode item. The countdown restarts only if the fragment is visible,
        // attached and the menu is closed.
        recordedSessionViewModel.primaryFocus.observe(viewLifecycleOwner) {
            cancelAutoSwitchToInfoCountdown()
            refreshRecordedSmartControlSwitch()
            refreshAtmosphereModeItemAppearance()
            if (!isHidden && isAdded && !isRecordedSmartControlMenuShowing()) {
                countdownThreeSecond()
            }
        }
        mViewModel.mode.observe(this) {
            // 0 means atmosphere and any other value means immersion. Danmu follows, so only mode
            // 0 turns it on.
            mDataBinding.tvMode.text = if (it == 0) "氛围" else "沉浸"
            isShowDanMu = it == 0
            refreshAtmosphereModeItemAppearance()
        }
    }

    /**
     * 正常时「沉浸 / 氛围」白字白色描边；
     * 热心率接管且主视觉为心率曲线时置灰并禁用。
     */
    private fun refreshAtmosphereModeItemAppearance() {
        if (!isAdded) return
        val session = mContext as VideoPlayerActivity
        // Outside recorded heart-rate playback the toggle is always usable. Inside it, only
        // HEART_RATE_CHART focus disables it, so a null focus still allows taps.
        val canInteract = if (!session.isHeartRateControlRecordedPlayback()) {
            true
        } else {
            recordedSessionViewModel.primaryFocus.value != AssessmentPrimaryFocus.HEART_RATE_CHART
        }
        atmosphereModeInteractionEnabled = canInteract
        val borderColor = if (canInteract) {
            Color.WHITE
        } else {
            Color.parseColor("#757675")
        }
        mDataBinding.tvMode.setTextColor(borderColor)
        // The background is rebuilt on every call with the same color as the text: 3dp corners and
        // a 2dp stroke.
        mDataBinding.tvMode.background = DrawableCreator.Builder()
            .setCornersRadius(3f.vbDp2px2Float())
            .setStrokeColor(borderColor)
            .setStrokeWidth(2f.vbDp2px2Float())
            .build()
        mDataBinding.tvMode.isEnabled = canInteract
        mDataBinding.tvMode.isClickable = canInteract
    }

    //视频播放数据初始化
    private fun setPlayerData(videoPlayerGradientBean: VideoPlayerGradientBean) {
        logSave("视频清晰度数据：：$videoPlayerGradientBean")
        // A null or empty list reports an error through onPlayError and leaves the dialog with no
        // data.
        if (videoPlayerGradientBean.items.isNullOrEmpty()) {
            videoPlayerListener.getAliPlayerView()
                .onPlayError(VideoPlayerErrorBean(info = "播放资源不存在"))
            return
        }
        //找出默认清晰度显示
        var definitionBean: VideoPlayerGradientBean.Item? = null
        // The first item with defaultCheck wins. If no item has it, nothing plays and the dialog
        // gets no data, so playerDownDefinition later finds nothing.
        var i = 0
        val size = videoPlayerGradientBean.items.size
        while (i < size) {
            if (videoPlayerGradientBean.items[i].defaultCheck) {
                definitionBean = videoPlayerGradientBean.items[i]
                break
            }
            i++
        }
        if (definitionBean != null) {
            logSave("视频清晰度数据：：definitionBean不为空才走")
            //播放器跳转--播放地址
            checkGradient(definitionBean)
            resolutionDialog.setData(videoPlayerGradientBean.items)
        }

    }

    //清晰度
    internal fun checkGradient(definitionBean: VideoPlayerGradientBean.Item, isAutoPlay: Boolean = false) {
        // The label changes first. The dialog compares its text against the chosen title to skip
        // repeat picks.
        mDataBinding.tvResolution.text = definitionBean.definitionTitle
        //播放器跳转--播放地址
        videoPlayerListener.getAliPlayerView().player(definitionBean.playerUrl,isAutoPlay)

        var currentDuration = 0L
        //直播时无需设置进度
        if (videoPlayerListener.getAliPlayerView().playerEnum != TrainTypeEnum.LIVE) {
            currentDuration = videoPlayerListener.getAliPlayerView().getPlayerCurrentDuration()
            videoPlayerListener.getAliPlayerView().playerSeekTo(currentDuration)
        }
    }

    override fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int) {
        super.onPlayerProgressTotal(lengthTotal, formatTotal)
        // The bar's max uses formatTotal, while the label uses lengthTotal.
        // onPlayerProgressCurrent and onPlayerBufferedCurrent fill the bar on the same format
        // scale.
        mDataBinding.progressBar.max = formatTotal.toInt()
        mDataBinding.tvTotalTime.text = lengthTotal.formattedTime()
    }

    override fun onPlayerPause(isCommand: Boolean) {
        super.onPlayerPause(isCommand)
        // Keeps both play buttons showing the same image.
        mDataBinding.ivPlay.setImageResource(R.mipmap.p_icon_pause)
        mDataBinding.ivPlayCourse.setImageResource(R.mipmap.p_icon_pause)
    }

    override fun onPlayerStart(isCommand: Boolean) {
        super.onPlayerStart(isCommand)
        //切换清晰度成功吐司
        if (currentResolution.isNotEmpty()) {
            val formatVipTitle = CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType.formatVipTitle(true)
            if (formatVipTitle.isNullOrEmpty()) "已成功切换至「$currentResolution」画质".playToast()
            else "尊贵的${formatVipTitle}，已切换至「$currentResolution 」画质".playToast(true)
            currentResolution = ""//切换完成之后置空
        }
        mDataBinding.ivPlay.setImageResource(R.mipmap.p_icon_play)
        mDataBinding.ivPlayCourse.setImageResource(R.mipmap.p_icon_play)
    }

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        mDataBinding.progressBar.progress = formatCurrent.toInt()
        mDataBinding.tvCurrentTime.text = lengthCurrent.formattedTime()
        // Reuses whatever total text onPlayerProgressTotal last set.
        mDataBinding.tvCourseTime.text = "${lengthCurrent.formattedTime()}/${mDataBinding.tvTotalTime.text}"
    }

    override fun onPlayerBufferedCurrent(bufferedCurrent: Long, formatCurrent: Int) {
        super.onPlayerBufferedCurrent(bufferedCurrent, formatCurrent)
        mDataBinding.progressBar.secondaryProgress = formatCurrent.toInt()
    }

    override fun onPlayComplete() {
        super.onPlayComplete()
        // Closes the resolution dialog if it is open when playback ends.
        resolutionDialog.dismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvResolution.id -> { //清晰度选择
                logSave("清晰度点击--")
                resolutionDialog.show()
            }

            mDataBinding.tvMode.id -> { //沉浸氛围切换
                // Refreshes before checking, so the lock reflects the current focus even if no
                // observer has fired yet.
                refreshAtmosphereModeItemAppearance()
                if (!atmosphereModeInteractionEnabled) return
                // A null mode counts as 0, so the first tap sets 1 (immersion).
                mViewModel.mode.value = if ((mViewModel.mode.value ?: 0) == 0) 1 else 0
                (if (mViewModel.mode.value == 0) "已切换至「氛围模式」" else "已切换至「沉浸模式」").playToast()
                tagClick(
                    event = "btn_play_atmosphere_cut",
                    params = hashMapOf(
                        "course_id" to (mContext as VideoPlayerActivity).courseId,
                        "control_result" to if (mViewModel.mode.value == 0) "atmosphere" else "immerse"
                    )
                )
            }

            mDataBinding.ivDevice.id -> { //设备
                videoPlayerListener.setGoDeviceConnect()
                // 连接设备埋点
                tagClick(
                    event = "btn_play_connect_equipment",
                    params = hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId)
                )
            }
            //AI调节
            mDataBinding.ivAutoControl.id -> {
                // Any value other than 1, including null or -1, turns AI control on.
                val result = if (mViewModel.isAutoControl.value != 1) {
                    "开启AI调节".playToast()
                    mViewModel.isAutoControl.value = 1
                    "open"
                } else {
                    mViewModel.isAutoControl.value = 0
                    "关闭AI调节".playToast()
                    "close"
                }
                // 超阻智埋点
                tagClick(
                    event = "btn_play_chaoranzhi_switch",
                    params = hashMapOf(
                        "course_id" to (mContext as VideoPlayerActivity).courseId,
                        "control_result" to result
                    )
                )
            }
            //更多
            mDataBinding.ivMore.id -> {
                tagClick(event = "btn_play_more")
                // The seventh argument is true only when device details exist, parentId is not
                // "11" and isElectromagneticControl is 1. The last argument is false during
                // recorded heart-rate playback.
                VideoSettingMoreDialog(
                    mContext,
                    true,
                    videoPlayerListener.getAliPlayerView().playerEnum,
                    isShowDanMu,
                    isVideoOpen,
                    mViewModel.deviceDetailBean.value?.maxResistance ?: 0,
                    mViewModel.deviceDetailBean.value?.let { it.parentId != "11" && it.isElectromagneticControl == 1} ?: false,
                    (mContext as VideoPlayerActivity).courseId,
                    !(mContext as VideoPlayerActivity).isHeartRateControlRecordedPlayback(),
                ).setClickListener { dialog, type, obj ->
                    when (type) {
                        0 -> {
                            // obj is a Boolean for types 0 and 5 and an Int for type 4. Any other
                            // runtime type throws ClassCastException.
                            isShowDanMu = (obj as Boolean)
                            if (isShowDanMu) {
                                "已开启弹幕".playToast()
                                (mContext as VideoPlayerActivity).showBarrageView(true)
                            } else {
                                "已关闭弹幕".playToast()
                                (mContext as VideoPlayerActivity).hideBarrageView(true)
                            }
                            // 发射弹幕打开关闭埋点
                            tagClick(
                                event = "btn_play_danmu_switch",
                                params = hashMapOf(
                                    "course_id" to (mContext as VideoPlayerActivity).courseId,
                                    "control_result" to if (isShowDanMu) "open" else "close"
                                )
                            )
                        }

                        1 -> {
                            RouterConstant.AWebViewActivity()
                                .go(requireContext(), WebBean(AppConstant.URL_VIDEO_TV, false))
                            // 视频投屏埋点
                            tagClick(
                                event = "btn_play_tv",
                                params = hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId)
                            )
                        }

                        2 -> {
                            // The full-screen tracking value reads the stored MMKV_VIDEO_FULL flag
                            // right after checkFull.
                            videoPlayerListener.getAliPlayerView().checkFull()
                            // 全屏埋点
                            tagClick(
                                event = "btn_play_full_screen",
                                params = hashMapOf(
                                    "control_result" to if (mmkvGet("MMKV_VIDEO_FULL", false) == true) "open" else "close"
                                )
                            )
                        }

                        3 -> {
                            /**
                             * 发射--分享
                             */
                            tagClick(event = "btn_all_share", params = hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId))
                            // The share sheet opens only for a non-empty link and uses the current
                            // title text.
                            mViewModel.getShare(
                                id = (mContext as VideoPlayerActivity).courseId,
                                success = {
                                    if (it.isNotEmpty()) ShareUtil.share(mContext,mDataBinding.tvTitle.text.toString(), shareLinkUrl = it)
                                }
                            )
                        }

                        4 -> {
                            /**
                             * 埋点
                             */
                            val intValue = obj as Int
                            tagClick(
                                event = "btn_play_matched_resistance",
                                params = hashMapOf("control_result" to if (intValue ==1 ) "open" else "close")
                            )
                            // Sends the operation to the view model. Only 1 also posts
                            // isAutoControl = 1. 0 leaves the AI icon's state as it was.
                            mViewModel.setSetting(operation = intValue)
                            if (intValue == 1) {
                                mViewModel.isAutoControl.postValue(1)
                            }
                        }

                        5 -> {
                            /**
                             * 发射 -- 关闭声音
                             */
                            isVideoOpen = (obj as Boolean)
                            (mContext as VideoPlayerActivity).setPlayerMute(isVideoOpen)
                            // isVideoOpen false means sound is on, matching the value passed to
                            // setPlayerMute.
                            if (!isVideoOpen) vbToast("声音已开启")
                            else vbToast("声音已关闭")
                        }

                        else -> {
                            // Any type outside 0–5 closes the dialog.
                            dialog.dismiss()
                        }
                    }
                }.show()
            }
            //播放
            mDataBinding.ivPlay.id -> videoPlayerListener.getAliPlayerView().playerDispose()
            //播放
            mDataBinding.ivPlayCourse.id -> videoPlayerListener.getAliPlayerView().playerDispose()
            //退出
            mDataBinding.ivBack.id -> activity?.onBackPressed()
        }
    }

    //清晰度播放器接口降级
    fun playerDownDefinition(definition: String) {
        // Scans every item. Each item whose definition matches is played with autoplay and
        // selected in the dialog. With no match, playback is left unchanged.
        resolutionDialog.getData().forEach {
            if (it.definition == definition) {
                checkGradient(it, true)
                resolutionDialog.select(it)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding cancels the countdown. Showing refreshes the switch and the mode item, then
        // restarts the countdown.
        if (hidden) {
            cancelAutoSwitchToInfoCountdown()
        } else {
            refreshRecordedSmartControlSwitch()
            refreshAtmosphereModeItemAppearance()
            countdownThreeSecond()
        }
    }

    override fun onDestroyView() {
        // Cancels before super. The generation bump turns any in-flight onFinish into a no-op.
        cancelAutoSwitchToInfoCountdown()
        super.onDestroyView()
    }

    //引导
    fun showGuide() {
        // The chain runs more → AI → mode. The more guide appears only while its flag is unset.
        // Its callback with true re-enters showGuide, which now takes the AI branch because the
        // flag has been stored.
        if (!isVisible) return
        if ((mContext as VideoPlayerActivity).isNewCourse) return
        if (mDataBinding.ivMore.isVisible && mmkvGet("GUIDE_PLAY_MORE", false) == false) {
            showAutoGuideView(mDataBinding.ivMore, "GUIDE_PLAY_MORE", PlayerMoreGuide()) {
                if (it) showGuide()
            }
        } else if (mDataBinding.ivAutoControl.isVisible)
            // If the AI guide was already shown, the callback fires true at once, so the mode
            // guide follows directly when tvMode is visible.
            showAutoGuideView(mDataBinding.ivAutoControl, "GUIDE_PLAY_AUTO", PlayerAutoGuide()) {
                if (mDataBinding.tvMode.isVisible && it) {
                    showAutoGuideView(mDataBinding.tvMode, "GUIDE_PLAY_MODE", PlayerModeGuide()) {}
                }
            }
        else if (isShowMode && mDataBinding.tvMode.isVisible) {
            showAutoGuideView(mDataBinding.tvMode, "GUIDE_PLAY_MODE", PlayerModeGuide()) {}
        }
    }

    internal fun countdownThreeSecond() {
        // Cancels any earlier countdown, so at most one job is held, and captures the generation
        // after that bump.
        cancelAutoSwitchToInfoCountdown()
        val myGen = autoReturnGeneration
        // Three ticks in the view's lifecycle scope. viewLifecycleOwner throws if no view exists,
        // so this must run while the view is alive.
        hideJob = vbCountDownCoroutines(
            total = 3,
            scope = viewLifecycleOwner.lifecycleScope,
            onFinish = {
                if (myGen != autoReturnGeneration) return@vbCountDownCoroutines
                if (!isAdded || isHidden || view == null) return@vbCountDownCoroutines
                // 智能切换菜单展开时不自动切回信息
                if (isRecordedSmartControlMenuShowing()) return@vbCountDownCoroutines
                hideJob = null
                (activity as? VideoPlayerActivity)?.returnToInfoIfToolsShowing()
            }
        )
    }

    private fun showAutoGuideView(view: View, mmkvKey: String, guide: Component, block: (Boolean) -> Unit) {
        // The flag is stored as true before anything is shown, so every later call treats this
        // guide as already seen.
        val showed = mmkvGet(mmkvKey, false) ?: false
        mmkvSet(mmkvKey, true)

        if (showed) {
            block(true)
            return
        }

        // The guide is built and shown 200 ms later on the target view's message queue.
        view.postDelayed({
            var mGuide: Guide? = null

            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(180)
                .setHighTargetGraphStyle(1)
                .setHighTargetPadding(20)

            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    // Reports false while the guide is showing and stops the pending countdown, so
                    // the overlay stays up.
                    block(false)
                    hideJob?.cancel()
                    hideJob = null
                }

                override fun onDismiss() {
                    // Reports true, releases the guide and restarts the three-second countdown.
                    block(true)
                    mGuide?.clear()
                    mGuide = null
                    countdownThreeSecond()
                }
            })
            builder.addComponent(guide)

            mGuide = builder.createGuide()
            // mContext must be an Activity for this cast.
            mGuide?.show(mContext as Activity)
        }, 200)
    }

}
