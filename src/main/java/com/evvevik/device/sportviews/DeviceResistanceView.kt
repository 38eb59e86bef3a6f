/*
 * Shows and adjusts a fitness device's resistance (or gear, level or speed, depending on device
 * type) and its slope, and sends each user change to a BaseDeviceFunction. init must be called
 * first: it loads the ranges from a DeviceDetailBean, picks the unit label and hides rows the
 * device does not show. User input arrives through button clicks or seek-bar releases and goes to
 * onControlUp, onControlDown or onControlSlopeNum. Each of these moves a bar, updates the button
 * states and calls onControl with the speed tag, the resistance progress and the slope.
 * setProgress writes device readings back into the same views, except while a bar is being
 * dragged.
 */
package com.evvevik.device.sportviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.cc.control.BaseDeviceFunction
import com.cc.control.DeviceOtherFunction
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.databinding.DLayoutDeviceResistanceBinding

class DeviceResistanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflated straight into this layout with attachToParent true, so every child view below is
     * reached through this binding.
     */
    private val mDataBinding: DLayoutDeviceResistanceBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.d_layout_device_resistance,
            this,
            true
        )

    /**
     * Title shown above the main bar and used in the max/min toasts; init replaces it for types
     * "9", "8" and "2".
     */
    private var unit = "阻力"
    /**
     * Bounds of the main bar. For type "2" they hold speed × 10, so a bean speed range of 1..12
     * becomes 10..120.
     */
    private var maxValue = 0
    private var minValue = 0
    private var maxValueSlope = 0
    private var minValueSlope = 0
    private var isFirstProgress = true
    /**
     * Placeholder until init supplies the real function; every control path asks it isRunning
     * before acting.
     */
    private var deviceFunction: BaseDeviceFunction = DeviceOtherFunction()
    /**
     * Stays true while the user drags a bar, so setProgress leaves that bar alone until release.
     */
    private var isSeekBar = false
    private var isSeekBarSlope = false

    init {
        // Gives the layout's bindings this view through its variable v.
        mDataBinding.v = this
        mDataBinding.ivUp.setOnClickListener(this)
        mDataBinding.ivDown.setOnClickListener(this)
        // Down buttons start disabled and dimmed, so controlUiDispose shows their off icon. Up
        // buttons start disabled but keep alpha 1, so they show the on icon.
        mDataBinding.ivDown.isEnabled = false
        mDataBinding.ivDown.alpha = 0.2f
        mDataBinding.ivUp.isEnabled = false
        controlUiDispose(mDataBinding.ivDown)

        mDataBinding.ivSlopeDown.setOnClickListener(this)
        mDataBinding.ivSlopeUp.setOnClickListener(this)
        mDataBinding.ivSlopeDown.isEnabled = false
        mDataBinding.ivSlopeDown.alpha = 0.2f
        mDataBinding.ivSlopeUp.isEnabled = false
        controlUiDispose(mDataBinding.ivSlopeDown)

        mDataBinding.ivDownSlopeBicycle.setOnClickListener(this)
        mDataBinding.ivUpSlopeBicycle.setOnClickListener(this)

        mDataBinding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Empty on purpose: nothing is sent while dragging, only on release.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A released value of 0 is raised to 1 before sending, so the lowest value this
                // bar sends is 1.
                if (mDataBinding.progressBar.progress == 0) {
                    mDataBinding.progressBar.progress = 1
                }
                isSeekBar = false
                // Sends an absolute value rather than a step. isSlope defaults to false, so this
                // drives the main bar.
                onControlSlopeNum(num = mDataBinding.progressBar.progress)
            }
        })
        mDataBinding.progressBarSlope.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBarSlope = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeekBarSlope = false
                // The slope bar has no clamp; its formatted progress is sent as it is.
                onControlSlopeNum(true, mDataBinding.progressBarSlope.formatProgress())
            }
        })
    }

    fun init(bean: DeviceDetailBean, deviceType: String, function: BaseDeviceFunction) {
        // Each device-type code selects the bean fields and label for the main bar. Any unlisted
        // code uses the resistance range and may show the bicycle slope row.
        when (deviceType) {
            "9" -> {
                unit = "档位"
                minValue = bean.minGear
                maxValue = bean.maxGear
            }
            "8" -> {
                unit = "等级"
                minValue = bean.minGear
                maxValue = bean.maxGear
            }
            "2" -> {
                // Speed is scaled by 10 so it fits the integer bar, matching the ×10 value that
                // setProgress and the speed chips store in flowTvSpeed's tag.
                minValue = bean.minSpeed * 10
                maxValue = bean.maxSpeed * 10
                // The speed tag (speed × 10) starts at the lowest speed until the device reports one.
                if (mDataBinding.flowTvSpeed.tag == null) mDataBinding.flowTvSpeed.tag = minValue
                unit = "坡度"
                mDataBinding.flowSlope.visibility = if (bean.showSlope == 1) View.VISIBLE else View.GONE
                mDataBinding.tvBgSlope.visibility = if (bean.showSlope == 1) View.VISIBLE else View.GONE
            }
            else -> {
                minValue = bean.minResistance
                maxValue = bean.maxResistance
                mDataBinding.flowBicycleSlope.visibility = if (bean.showSlope == 1) View.VISIBLE else View.GONE
            }
        }
        this.deviceFunction = function

        minValueSlope = bean.minSlope
        maxValueSlope = bean.maxSlope
        // setProgress reads the shown slope as an integer: it starts at the lowest slope.
        if (mDataBinding.tvSlope.text.isNullOrEmpty()) mDataBinding.tvSlope.text = minValueSlope.toString()

        // Only the maximum is set on the main bar; minValue is enforced by the button and release
        // logic.
        mDataBinding.progressBar.max = maxValue
        mDataBinding.progressBarSlope.setProgressData(minValueSlope, maxValueSlope)
        mDataBinding.tvResistanceTitle.text = unit

        mDataBinding.flowResistance.visibility = if (bean.showResistance == 1 || bean.showGear == 1) View.VISIBLE else View.GONE
        mDataBinding.flowSpeed.visibility = if (bean.showSpeed == 1) View.VISIBLE else View.GONE

        // Type "8" makes the main bar display-only: it cannot be dragged and shows no thumb or
        // text. The up and down buttons can still change it.
        if (deviceType == "8") {
            mDataBinding.progressBar.isEnabled = false
            mDataBinding.progressBar.showThumb = false
            mDataBinding.progressBar.showText = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Speed chips store speed × 10 in the tag (30 is 3.0) and send at once with isSlope
            // false.
            mDataBinding.tvSpeed3.id -> {
                mDataBinding.flowTvSpeed.tag = 30
                onControl()
            }
            mDataBinding.tvSpeed6.id -> {
                mDataBinding.flowTvSpeed.tag = 60
                onControl()
            }
            mDataBinding.tvSpeed9.id -> {
                mDataBinding.flowTvSpeed.tag = 90
                onControl()
            }

            mDataBinding.ivUp.id -> {
                onControlUp()
            }
            mDataBinding.ivDown.id -> {
                onControlDown()
            }
            // The main slope buttons and the bicycle slope buttons share one handler, so both
            // pairs always move the same slope value.
            mDataBinding.ivSlopeUp.id, mDataBinding.ivUpSlopeBicycle.id -> {
                onControlUp(true)
            }
            mDataBinding.ivSlopeDown.id, mDataBinding.ivDownSlopeBicycle.id -> {
                onControlDown(true)
            }
        }
    }

    /**
     * Steps one unit above the current value. isAdd checks the new value against the maximum: with
     * max 10, 8 → 9 leaves up enabled, while 9 → 10 shows the max toast and disables up. The value
     * is still applied and sent in both cases.
     */
    private fun onControlUp(isSlope: Boolean = false) {
        if (!isRunning()) {
            return
        }
        var currentValue = if (isSlope) maxValueSlope else maxValue
        val progress = (if (isSlope) mDataBinding.progressBarSlope.formatProgress() else mDataBinding.progressBar.progress) + 1
        val isAdd = progress < currentValue
        if (!isAdd) {
            toast("当前为最大${if (isSlope) "坡度" else unit}")
        }
        // Alpha here is only a flag for controlUiDispose, which turns it into an on or off icon
        // and then resets alpha to 1. It must therefore be set before that call.
        val alpha = if (isAdd) 1f else 0.2f

        if (isSlope) {
            mDataBinding.tvSlope.text = progress.toString()
            mDataBinding.progressBarSlope.setCurrentProgress(progress)
            // After a step up, a step down is always possible, so down is re-enabled at once.
            mDataBinding.ivSlopeDown.alpha = 1f
            mDataBinding.ivSlopeDown.isEnabled = true
            mDataBinding.ivSlopeUp.isEnabled = isAdd
            mDataBinding.ivSlopeUp.alpha = alpha

            mDataBinding.ivDownSlopeBicycle.alpha = 1f
            mDataBinding.ivDownSlopeBicycle.isEnabled = true
            mDataBinding.ivUpSlopeBicycle.isEnabled = isAdd
            mDataBinding.ivUpSlopeBicycle.alpha = alpha
            controlUiDispose(mDataBinding.ivSlopeUp)
            controlUiDispose(mDataBinding.ivSlopeDown)
            controlUiDispose(mDataBinding.ivDownSlopeBicycle)
            controlUiDispose(mDataBinding.ivUpSlopeBicycle)
        } else {
            mDataBinding.progressBar.progress = progress
            mDataBinding.ivDown.alpha = 1f
            mDataBinding.ivDown.isEnabled = true
            mDataBinding.ivUp.isEnabled = isAdd
            mDataBinding.ivUp.alpha = alpha
            controlUiDispose(mDataBinding.ivDown)
            controlUiDispose(mDataBinding.ivUp)
        }

        onControl(isSlope)
    }

    /**
     * Applies an absolute value from a seek-bar release and sets both up and down states from it.
     * With min 1 and max 10, a value of 10 disables up and toasts, a value of 1 disables down and
     * toasts, and 5 enables both.
     */
    private fun onControlSlopeNum(isSlope: Boolean = false, num: Int = 1) {
        if (!isRunning()) {
            return
        }
        val currentValue = if (isSlope) maxValueSlope else maxValue
        val currentMinValue = if (isSlope) minValueSlope else minValue

        val progress = num
        var isAdd = progress < currentValue
        if (!isAdd) {
            toast("当前为最大${if (isSlope) "坡度" else unit}")
        }
        var alpha = if (isAdd) 1f else 0.2f

        var isDown = progress > currentMinValue
        if (!isDown) {
            toast("当前为最小${if (!isSlope) unit else "坡度"}")
        }
        var alphaDown = if (isDown) 1f else 0.2f

        if (isSlope) {
            mDataBinding.ivSlopeDown.alpha = alphaDown
            mDataBinding.ivSlopeDown.isEnabled = isDown
            mDataBinding.tvSlope.text = progress.toString()
            mDataBinding.progressBarSlope.setCurrentProgress(progress)
            mDataBinding.ivSlopeUp.isEnabled = isAdd
            mDataBinding.ivSlopeUp.alpha = alpha

            mDataBinding.ivDownSlopeBicycle.alpha = alphaDown
            mDataBinding.ivDownSlopeBicycle.isEnabled = isDown
            mDataBinding.ivUpSlopeBicycle.isEnabled = isAdd
            mDataBinding.ivUpSlopeBicycle.alpha = alpha
            controlUiDispose(mDataBinding.ivSlopeDown)
            controlUiDispose(mDataBinding.ivSlopeUp)
            controlUiDispose(mDataBinding.ivDownSlopeBicycle)
            controlUiDispose(mDataBinding.ivUpSlopeBicycle)
        } else {
            mDataBinding.ivDown.alpha = alphaDown
            mDataBinding.ivDown.isEnabled = isDown
            mDataBinding.progressBar.progress = progress
            mDataBinding.ivUp.isEnabled = isAdd
            mDataBinding.ivUp.alpha = alpha
            controlUiDispose(mDataBinding.ivDown)
            controlUiDispose(mDataBinding.ivUp)
        }

        onControl(isSlope)
    }

    /**
     * Mirror of onControlUp. With min 1, a step from 2 to 1 gives isAdd false, which toasts and
     * disables down, but 1 is still applied and sent.
     */
    private fun onControlDown(isSlope: Boolean = false) {
        if (!isRunning()) {
            return
        }

        val currentValue = if (isSlope) minValueSlope else minValue
        val progress = (if (isSlope) mDataBinding.progressBarSlope.formatProgress() else mDataBinding.progressBar.progress) - 1
        var isAdd = progress > currentValue
        if (!isAdd) {
            toast("当前为最小${if (isSlope) "坡度" else unit}")
        }
        var alpha = if (isAdd) 1f else 0.2f
        if (isSlope) {
            mDataBinding.tvSlope.text = progress.toString()
            mDataBinding.progressBarSlope.setCurrentProgress(progress)
            mDataBinding.ivSlopeUp.alpha = 1f
            mDataBinding.ivSlopeUp.isEnabled = true
            mDataBinding.ivUpSlopeBicycle.alpha = 1f
            mDataBinding.ivUpSlopeBicycle.isEnabled = true
            mDataBinding.ivSlopeDown.isEnabled = isAdd
            mDataBinding.ivSlopeDown.alpha = alpha
            mDataBinding.ivDownSlopeBicycle.alpha = alpha
            mDataBinding.ivDownSlopeBicycle.isEnabled = isAdd
            controlUiDispose(mDataBinding.ivSlopeUp)
            controlUiDispose(mDataBinding.ivUpSlopeBicycle)
            controlUiDispose(mDataBinding.ivSlopeDown)
            controlUiDispose(mDataBinding.ivDownSlopeBicycle)
        } else {
            mDataBinding.progressBar.progress = progress
            mDataBinding.ivUp.alpha = 1f
            mDataBinding.ivUp.isEnabled = true
            mDataBinding.ivDown.alpha = alpha
            mDataBinding.ivDown.isEnabled = isAdd
            controlUiDispose(mDataBinding.ivUp)
            controlUiDispose(mDataBinding.ivDown)
        }

        onControl(isSlope)
    }

    /**
     * Sends the full state on each change: the speed tag parsed as an int (0 when no tag is set),
     * the main bar progress and the slope. isSlope tells which value the user changed.
     */
    private fun onControl(isSlope: Boolean = false) {
        if (!isRunning()) {
            return
        }
        deviceFunction.onControl(
            mDataBinding.flowTvSpeed.tag?.toString()?.toInt() ?: 0,
            mDataBinding.progressBar.progress,
            mDataBinding.progressBarSlope.formatProgress(),
            true,
            isSlope
        )
    }

    /**
     * Entry point of every control path; when the device reports it is not running, it shows a
     * paused toast and blocks the change.
     */
    private fun isRunning(): Boolean {
        if (!deviceFunction.isRunning()) {
            toast("设备已暂停!")
            return false
        }
        return true
    }

    /**
     * 刷新阻力、速度、坡度的显示
     */
    fun setProgress(resistance: Int = 0, speed: Float = 0f, slope: Int = 0) {
        // Device readings are dropped while either bar is dragged, so the thumb does not jump
        // under the user's finger.
        if (isSeekBar || isSeekBarSlope) {
            return
        }
        // Skips the refresh when resistance and slope already match and both the resistance row
        // and the bicycle slope row are visible.
        if (mDataBinding.progressBar.progress == resistance
            && mDataBinding.flowResistance.visibility == View.VISIBLE
            && mDataBinding.progressBarSlope.formatProgress() == slope
            && mDataBinding.flowBicycleSlope.visibility == View.VISIBLE
        ) {
            return
        }
        isFirstProgress = false
        // Second skip, for devices with a speed row: the speed must match after the same ×10
        // scaling (6.5 becomes 65), along with the shown slope text and the resistance.
        if (mDataBinding.flowSpeed.visibility == View.VISIBLE && mDataBinding.flowTvSpeed.tag?.toString()?.toInt() == (speed * 10).toInt()
            && mDataBinding.tvSlope.text.toString().toInt() == slope
            && mDataBinding.progressBar.progress == resistance
        ) {
            return
        }

        // Button states follow the reported values: a value at or beyond a bound dims and disables
        // that direction. controlUiDispose then swaps the icon and restores alpha.
        mDataBinding.ivUp.alpha = if (resistance >= maxValue) 0.2f else 1f
        mDataBinding.ivDown.alpha = if (resistance <= minValue) 0.2f else 1f
        mDataBinding.ivUp.isEnabled = resistance < maxValue
        mDataBinding.ivDown.isEnabled = resistance > minValue
        controlUiDispose(mDataBinding.ivUp)
        controlUiDispose(mDataBinding.ivDown)

        mDataBinding.ivSlopeUp.alpha = if (slope >= maxValueSlope) 0.2f else 1f
        mDataBinding.ivSlopeDown.alpha = if (slope <= minValueSlope) 0.2f else 1f
        mDataBinding.ivSlopeUp.isEnabled = slope < maxValueSlope
        mDataBinding.ivSlopeDown.isEnabled = slope > minValueSlope
        controlUiDispose(mDataBinding.ivSlopeUp)
        controlUiDispose(mDataBinding.ivSlopeDown)

        mDataBinding.ivUpSlopeBicycle.alpha = if (slope >= maxValueSlope) 0.2f else 1f
        mDataBinding.ivDownSlopeBicycle.alpha = if (slope <= minValueSlope) 0.2f else 1f
        // Icons here are chosen before isEnabled is set, which works because controlUiDispose
        // reads only alpha.
        controlUiDispose(mDataBinding.ivUpSlopeBicycle)
        controlUiDispose(mDataBinding.ivDownSlopeBicycle)
        mDataBinding.ivUpSlopeBicycle.isEnabled = slope < maxValueSlope
        mDataBinding.ivDownSlopeBicycle.isEnabled = slope > minValueSlope

        mDataBinding.progressBar.progress = resistance
        mDataBinding.progressBarSlope.setCurrentProgress(slope)

        mDataBinding.tvSlope.text = slope.toString()
        // Stored in the same ×10 integer form that onControl parses and the speed chips write.
        mDataBinding.flowTvSpeed.tag = (speed * 10).toInt()
    }

    /**
     * Routes each button to the up or down icon set by its id; any other view is left untouched.
     */
    private fun controlUiDispose(view: ImageView) {
        when (view.id) {
            mDataBinding.ivUp.id, mDataBinding.ivUpSlopeBicycle.id, mDataBinding.ivSlopeUp.id -> {
                upDispose(view)
            }
            mDataBinding.ivDown.id, mDataBinding.ivDownSlopeBicycle.id, mDataBinding.ivSlopeDown.id -> {
                downDispose(view)
            }
        }
    }

    private fun upDispose(view: ImageView) {
        // Exact comparison is reliable here because callers only ever assign 1f or 0.2f. Resetting
        // alpha to 1 makes the chosen icon alone carry the enabled look.
        if (view.alpha == 1f) {
            view.setImageResource(R.mipmap.d_icon_free_add_gun_on)
        } else {
            view.setImageResource(R.mipmap.d_icon_free_add_gun_off)
        }
        view.alpha = 1f
    }

    private fun downDispose(view: ImageView) {
        if (view.alpha == 1f) {
            view.setImageResource(R.mipmap.d_icon_free_subtraction_gun_on)
        } else {
            view.setImageResource(R.mipmap.d_icon_free_subtraction_gun_off)
        }
        view.alpha = 1f
    }

}
