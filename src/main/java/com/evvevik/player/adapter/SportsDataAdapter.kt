/*
 * Binds the workout-metric cards in the video player and keeps their values, highlight styling and
 * control hints in step with live device data. refreshData writes each card's defaultValue from a
 * DeviceTrainBO, using an IncrementalBean for cumulative values when one is given, and then
 * rebinds. convert restyles titles and values from the auto-control flags. autoControlTip and
 * showRecordedPidControlTip turn a target setting into a message on a shared DeviceControlTipView
 * and into floating "+n/-n" labels drawn over rootViewGroup next to the affected card. The tip
 * view is created on attach and must exist before any tip method runs, and RateWarningManager's
 * heart-rate protection state suppresses tips.
 */
package com.evvevik.player.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cc.control.bean.DeviceTrainBO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.getTypeface
import com.evvevik.common.view.DeviceControlTipView
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.player.R
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.SportsDataBean
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoItemBinding
import com.evvevik.player.recordedheartrate.RecordedSmartControlPolicy
import com.evvevik.player.views.DashBoard
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Int
import com.v.log.util.logI

/**所有运动指标单项信息列表*/
class SportsDataAdapter(
    private val parentViewGroup: ViewGroup,
    private val rootViewGroup: ViewGroup,
    private var dashBoard: DashBoard,
    private var isAutoControl: Boolean = false,
    private var isShowDashBoard: Boolean = false,
    private var dashBoardStatus: Int = 0,
    private var mRecyclerView: RecyclerView,
) : BaseQuickAdapter<SportsDataBean.Config, BaseDataBindingHolder<PFragmentVideoPlayerInfoItemBinding>>(
        R.layout.p_fragment_video_player_info_item,
    ) {
    /**
     * Compared against "8" to choose titles and which values refreshData fills, and against "2",
     * "8" and "1"/"5"/"6"/"11" to choose the control branch in autoControlTip; any other value,
     * including the empty default, matches none of those branches.
     */
    var EQUIPMENT_ID: String = ""
    /**
     * Supplies the limits used to clamp targets. autoControlTip does nothing while it is null, and
     * its identity is captured so that a delayed suggestion is dropped if setDeviceDetailBean
     * replaces it.
     */
    private var deviceDetailBean: DeviceDetailBean? = null
    /**
     * Created in onAttachedToRecyclerView; setControlView, showRecordedPidControlTip and
     * showCourseControlTip call it directly, so they must only run after the adapter is attached.
     */
    private lateinit var deviceControlTipView: DeviceControlTipView
    /**
     * When false, slope targets are not added to tip messages or delta labels, the treadmill
     * branch skips slope text, and the slope card ("6") is never highlighted.
     */
    private var isControlSlope = false
    /**
     * True only while a tip shown with a countdown is on screen, so the manager's hide request
     * closes only that kind of tip; show's completion callback resets it.
     */
    private var isCourseControlCountdownShowing = false
    private var isMeritCourse = false
    /**
     * Turns on the calorie help icon and feeds both isAutoControlHighlight and isShowTip.
     */
    private var isRecordedHeartRatePlayback = false
    /**
     * Only matters during recorded heart-rate playback, where it decides whether lesson-plan tips
     * and zero-speed tips are still shown.
     */
    private var recordedLessonPlanTips = false

    /**
     * Registered with the RateWarningManager singleton while the adapter is attached. A hide
     * request only acts when the tip view exists and the visible tip is a countdown tip.
     */
    private val courseControlTipCallback = object : RateWarningManager.CourseControlTipCallback {
        override fun hideCourseControlTip() {
            if (this@SportsDataAdapter::deviceControlTipView.isInitialized &&
                isCourseControlCountdownShowing
            ) {
                deviceControlTipView.hide()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The tip view is created and added to parentViewGroup on the first attach and reused after.
        if (!this::deviceControlTipView.isInitialized) {
            deviceControlTipView = DeviceControlTipView(context)
            deviceControlTipView.create(parentViewGroup)
        }
        // The callback is registered on every attach, after the tip view is known to exist, so a
        // hide request never reaches an uninitialised view.
        RateWarningManager.getInstance().setCourseControlTipCallback(courseControlTipCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Unregistering comes before super so no hide request arrives after detach; any visible
        // tip is also hidden so it does not outlive the list.
        RateWarningManager.getInstance().removeCourseControlTipCallback(courseControlTipCallback)
        if (this::deviceControlTipView.isInitialized) deviceControlTipView.hide()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Holders are recycled, so every bind first clears the gradient with updateControlUI(false);
     * otherwise a shader set on a highlighted card would stay on whichever card reuses that
     * holder. Ids "12" and "5" are highlighted whenever isAutoControlHighlight is true, while "6"
     * also needs isControlSlope.
     */
    override fun convert(
        holder: BaseDataBindingHolder<PFragmentVideoPlayerInfoItemBinding>,
        item: SportsDataBean.Config,
    ) {
        // 设置标题
        holder.dataBinding?.apply {
            // With equipment "8", ids "9"/"14", "15" and "16" get fixed labels and every other id
            // keeps item.name.
            tvTitle.text = if (EQUIPMENT_ID == "8") {
                when (item.id) {
                    //总步数（数值）
                    "9", "14" -> "总步数"
                    //步频
                    "15" -> "步频(spm)"
                    //阻力
                    "16" -> "等级"
                    else -> item.name
                }
            } else {
                item.name
            }
            // The help icon appears only on the calorie card during recorded heart-rate playback.
            val showCalorieHelp =
                item.id == CALORIE_CONFIG_ID && isRecordedHeartRatePlayback
            ivHelp.isVisible = showCalorieHelp
            updateControlUI(this, false)
            // Ids "4"/"8" lay out the dashboard only while isShowDashBoard is false;
            // refreshDashBoard clears the flag so the next bind positions it again.
            when (item.id) {
                "12",
                "5",
                -> {
                    updateControlUI(this, isAutoControlHighlight())
                }

                "6" -> {
                    updateControlUI(this, isAutoControlHighlight() && isControlSlope)
                }

                //自定义仪表盘
                "4", "8" -> {
                    if (EQUIPMENT_ID != "8") {
                        if (!isShowDashBoard) {
                            dashBoardView(holder)
                        }
                    }
                }
            }
            // executePendingBindings applies the binding in this pass, so the text is current at
            // once instead of on the next frame.
            bean = item
            executePendingBindings()
        }
    }

    /**
     * Applies the same gradient state to the value and the title so both change together.
     */
    private fun updateControlUI(
        itemBinding: PFragmentVideoPlayerInfoItemBinding,
        isPass: Boolean,
    ) {
        setTextViewStyles(itemBinding.tvContent, isPass)
        setTextViewStyles(itemBinding.tvTitle, isPass)
    }

    /**
     * 刷新数据
     */
    fun refreshData(
        deviceData: DeviceTrainBO,
        increment: IncrementalBean?,
    ) {
        // Each card starts from its current defaultValue, so ids with no branch, or branches
        // skipped by an EQUIPMENT_ID check, keep their last value. Time, calories, distance and
        // count prefer increment when it is non-null and otherwise read the raw device totals.
        data.forEachIndexed { index, config ->
            var dynamicNum = config.defaultValue

            when (config.id) {
                "1" -> {
                    dynamicNum = if (increment != null) {
                        DateUtil.secondToMS(increment.mDeviceTime)
                    } else {
                        DateUtil.secondToMS(deviceData.deviceTime)
                    }
                }

                "2" -> {
                    dynamicNum = if (increment != null) {
                        increment.mKcal.formatKcal()
                    } else {
                        deviceData.energy.formatKcal()
                    }
                }

                "3" -> {
                    dynamicNum = deviceData.deviceRate.toString()
                }

                "4", "8" -> {
                    if (EQUIPMENT_ID != "8") {
                        // The dashboard receives the raw spm as its progress, and the card shows
                        // the same number as text.
                        dashBoard.setProgress(deviceData.spm)
                        dynamicNum = deviceData.spm.toString()
                    }
                }

                "5" -> {
                    // A drag of 0 shows "--" and 12 shows "12"; setControlView later reads "--" as
                    // 0.
                    dynamicNum = if (deviceData.drag == 0) "--" else deviceData.drag.toString()
                }

                "6" -> {
                    dynamicNum = deviceData.gradient.toString()
                }

                "7" -> {
                    dynamicNum = if (increment != null) {
                        increment.mDistance.formatDistance()
                    } else {
                        deviceData.distance.formatDistance()
                    }
                }

                "9",
                "10",
                "13",
                "14",
                -> {
                    dynamicNum = if (increment != null) {
                        increment.mCount.toString()
                    } else {
                        deviceData.count.toString()
                    }
                }

                "11" -> {
                    if (EQUIPMENT_ID != "8") {
                        dynamicNum = deviceData.grade.toString()
                    }
                }

                "12" -> {
                    dynamicNum = deviceData.speed.toString()
                }
                // 楼梯步频
                STAIR_CADENCE_CONFIG_ID -> {
                    if (EQUIPMENT_ID == "8") {
                        dynamicNum = deviceData.spm.toString()
                    }
                }
                // 楼梯阻力
                STAIR_LEVEL_CONFIG_ID -> {
                    if (EQUIPMENT_ID == "8") {
                        dynamicNum = deviceData.grade.toString()
                    }
                }
            }

            // Writes into the config object held in data, then notifyDataSetChanged rebinds every
            // card, which also reapplies the highlight styles.
            this.data[index].defaultValue = dynamicNum
        }
        notifyDataSetChanged()
    }

    /**
     * 移除设备
     */
    fun disconnectDevice() {
        // Only ids "12", "4" and "8", plus "15" with equipment "8", are reset to "--"; every other
        // card keeps its last value.
        data.onEachIndexed { _, config ->
            when (config.id) {
                "12",
                "4", "8",
                -> {
                    config.defaultValue = "--"
                }

                STAIR_CADENCE_CONFIG_ID -> {
                    if (EQUIPMENT_ID == "8") {
                        config.defaultValue = "--"
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 【自动化】设置智能化控制文案
     */
    fun autoControlTip(
        bean: CoursePlanBean.CourseCataloguePOS.CourseLink,
        suggestionStillAllowed: () -> Boolean = { true },
    ) {
        // Captures the current bean so that the completion check in setControlView can tell
        // whether it has since been replaced.
        val deviceBean = deviceDetailBean ?: return
        "控制倒计时: isMeritCourse:$isMeritCourse isControlSlope:$isControlSlope  $bean".logI("下发指令")
        var formatAutoText = ""//格式化后阻力文案
        var formatAutoSlopeText = ""//格式化后坡度文案
        var formatType = ""//格式化的运动指标类型
        // Builds up to two strings: formatAutoText, with formatType naming the card it targets,
        // and formatAutoSlopeText. An empty string means there is nothing to suggest for that
        // part.
        when (EQUIPMENT_ID) {
            "2" -> {
                //速度
                val autoControlVal = bean.maxNum.toFloat().toInt()
                // The integer target is shown divided by ten, so maxNum 65.0 gives "6.5". A target
                // of 0 still passes when recorded lesson-plan tips are on, or when not in
                // lesson-plan mode, which lets a zero-speed tip through.
                val isRecordedTip = isRecordedHeartRatePlayback &&
                    recordedLessonPlanTips &&
                    bean.maxNum == 0.0
                val isOldTagEmpty = !isShowTip() && bean.maxNum == 0.0
                if (autoControlVal >= deviceBean.minSpeed || isRecordedTip || isOldTagEmpty) {
                    formatType = "12"
                    formatAutoText = "${autoControlVal / 10F}"
                    // Only electromagnetic devices are capped: a target of 150 with formatMaxSpeed
                    // 120 becomes "12.0".
                    if (deviceBean.isElectromagneticControl == 1 &&
                        autoControlVal > deviceBean.formatMaxSpeed()
                    ) {
                        formatAutoText = "${deviceBean.formatMaxSpeed() / 10F}"
                    }
                }
                //坡度
                val autoControlSlopeVal = bean.adviseNum
                // Slope needs both showSlope and isControlSlope. Electromagnetic devices clamp it
                // on both sides, so 15 with a max of 12 becomes "12", and -3 with a minSlope of 0
                // becomes "0".
                if (deviceBean.showSlope == 1 && isControlSlope) {
                    formatAutoSlopeText = "$autoControlSlopeVal"
                    if (deviceBean.isElectromagneticControl == 1) {
                        if (autoControlSlopeVal > deviceBean.formatMaxSlope()) {
                            formatAutoSlopeText = "${deviceBean.formatMaxSlope()}"
                        }
                        if (autoControlSlopeVal < deviceBean.minSlope) {
                            formatAutoSlopeText = "${deviceBean.minSlope}"
                        }
                    }
                }
            }

            "8" -> {
                // 阶梯使用课程点档位，设备有最大档位时不超过最大档位
                var autoControlVal = bean.adviseNum
                // A maxGear of 0 or less means no cap; adviseNum 20 with maxGear 16 becomes "16".
                // A non-positive result leaves the text empty while formatType is still set.
                if (deviceBean.maxGear > 0) {
                    autoControlVal = autoControlVal.coerceAtMost(deviceBean.maxGear)
                }
                if (autoControlVal > 0) {
                    formatAutoText = "$autoControlVal"
                }
                formatType = STAIR_LEVEL_CONFIG_ID
            }

            "1", "5", "6", "11" -> {
                //阻力
                val autoControlVal = bean.adviseNum
                // A target below minResistance gives no resistance text. The cap applies only when
                // the device echoes resistance and maxResistance is non-zero, so 30 with a max of
                // 24 becomes "24".
                if (autoControlVal >= deviceBean.minResistance) {
                    formatType = "5"
                    formatAutoText = "$autoControlVal"
                    if (deviceBean.isSupportResistanceEcho == 1 &&
                        autoControlVal > deviceBean.maxResistance &&
                        deviceBean.maxResistance != 0
                    ) {
                        formatAutoText = "${deviceBean.maxResistance}"
                    }
                }
                //坡度
                val autoControlSlopeVal = bean.slopeNum
                // This slope text does not check isControlSlope; setControlView checks it before
                // anything is shown.
                if (deviceBean.showSlope == 1) {
                    formatAutoSlopeText = "$autoControlSlopeVal"
                    if (deviceBean.isElectromagneticControl == 1 && autoControlSlopeVal > deviceBean.formatMaxSlope()) {
                        formatAutoSlopeText = "${deviceBean.formatMaxSlope()}"
                    }
                }
            }
        }
        // The lambda is evaluated later, when the 5-second countdown ends. The suggestion is
        // dropped if the device bean was replaced or the caller's predicate now returns false.
        setControlView(formatType, formatAutoText, formatAutoSlopeText) {
            deviceDetailBean === deviceBean && suggestionStillAllowed()
        }
    }

    private fun setControlView(
        configId: String?,
        autoControlNum: String?,
        autoControlSlopeNum: String?,
        suggestionStillAllowed: () -> Boolean,
    ) {
        // In lesson-plan mode, heart-rate protection hides any tip and stops before anything is
        // computed.
        if (isShowTip() && RateWarningManager.getInstance().isInHeartRateProtection()) {
            deviceControlTipView.hide()
            return
        }
        if (autoControlNum.toString().isEmpty() && autoControlSlopeNum.toString().isEmpty()) {
            return
        }
        //阻力/速度positive
        val positive = getTitleIndex(configId)
        // -1 means no card has this id, so nothing is shown, not even the slope part.
        if (positive == -1) return
        val showText = getTitle(configId!!)
        //坡度
        val slopePositive = getTitleIndex("6")
        //当前阻力/速度
        val sportRateVal =
            if (data[positive].defaultValue == "--" || data[positive].defaultValue == "")
                0F
            else data[positive].defaultValue.toFloat()
        //控制后的阻力/速度
        val autoControlVal = if (autoControlNum.toString().isEmpty()) 0F else autoControlNum.toString().toFloat()
        //控制后的坡度
        val autoSlopeControlVal =
            if (autoControlSlopeNum.toString().isEmpty()) 9999 else autoControlSlopeNum.toString().toFloat().toInt()
        var controlTipMsg = ""
        // 速度目标为0时也给出提示
        val isZeroSpeedTip =
            (!isShowTip() || (isRecordedHeartRatePlayback && recordedLessonPlanTips)) &&
                configId == "12" &&
                autoControlNum.toString().isNotEmpty() && autoControlVal == 0F
        //阻力
        if (autoControlVal > 0F || isZeroSpeedTip) {
            //是否智能化控制
            val showTip = isShowTip()
            // Lesson-plan mode uses the "后…调至" wording that follows the countdown, while
            // suggestion mode uses "建议".
            if (showTip) {
                controlTipMsg = "后${showText}调至${formatNum(configId, autoControlVal)}"
            } else {
                controlTipMsg = "建议${showText}${formatNum(configId, autoControlVal)}"
            }
            // Target 8 against current 5 gives "+3"; speed target 6.5 against current 7.0 gives
            // "-0.5".
            val tipValue = if (autoControlVal > sportRateVal) {
                "+${formatNum(configId, autoControlVal - sportRateVal)}"
            } else {
                "-${formatNum(configId, sportRateVal - autoControlVal)}"
            }
            // Delta labels appear only in lesson-plan mode and only when the value actually
            // changes.
            if (autoControlVal != sportRateVal && isShowTip()) {
                addControlTip(positive, tipValue)
            }
        }
        //坡度
        if (slopePositive != -1) {
            val sportSlopeVal =
                if (data[slopePositive].defaultValue == "--" || data[slopePositive].defaultValue.isEmpty()) 0 else data[slopePositive].defaultValue.toFloat().toInt()
            if (autoSlopeControlVal != 9999 && isControlSlope) {
                // Slope text is appended after the first part with "，", for example
                // "后阻力调至8，坡度调至3", or stands alone when there is no first part.
                controlTipMsg = if (controlTipMsg.isEmpty()) {
                    "坡度${if (isShowTip()) "调至" else ""}$autoSlopeControlVal"
                } else {
                    "$controlTipMsg，坡度${if (isShowTip()) "调至" else ""}$autoSlopeControlVal"
                }
                val slopeTipValue = if (autoSlopeControlVal > sportSlopeVal) {
                    "+${autoSlopeControlVal - sportSlopeVal}"
                } else {
                    "-${sportSlopeVal - autoSlopeControlVal}"
                }
                if (autoSlopeControlVal != sportSlopeVal && isShowTip()) {
                    addControlTip(slopePositive, slopeTipValue)
                }
            }
        }
        // Nothing was built (for example, a resistance target of 0 with no slope), so no tip is
        // shown.
        if (controlTipMsg.isBlank()) return
        // Lesson-plan mode shows the tip at once with a countdown. Suggestion mode waits 5
        // seconds, then shows a plain tip only if the mode is still off and the predicate still
        // holds.
        if (isShowTip()) {
            showCourseControlTip(controlTipMsg, true)
        } else {
            //控制提示倒计时
            vbCountDownCoroutines(5, onFinish = {
                if (!isShowTip() && suggestionStillAllowed()) {
                    showCourseControlTip(controlTipMsg, false)
                }
            })
        }
    }

    fun showRecordedPidControlTip(
        configId: String,
        controlNum: String,
        controlSlopeNum: String = "",
    ) {
        // Both companion flags are read on every call: the first gates the whole tip and the
        // second gates only the delta labels.
        if (!showRecordedPidControlTip) return
        val shouldShowControlTip = showRecordedPidControlDeltaTip
        // Unlike setControlView, heart-rate protection hides the tip here regardless of the
        // current mode.
        if (RateWarningManager.getInstance().isInHeartRateProtection()) {
            deviceControlTipView.hide()
            return
        }
        if (controlNum.isEmpty() && controlSlopeNum.isEmpty()) return

        // A missing card (-1) still lets the message be built; only the delta label needs the
        // position.
        val positive = getTitleIndex(configId)
        val showText = getTitle(configId)
        val slopePositive = getTitleIndex("6")
        val controlOsVal = if (controlNum.isEmpty()) 0F else controlNum.toFloat()

        var controlTipMsg = ""
        if (controlOsVal > 0F) {
            controlTipMsg = "${showText}调至${formatNum(configId, controlOsVal)}"
            if (shouldShowControlTip && positive != -1) {
                // toFloatOrNull skips the delta when the card shows "--" or is empty, instead of
                // treating it as 0.
                val sportRateVal = data[positive].defaultValue.toFloatOrNull()
                if (sportRateVal != null && controlOsVal != sportRateVal) {
                    addControlTip(
                        positive,
                        if (controlOsVal > sportRateVal) {
                            "+${formatNum(configId, controlOsVal - sportRateVal)}"
                        } else {
                            "-${formatNum(configId, sportRateVal - controlOsVal)}"
                        },
                    )
                }
            }
        }

        if (slopePositive != -1) {
            val sportSlopeVal =
                if (data[slopePositive].defaultValue == "--" || data[slopePositive].defaultValue.isEmpty()) {
                    0
                } else {
                    data[slopePositive].defaultValue.toFloat().toInt()
                }
            // Uses the same 9999 sentinel, and isControlSlope still gates the slope part.
            val controlSlopeVal = if (controlSlopeNum.isEmpty()) 9999 else controlSlopeNum.toFloat().toInt()
            if (controlSlopeVal != 9999 && isControlSlope) {
                controlTipMsg =
                    "${if (controlTipMsg.isEmpty()) "" else "$controlTipMsg，"}坡度调至$controlSlopeVal"
                if (shouldShowControlTip && controlSlopeVal != sportSlopeVal) {
                    addControlTip(
                        slopePositive,
                        if (controlSlopeVal > sportSlopeVal) {
                            "+${controlSlopeVal - sportSlopeVal}"
                        } else {
                            "-${sportSlopeVal - controlSlopeVal}"
                        },
                    )
                }
            }
        }

        if (controlTipMsg.isNotEmpty()) {
            // Always shown without a countdown, so the manager's hide callback never closes it.
            showCourseControlTip(controlTipMsg, false)
        }
    }

    private fun showCourseControlTip(
        content: String,
        countdownEnabled: Boolean,
    ) {
        // Countdown tips are refused during heart-rate protection. The flag is set before show so
        // the hide callback sees the correct state, and it is cleared when show reports
        // completion.
        if (countdownEnabled &&
            RateWarningManager.getInstance().isInHeartRateProtection()
        ) {
            deviceControlTipView.hide()
            return
        }
        isCourseControlCountdownShowing = countdownEnabled
        deviceControlTipView.setMsg(content)
        deviceControlTipView.show(countdownEnabled) {
            isCourseControlCountdownShowing = false
        }
    }

    /**
     * Each setter below rebinds every card because the highlight and help icon depend on these
     * flags.
     */
    fun setControlSlope(isControlSlope: Boolean) {
        this.isControlSlope = isControlSlope
        notifyDataSetChanged()
    }

    fun setMeritCourse(isMeritCourse: Boolean) {
        this.isMeritCourse = isMeritCourse
        notifyDataSetChanged()
    }

    fun setDeviceDetailBean(deviceBean: DeviceDetailBean?) {
        this.deviceDetailBean = deviceBean
        notifyDataSetChanged()
    }

    fun setRecordedHeartRatePlayback(enabled: Boolean) {
        // Rebinding is skipped when the value does not change.
        if (isRecordedHeartRatePlayback == enabled) return
        isRecordedHeartRatePlayback = enabled
        notifyDataSetChanged()
    }

    fun setRecordedLessonPlanTips(enabled: Boolean) {
        if (recordedLessonPlanTips == enabled) return
        recordedLessonPlanTips = enabled
        notifyDataSetChanged()
    }

    /**
     * 设备控制相关图标刷新
     */
    fun refreshAutoControl(isControl: Boolean) {
        isAutoControl = isControl
        notifyDataSetChanged()
    }

    /**
     * Clearing the flag makes the next bind of card "4"/"8" run dashBoardView again.
     */
    fun refreshDashBoard() {
        isShowDashBoard = false
        notifyDataSetChanged()
    }

    //设置textView字体样式
    private fun setTextViewStyles(
        textView: TextView,
        isPass: Boolean,
    ) {
        // The gradient runs vertically over one text height, from light to red when auto control
        // is on, and white to white otherwise. Setting the shader to null restores the normal text
        // colour.
        if (isPass) {
            val linearGradient: LinearGradient =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    textView.paint.textSize,
                    Color.parseColor(if (isAutoControl) "#FFF7E6" else "#ffffff"),
                    Color.parseColor(if (isAutoControl) "#FF5E5E" else "#ffffff"),
                    Shader.TileMode.CLAMP,
                )
            textView.paint.shader = linearGradient
        } else {
            textView.paint.shader = null
        }
        // The paint changed without a text change, so the view is redrawn explicitly.
        textView.invalidate()
    }

    //处理仪表盘控件
    private fun dashBoardView(holder: BaseDataBindingHolder<PFragmentVideoPlayerInfoItemBinding>) {
        if (!isShowDashBoard) {
            // The dashboard is hidden, then positioned 50 ms later once itemView has real left and
            // width values. With item left 100, RecyclerView left 30 and 40dp converting to 120
            // px, it gets leftMargin 70 and a width 120 px wider than the item.
            dashBoard.isVisible = false
            holder.itemView.postDelayed(
                {
                    isShowDashBoard = true
                    val marginEnd = 40.vbDp2px2Int()
                    var originalParams =
                        dashBoard.layoutParams as ConstraintLayout.LayoutParams
                    // 左右各多出20dp
                    originalParams.leftMargin = (
                        holder.itemView.left +
                            mRecyclerView.left -
                            marginEnd / 2
                    )
                    originalParams.width = holder.itemView.width + marginEnd
                    dashBoard.layoutParams = originalParams
                    dashBoard.isVisible = true
                },
                50,
            )
            //设置仪表盘开关监听
            dashBoard.setOnSelectListener {
                // The listener is replaced on each call and recolours the value in the holder
                // bound at that time: white for status 0, cyan for any other status.
                if (dashBoardStatus != it) {
                    dashBoardStatus = it
                    holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(
                        Color.parseColor(
                            if (dashBoardStatus == 0) "#ffffff" else "#00FFFF",
                        ),
                    )
                }
            }
        }
    }

    // 获取标题（只在处理一次）
    private fun getTitle(code: String): String =
        when (code) {
            "5" -> "阻力"
            "6" -> "坡度"
            "11" -> "等级"
            "12" -> "速度"
            // 楼梯阻力
            STAIR_LEVEL_CONFIG_ID -> {
                // "16" is titled only for equipment "8". An empty title yields messages with no
                // metric name, such as "调至5".
                if (EQUIPMENT_ID == "8") "等级" else ""
            }
            else -> ""
        }

    // 获取标题下标
    private fun getTitleIndex(id: String?): Int {
        // Linear scan that returns the first matching position, or -1 when no card matches or the
        // id is null.
        data.forEachIndexed { index, config ->
            if (config.id == id) {
                return index
            }
        }
        return -1
    }

    // 格式化数字
    private fun formatNum(
        type: String,
        num: Float,
    ): String {
        try {
            // The speed card keeps one decimal, so 6.5 gives "6.5"; other ids are truncated toward
            // zero, so 7.9 gives "7".
            return if (type == "12") String.format("%.1f", num) else num.toInt().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
        }
        return num.toString()
    }

    /**
     * 在指标旁显示变化值并播放消失动画
     * @param itemView 发起动画的视图
     * @param newString 需要显示的文本
     */
    private fun doSomethingWithViewHolder(
        itemView: View,
        newString: String,
    ) {
        // 1. 获取 View 在屏幕的坐标
        val location1 = IntArray(2)
        // The label is positioned from the difference between the two screen positions. A target
        // at (300, 500), a root at (0, 80), a width of 120 and 5dp of 15 px give leftMargin 435
        // and topMargin 420.
        itemView.getLocationOnScreen(location1)
        val startX1 = location1[0]
        val startY1 = location1[1]

        // 2. 获取根布局在屏幕的坐标 (用于计算相对位置)
        val location2 = IntArray(2)
        rootViewGroup.getLocationOnScreen(location2)
        val startX2 = location2[0]
        val startY2 = location2[1]

        // 3. 创建显示变化值的文本视图
        val animatedView =
            TextView(rootViewGroup.context).apply {
                text = newString
                // --- 核心样式逻辑开始 ---
                val spannableString = SpannableString(text)
                // The span reapplies the gradient and bold typeface on every draw across the whole
                // text.
                spannableString.setSpan(
                    object : CharacterStyle() {
                        override fun updateDrawState(tp: TextPaint) {
                            val linearGradient =
                                LinearGradient(
                                    0f,
                                    0f,
                                    0f,
                                    tp.textSize,
                                    Color.parseColor("#FFF7E6"),
                                    Color.parseColor("#FF5E5E"),
                                    Shader.TileMode.CLAMP,
                                )
                            tp.shader = linearGradient
                            tp.typeface = rootViewGroup.context.getTypeface(Typeface.BOLD)
                            tp.isFakeBoldText = true
                        }
                    },
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setText(spannableString)
                // --- 核心样式逻辑结束 ---
                textSize = 24f
                setBackgroundColor(Color.TRANSPARENT)
            }

        // 4. 计算在根布局中的位置
        // 逻辑：startX1 - startX2 是当前View在根布局的位移，再偏移 width + 5dp
        val params =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                leftMargin = startX1 - startX2 + itemView.width + 5.vbDp2px2Int()
                topMargin = startY1 - startY2
            }
        // FrameLayout margins only take effect when rootViewGroup lays children out by FrameLayout
        // rules.
        animatedView.layoutParams = params
        // 5. 将动画视图添加到 rootViewGroup
        rootViewGroup.addView(animatedView)
        // 6. 执行动画
        animatedView.postDelayed({
            // The label stays still for 5 seconds. Then, over 500 ms, it slides left by half its
            // width and down 50 px, shrinks to half size and fades out; onAnimationEnd removes it
            // so labels do not pile up.
            val translateX = ObjectAnimator.ofFloat(animatedView, "translationX", 0f, (-animatedView.width / 2f))
            val translateY = ObjectAnimator.ofFloat(animatedView, "translationY", 0f, 50f)
            val scaleX = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f, 0.5f)
            val scaleY = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f, 0.5f)
            val alpha = ObjectAnimator.ofFloat(animatedView, "alpha", 1f, 0f)

            // 创建动画集合并设置动画效果
            val animatorSet =
                AnimatorSet().apply {
                    playTogether(translateX, translateY, scaleX, scaleY, alpha)
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // 动画结束后移除视图
                                rootViewGroup.removeView(animatedView)
                            }
                        },
                    )
                }
            animatorSet.start()
        }, 5000)
    }

    // 控制tip
    private fun addControlTip(
        positive: Int,
        tipValue: String,
    ) {
        if (positive == -1) return
        // Posted so the lookup runs after any pending layout. The holder is null when the card is
        // off-screen, and then no label appears.
        parentViewGroup.post {
            val holder = mRecyclerView.findViewHolderForAdapterPosition(positive)
            if (holder != null) {
                val targetView = holder.itemView.findViewById<View>(R.id.tvContent)
                doSomethingWithViewHolder(targetView, tipValue)
            }
        }
    }

    /**
     * Highlighting requires auto control, an electromagnetic device, and either a merit course or
     * recorded playback.
     */
    private fun isAutoControlHighlight(): Boolean =
        isAutoControl &&
            deviceDetailBean?.isElectromagneticControl == 1 &&
            (isMeritCourse || isRecordedHeartRatePlayback)

    /**
     * Defines lesson-plan mode. The policy must allow it, and then recorded playback turns it off
     * unless recordedLessonPlanTips is set: not recorded gives true, recorded with tips gives
     * true, and recorded without tips gives false.
     */
    private fun isShowTip(): Boolean {
        if (!RecordedSmartControlPolicy.allowsLessonPlanAutoControl(
                deviceDetailBean?.isElectromagneticControl == 1,
                isMeritCourse,
                isAutoControl,
            )
        ) {
            return false
        }
        return !(isRecordedHeartRatePlayback && !recordedLessonPlanTips)
    }

    companion object {
        private const val CALORIE_CONFIG_ID = "2"
        private const val STAIR_CADENCE_CONFIG_ID = "15"
        private const val STAIR_LEVEL_CONFIG_ID = "16"

        @JvmField
        var showRecordedPidControlTip = true

        @JvmField
        var showRecordedPidControlDeltaTip = true
    }
}
