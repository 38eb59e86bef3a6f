/*
 * A right-side settings panel for the player that toggles sound, barrage, full screen and matched
 * resistance, and offers cast, share and feedback actions. The training type decides which items
 * are visible. initData sets the first look, and onClick flips state, redraws it through the check
 * helpers and passes each change to the caller's listener. Full-screen and resistance state is
 * read from MMKV when the dialog is built and written back when the user clicks, so it carries
 * across dialogs.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.player.R
import com.evvevik.player.databinding.PDialogVideoSettingMoreBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.playToast
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * Takes the caller's current sound and barrage state and the device limits. maxNum defaults to 0,
 * so any constructor that does not pass it keeps the matched-resistance row hidden.
 */
class VideoSettingMoreDialog constructor(
    private val mContext: Context,
    private var isShowMute: Boolean = false,
    private var playerEnum: TrainTypeEnum,
    private var isShowDanMu: Boolean,
    private var isVideo: Boolean,
    private var maxNum: Int = 0,
    private var isMeritDevice: Boolean,
    private var courseId: String,
    private var isBarrageItemVisible: Boolean = true
) :
    VBDialog<PDialogVideoSettingMoreBinding>(mContext), View.OnClickListener {

    /**
     * Leaves isShowMute false and maxNum 0, so this form never shows the sound item or the
     * resistance row.
     */
    constructor(
        mContext: Context,
        playerEnum: TrainTypeEnum,
        isShowDanMu: Boolean,
        isVideo: Boolean,
        isMeritDevice: Boolean,
        courseId: String
    ) : this(
        mContext,
        playerEnum = playerEnum,
        isShowDanMu = isShowDanMu,
        isVideo = isVideo,
        isMeritDevice = isMeritDevice,
        courseId = courseId,
        isBarrageItemVisible = true
    )

    /**
     * Lets the caller show the sound item, but maxNum stays 0, so the resistance row stays hidden.
     */
    constructor(
        mContext: Context,
        isShowMute: Boolean,
        playerEnum: TrainTypeEnum,
        isShowDanMu: Boolean,
        isVideo: Boolean,
        isMeritDevice: Boolean,
        courseId: String
    ) : this(
        mContext,
        isShowMute = isShowMute,
        playerEnum = playerEnum,
        isShowDanMu = isShowDanMu,
        isVideo = isVideo,
        isMeritDevice = isMeritDevice,
        courseId = courseId,
        isBarrageItemVisible = true
    )

    constructor(
        mContext: Context,
        isShowMute: Boolean,
        playerEnum: TrainTypeEnum,
        isShowDanMu: Boolean,
        isVideo: Boolean,
        maxNum: Int,
        isMeritDevice: Boolean,
        courseId: String
    ) : this(
        mContext,
        isShowMute = isShowMute,
        playerEnum = playerEnum,
        isShowDanMu = isShowDanMu,
        isVideo = isVideo,
        maxNum = maxNum,
        isMeritDevice = isMeritDevice,
        courseId = courseId,
        isBarrageItemVisible = true
    )

    /**
     * This is 24 dp converted to pixels. It is computed on first use, when a context is available,
     * and shared by every top icon.
     */
    private val size by lazy { 24.vbDp2px2Int() }

    /**
     * Saved full-screen choice. It is read once when the dialog is constructed, and only the
     * full-screen click writes it back.
     */
    private var isFull: Boolean = mmkvGet("MMKV_VIDEO_FULL", false)

    /**
     * Saved matched-resistance switch state. It is written back by checkTuningResistance, but only
     * on clicks.
     */
    private var isTuningResistance: Boolean = mmkvGet("MMKV_TUNING_RESISTANCE_STATUS", false)

    // type: 0 barrage, 1 cast screen, 2 full screen, 3 share, 4 tuning resistance, 5 sound
    private var listener: ((dialog: VideoSettingMoreDialog, type: Int, any: Any?) -> Unit)? =
        null

    /**
     * Makes the panel slide in from the right edge.
     */
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }

    /**
     * Returns the dialog so it can be chained before show(). Without a listener, clicks still
     * update the panel but nobody is told.
     */
    fun setClickListener(listener: ((dialog: VideoSettingMoreDialog, type: Int, any: Any?) -> Unit)): VideoSettingMoreDialog {
        this.listener = listener
        return this
    }

    /**
     * Sets per-type visibility first, then draws every toggle from its current state, so the icons
     * match state before any click.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.flow.isClickable = false
        setDrawable(mDataBinding.tvCastScreen, R.mipmap.p_icon_tv)
        setDrawable(mDataBinding.tvShare, R.mipmap.p_icon_share)
        when (playerEnum) {

            TrainTypeEnum.VIDEO -> {
                mDataBinding.flow.setHorizontalStyle(0)
                mDataBinding.flow.setHorizontalGap(40)
                mDataBinding.tvFull.vbVisible()
                mDataBinding.tvShare.vbGone()
            }

            TrainTypeEnum.MUSIC -> {
                // Music mode clears isShowMute, so the sound item is hidden below even if the
                // caller asked for it.
                isShowMute = false
                mDataBinding.flow.setHorizontalStyle(0)
                mDataBinding.flow.setHorizontalGap(40)
            }

            TrainTypeEnum.PLOT, TrainTypeEnum.LIVE_RECORD, TrainTypeEnum.LIVE -> {
                if (isBarrageItemVisible) {
                    mDataBinding.tvBarrage.vbVisible()
                } else {
                    mDataBinding.tvBarrage.vbGone()
                }
                mDataBinding.tvFull.vbVisible()
                mDataBinding.flow.setHorizontalStyle(1)

                // The row only appears when the device limit differs from the 32-level course
                // scale on a device flagged isMeritDevice. With maxNum 24 it shows, and the hint
                // reports 24. With 32 or the default 0 it stays hidden.
                if (this@VideoSettingMoreDialog.maxNum > 0 && this@VideoSettingMoreDialog.maxNum != 32 && this@VideoSettingMoreDialog.isMeritDevice) {
                    mDataBinding.layoutTuningResistance.vbVisible()
                    mDataBinding.tvHint.text =
                        String.format(
                            "你的设备最大阻力为%s档，课程按照32档调节；" +
                                    "开启后，将根据课程自动换算比例匹配调阻，从而达到更好的训练效果，可能会与教练口播有所不同。\n\n具体匹配映射可在「运动设置-匹配调阻」中了解详情。",
                            this@VideoSettingMoreDialog.maxNum
                        )
                }
            }

            else -> {

            }
        }

        // Called without isClick, so it only sets the check icon: no toast, no saving and no
        // listener call during setup.
        checkTuningResistance()

        checkDanMu()

        checkFull()

        if (isShowMute) {
            mDataBinding.tvVideo.vbVisible()
            checkVideo()
        } else {
            mDataBinding.tvVideo.vbGone()
        }

    }

    /**
     * Each toggle flips its field and redraws before calling the listener, so the listener
     * receives the new value.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvVideo.id -> {
                isVideo = !isVideo
                checkVideo()
                // The payload is the new isVideo Boolean. The barrage branch likewise sends
                // isShowDanMu, while cast, full screen and share send null.
                listener?.invoke(
                    this@VideoSettingMoreDialog, 5,
                    isVideo
                )
            }

            mDataBinding.tvBarrage.id -> {
                isShowDanMu = !isShowDanMu
                checkDanMu()
                listener?.invoke(
                    this@VideoSettingMoreDialog, 0,
                    isShowDanMu
                )
            }

            mDataBinding.tvCastScreen.id ->
                listener?.invoke(
                    this@VideoSettingMoreDialog, 1,
                    null
                )

            mDataBinding.tvFull.id -> {
                // Full screen is saved and redrawn here. The listener is then told with a null
                // payload and must read the state itself.
                isFull = !isFull
                "${if (isFull) "已开启" else "已关闭"}视频全屏".playToast()
                mmkvSet("MMKV_VIDEO_FULL", isFull)
                checkFull()
                listener?.invoke(
                    this@VideoSettingMoreDialog, 2,
                    null
                )
            }

            mDataBinding.tvShare.id ->
                listener?.invoke(
                    this@VideoSettingMoreDialog, 3,
                    null
                )

            // Turning the switch off takes effect at once. Turning it on shows a confirmation only
            // the first time.
            mDataBinding.ivCheck.id -> {
                if (isTuningResistance) {
                    isTuningResistance = false
                    checkTuningResistance(true)
                } else {
                    if (!mmkvGet("MMKV_TUNING_RESISTANCE_OPEN", false)) {
                        // The first-time flag is saved before the prompt appears. Even if the user
                        // picks "not now", later attempts switch on without asking.
                        mmkvSet("MMKV_TUNING_RESISTANCE_OPEN", true)
                        VideoHintDialog(mContext)
                            .setTitle("确认是否开启匹配调阻？")
                            .setContent("开启后，将匹配你的设备档位进行调阻，从而达到更好的训练效果，上课过程中可能会存在与教练口播不一致的情况。")
                            .setButtonText("确认开启", "暂不开启")
                            .setClickListener { dialog, p1 ->
                                if (p1 == 0) {
                                    // Button index 0 is the confirm button. Either button closes
                                    // both the prompt and this panel.
                                    isTuningResistance = true
                                    checkTuningResistance(true)
                                }
                                dialog.dismiss()
                                dismiss()
                            }.show()
                    } else {
                        isTuningResistance = true
                        checkTuningResistance(true)
                    }
                }
            }

            mDataBinding.tvReport.id -> report()
        }
    }

    private fun checkVideo() {
        // When isVideo is false the item is highlighted, with the sound-on label and icon. When it
        // is true, white text and the off icon are shown.
        mDataBinding.tvVideo.setTextColor(Color.parseColor(if (!isVideo) "#25e6f8" else "#ffffff"))
        mDataBinding.tvVideo.text = if (!isVideo) "声音开启" else "声音关闭"
        setDrawable(
            mDataBinding.tvVideo,
            if (!isVideo) R.mipmap.p_icon_video_on else R.mipmap.p_icon_video_off
        )
    }

    private fun checkDanMu() {
        mDataBinding.tvBarrage.setTextColor(Color.parseColor(if (isShowDanMu) "#25e6f8" else "#ffffff"))
        setDrawable(
            mDataBinding.tvBarrage,
            if (isShowDanMu) R.mipmap.p_icon_barrage_on else R.mipmap.p_icon_barrage_off
        )
    }

    private fun checkFull() {
        mDataBinding.tvFull.setTextColor(Color.parseColor(if (isFull) "#25e6f8" else "#ffffff"))
        setDrawable(
            mDataBinding.tvFull,
            if (isFull) R.mipmap.p_icon_full_on else R.mipmap.p_icon_full_off
        )
    }

    /**
     * Only when isClick is true does it show a toast, save the state and send 1 or 0 to the
     * listener as type 4. Otherwise it just refreshes the check icon.
     */
    private fun checkTuningResistance(isClick: Boolean = false) {
        if (isClick) {
            "${if (isTuningResistance) "已开启" else "已关闭"}【匹配调阻】".playToast()
            mmkvSet("MMKV_TUNING_RESISTANCE_STATUS", isTuningResistance)
            listener?.invoke(
                this@VideoSettingMoreDialog, 4,
                if (isTuningResistance) 1 else 0
            )
        }
        mDataBinding.ivCheck.setImageResource(if (isTuningResistance) R.mipmap.p_icon_check_on else R.mipmap.p_icon_check_off)
    }

    /**
     * Sets the drawable's bounds to a size-by-size square, because setCompoundDrawables draws
     * nothing without bounds. The icon is placed above the text.
     */
    private fun setDrawable(textView: TextView, mipmap: Int) {
        val drawableTop = mContext.resources.getDrawable(mipmap)
        drawableTop.setBounds(0, 0, size, size)
        textView.setCompoundDrawables(null, drawableTop, null, null)
    }

    /**
     * Builds the feedback text from a label for the training type plus courseId, opens the
     * feedback screen with it, then closes the panel.
     */
    private fun report() {
        val str = "反馈${
            when (playerEnum) {
                TrainTypeEnum.VIDEO -> "实景"
                TrainTypeEnum.MUSIC -> "智控练"
                TrainTypeEnum.LIVE -> "直播"
                TrainTypeEnum.PLOT -> "剧情"
                TrainTypeEnum.LIVE_RECORD -> "录播"
                TrainTypeEnum.ROUTE -> "路线练"
                TrainTypeEnum.HEART -> "心率"
                TrainTypeEnum.HEART_TEST -> "心率测评"
            }
        }课程:${courseId}，"
        RouterConstant.RouterFeedBackActivity().go(mContext, true, str)
        dismiss()
    }

    /**
     * No dimmed backdrop, so the video stays fully visible behind the panel.
     */
    override fun useDim(): Boolean {
        return false
    }

    override fun useFullScreen(): Boolean = true

}
