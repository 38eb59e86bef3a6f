/*
 * Lets the user mark each weekday as a training or rest day and apply that choice to the current
 * week or to the whole plan. initData binds seven day rows to the shared selectedDays array and
 * asks the view model for the phase train states. The phaseTrainStates observer copies the loaded
 * week template into initialTemplate and selectedDays, then redraws the summary, the overview
 * strip and the day rows. A tap on a day flips one entry and redraws the rows and button states.
 * Applying goes through a confirm dialog and sets isSubmitting. The success observer posts
 * HeartPlanChangedEvent and closes the page, while the error observer clears isSubmitting so the
 * buttons can be enabled again.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.evvevik.heartrate.R
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.HeartPlanAdjustWeekDayOverview
import com.evvevik.heartrate.bean.HeartPlanAdjustWeekDayStyle
import com.evvevik.heartrate.bean.HeartPlanChangedEvent
import com.evvevik.heartrate.bean.HeartPlanTrainStatesResponse
import com.evvevik.heartrate.databinding.HrActivityHeartPlanAdjustBinding
import com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartPlanViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Float
import org.greenrobot.eventbus.EventBus

class HeartPlanAdjustActivity :
    VBActivity<HrActivityHeartPlanAdjustBinding, HeartPlanViewModel>(), View.OnClickListener {

    /**
     * Holds the views of one day row; its position in daySlots is the same index used in
     * selectedDays and dayNames.
     */
    private data class DaySlot(
        val container: View,
        val title: TextView,
        val icon: ImageView
    )

    private val planId: String by lazy { intent.getStringExtra("planId").orEmpty() }
    private lateinit var daySlots: Array<DaySlot>
    /**
     * True marks a training day; index i refers to dayNames[i]. It must be allocated before
     * daySlots is built or any render runs.
     */
    private lateinit var selectedDays: BooleanArray
    /**
     * Holds the loaded week as 1 (training) or 2 (rest) per day, the same encoding that is
     * submitted; it stays empty until the first successful load.
     */
    private var initialTemplate: List<Int> = emptyList()
    private var weekDayOverviews: List<HeartPlanAdjustWeekDayOverview> = emptyList()
    private var hasLoaded = false
    /**
     * Set once the dialog is confirmed and cleared by the success or error observer; while it is
     * set, new submissions are refused and the buttons render disabled.
     */
    private var isSubmitting = false
    /**
     * Starts from the intent extra and is filled from the loaded response only when that extra was
     * blank.
     */
    private var submitPlanId = ""
    private val dayNames = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#FFFFFF", true, "#FFFFFF")
    }

    override fun initData() {
        mDataBinding.v = this
        mTitleBar.visibility = android.view.View.GONE
        selectedDays = BooleanArray(dayNames.size)
        daySlots = arrayOf(
            bindDaySlot(mDataBinding.layoutDay0, 0),
            bindDaySlot(mDataBinding.layoutDay1, 1),
            bindDaySlot(mDataBinding.layoutDay2, 2),
            bindDaySlot(mDataBinding.layoutDay3, 3),
            bindDaySlot(mDataBinding.layoutDay4, 4),
            bindDaySlot(mDataBinding.layoutDay5, 5),
            bindDaySlot(mDataBinding.layoutDay6, 6)
        )
        mDataBinding.btnApplyPlan.setOnClickListener(this)
        mDataBinding.btnApplyWeek.setOnClickListener(this)
        submitPlanId = planId
        // The load finishes later, so the two renders below draw the empty starting state: no
        // overview cells, and both buttons disabled because hasLoaded is still false.
        mViewModel.loadPhaseTrainStates()
        renderWeekOverview()
        renderDaySelection()
    }

    override fun createObserver() {
        mViewModel.phaseTrainStates.observe(this) { states ->
            // A failed load posts null and leaves the page as it is.
            states ?: return@observe
            // An id passed in the intent wins over the one in the response.
            if (submitPlanId.isBlank()) {
                submitPlanId = states.planId
            }
            initialTemplate = states.normalizedWeekTemplate()
            weekDayOverviews = states.weekDayOverviews
            hasLoaded = true
            // Template entry i sets day i; any value other than 1 leaves that day unselected
            // (rest).
            initialTemplate.forEachIndexed { index, value ->
                selectedDays[index] = value == 1
            }
            renderSummary(states)
            renderWeekOverview()
            renderDaySelection()
        }
        mViewModel.adjustPlanByUserSuccess.observe(this) {
            // Reacts only while a submission started on this page is pending, so a success value
            // seen at any other time neither toasts nor closes the page.
            if (!isSubmitting) return@observe
            isSubmitting = false
            HeartRateHostAccess.uiHost().showToast("计划应用成功")
            // The event carries submitPlanId, or planId when that is blank.
            EventBus.getDefault().post(HeartPlanChangedEvent(if (submitPlanId.isBlank()) planId else submitPlanId))
            AIHeartRouter.close(this)
        }
        mViewModel.adjustPlanByUserError.observe(this) {
            isSubmitting = false
            renderDaySelection()
        }
    }

    // Scope 1 applies to the current week only, 2 to the whole plan
    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            mDataBinding.btnApplyPlan.id -> showAdjustConfirm(2)
            mDataBinding.btnApplyWeek.id -> showAdjustConfirm(1)
        }
    }

    /**
     * Each day row is a layout with the same child ids, so the children are found by id inside the
     * given container.
     */
    private fun bindDaySlot(container: View, index: Int): DaySlot {
        val title = container.findViewById<TextView>(R.id.tvDayName)
        val icon = container.findViewById<ImageView>(R.id.ivDayState)
        title.text = dayNames[index]
        container.setOnClickListener { toggleDay(index) }
        return DaySlot(container = container, title = title, icon = icon)
    }

    private fun toggleDay(index: Int) {
        selectedDays[index] = !selectedDays[index]
        renderDaySelection()
    }

    private fun showAdjustConfirm(scope: Int) {
        // Scope 1 (this week) only needs a loaded state and at least one training day; scope 2
        // also needs the selection to differ from the loaded template.
        val canSubmit = if (scope == 1) {
            canApplyWeekChanges()
        } else {
            canApplyChanges()
        }
        // Repeats the same rules the buttons are rendered with, so a click while a submission runs
        // or with nothing to apply does nothing.
        if (isSubmitting || !canSubmit) return
        HeartPlanAdjustConfirmDialog(this, scope) {
            isSubmitting = true
            // 1 marks a training day, 2 a rest day
            mViewModel.adjustPlanByUser(
                if (submitPlanId.isBlank()) planId else submitPlanId,
                selectedDays.map { if (it) 1 else 2 },
                scope
            )
        }.show()
    }

    /**
     * Fills the kcal and duration cells as current over target, and writes a one-line text with
     * the four day counts taken from the response.
     */
    private fun renderSummary(states: HeartPlanTrainStatesResponse) {
        setMetricValue(mDataBinding.tvKcalValue, states.consumedKcal, states.targetKcal)
        setMetricValue(mDataBinding.tvDurationValue, states.consumedMinutes, states.targetMinutes)
        mDataBinding.tvWeekSummary.text =
            "本周计划：" +
                "训练${states.targetTrainDayCount}天  " +
                "已完成${states.actualFinishDayCount}天  " +
                "未完成${states.unfinishedTrainingDays}天  " +
                "剩余${states.remainingTrainingDays}天"
    }

    private fun renderOverview(view: TextView, overview: HeartPlanAdjustWeekDayOverview) {
        val style = overview.style
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // 102 out of 255 is about 40% opacity, used for past incomplete and completed days;
        // scheduled and rest days are opaque.
        val alpha = when (style) {
            HeartPlanAdjustWeekDayStyle.TRAINING_SCHEDULED -> 255
            HeartPlanAdjustWeekDayStyle.TRAINING_PAST_INCOMPLETE -> 102
            HeartPlanAdjustWeekDayStyle.REST -> 255
            HeartPlanAdjustWeekDayStyle.COMPLETED -> 102
        }
        // A completed day shows only the check icon and no text.
        val shouldShowText = style != HeartPlanAdjustWeekDayStyle.COMPLETED
        view.text = if (shouldShowText) overview.displayName else ""
        view.textSize = 12f
        view.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val textColor = when (style) {
            HeartPlanAdjustWeekDayStyle.REST -> Color.parseColor("#363A44")
            else -> Color.WHITE
        }
        view.setTextColor(textColor)
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(6f.vbDp2px2Float())
            .setSolidColor(
                if (style == HeartPlanAdjustWeekDayStyle.REST) {
                    Color.WHITE
                } else {
                    Color.argb(alpha, 22, 210, 227)
                }
            )
            .build()
        // For a completed day, a 16dp check icon is layered on top of the fill; if the icon cannot
        // be loaded, the plain fill is used.
        val finalDrawable = if (style == HeartPlanAdjustWeekDayStyle.COMPLETED) {
            val checkDrawable = AppCompatResources.getDrawable(
                this,
                R.drawable.hr_ic_aiheart_modify_overview_check
            )
            if (checkDrawable != null) {
                val iconSizePx = 16f.vbDp2px2Float().toInt()
                checkDrawable.setBounds(0, 0, iconSizePx, iconSizePx)
                LayerDrawable(arrayOf(drawable, checkDrawable)).apply {
                    // Layer 1 is the check icon, centered on the fill.
                    setLayerGravity(1, Gravity.CENTER)
                    setLayerSize(1, iconSizePx, iconSizePx)
                }
            } else {
                drawable
            }
        } else {
            drawable
        }
        view.background = finalDrawable
        view.alpha = 1f
    }

    private fun renderWeekOverview() {
        // All cells are removed and rebuilt on each call, so calling this repeatedly never
        // duplicates them.
        mDataBinding.layoutOverviewDays.removeAllViews()
        weekDayOverviews.forEachIndexed { index, overview ->
            val item = TextView(this, null, 0, R.style.HeartPlanAdjustOverviewDay).apply {
                // Width 0 with weight 1 splits the row evenly; every cell except the last gets a
                // 3dp end margin as a gap.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                    if (index < weekDayOverviews.lastIndex) {
                        marginEnd = 3f.vbDp2px2Float().toInt()
                    }
                }
            }
            renderOverview(item, overview)
            mDataBinding.layoutOverviewDays.addView(item)
        }
    }

    private fun renderDaySelection() {
        daySlots.forEachIndexed { index, slot ->
            val isChecked = selectedDays[index]
            slot.icon.setImageResource(
                if (isChecked) R.drawable.hr_ic_aiheart_modify_choose_checked
                else R.drawable.hr_ic_aiheart_modify_choose_unchecked
            )
            // The accessibility text names the day and its current state, for example the first
            // day followed by the training-day label when it is selected.
            slot.container.contentDescription = "${dayNames[index]}${if (isChecked) "训练日" else "休息日"}，双击切换"
        }
        val canApply = canApplyChanges()
        renderButton(mDataBinding.btnApplyPlan, canApply)
        renderButton(mDataBinding.btnApplyWeek, canApplyWeekChanges())
    }

    private fun renderButton(button: TextView, enabled: Boolean) {
        // A button is disabled while a submission is pending, even when its own rule allows it;
        // disabled buttons are drawn at 0.4 alpha.
        button.isEnabled = enabled && !isSubmitting
        button.setTextColor(Color.WHITE)
        button.alpha = if (button.isEnabled) 1f else 0.4f
    }

    private fun hasChanged(): Boolean {
        // A size mismatch, such as an empty template before loading, counts as changed.
        if (initialTemplate.size != dayNames.size) return true
        // Encodes the selection the same way as the template, so [true, false, …] becomes [1, 2,
        // …], and compares it with initialTemplate.
        return selectedDays.map { if (it) 1 else 2 } != initialTemplate
    }

    private fun canApplyChanges(): Boolean {
        // Also requires at least one training day, so an all-rest week can never be applied.
        return hasLoaded && hasChanged() && selectedDays.any { it }
    }

    private fun canApplyWeekChanges(): Boolean {
        return hasLoaded && selectedDays.any { it }
    }

    /**
     * For current 120 and target 300, the text is "120/300", with "/300" drawn in gray at 14sp and
     * "120" keeping the view's own style.
     */
    private fun setMetricValue(view: TextView, current: Int, target: Int) {
        val prefix = current.toString()
        val suffix = "/$target"
        val text = SpannableString(prefix + suffix)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#848A9B")), prefix.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            AbsoluteSizeSpan(sp(14)),
            prefix.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = text
    }

    private fun sp(value: Int): Int {
        // Adds 0.5 before truncating to round to the nearest pixel; with 14sp at scaledDensity
        // 3.0, 42.0 + 0.5 truncates to 42.
        return (value * resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    override fun useTranslucent(): Boolean = true
}
