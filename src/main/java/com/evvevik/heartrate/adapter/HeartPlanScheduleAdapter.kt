/*
 * Shows a week of plan days as two row types, rest days and training days, chosen by the type
 * numbers registered in init. Training rows decide whether a day counts as past or today, fill the
 * target block from either consumed or target values, and rebuild their course rows on every bind.
 * A collapsed day shows at most three course rows and an expand button that sets isExpanded and
 * rebinds that position. Tapping a course row stores the copy returned by selectCourseRow and
 * hands it to onTrainItemClick.
 */
package com.evvevik.heartrate.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.DateState
import com.evvevik.heartrate.bean.HeartPlanCourseRow
import com.evvevik.heartrate.bean.HeartPlanScheduleItem
import com.evvevik.heartrate.bean.selectCourseRow
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * 心脏计划周日程列表的适配器。
 */
class HeartPlanScheduleAdapter : BaseMultiItemQuickAdapter<HeartPlanScheduleItem, BaseViewHolder>() {

    var onEquipmentSwitch: ((HeartPlanScheduleItem) -> Unit)? = null
    /**
     * Receives the copy returned by selectCourseRow after a course row is tapped, not the
     * originally bound item.
     */
    var onTrainItemClick: ((HeartPlanScheduleItem) -> Unit)? = null

    /**
     * These numbers must match the item types the items report, and convert dispatches on the same
     * two numbers.
     */
    init {
        // 1：休息日，2：训练日
        addItemType(1, R.layout.hr_item_heart_plan_rest_day)
        addItemType(2, R.layout.hr_item_heart_plan_train_day)
    }

    override fun convert(holder: BaseViewHolder, item: HeartPlanScheduleItem) {
        when (holder.itemViewType) {
            1 -> bindRestDay(holder, item)
            2 -> bindTrainDay(holder, item)
        }
    }

    private fun bindRestDay(holder: BaseViewHolder, item: HeartPlanScheduleItem) {
        holder.setText(R.id.tvRestDayLabel, item.dayLabel)
        val tvTip = holder.getView<TextView>(R.id.tvRestTip)
        // A rest day with extra training replaces its normal tip with a line of praise.
        tvTip.text = if (item.hasRestDayExtraTraining) "休息日加练，真棒！" else item.tip
        tvTip.vbVisible()
        holder.getView<TextView>(R.id.tvRestDayLabel).setTextColor(Color.parseColor("#848A9B"))
        val extra = holder.getView<View>(R.id.layoutRestExtra)
        if (item.hasRestDayExtraTraining) {
            // A kcal value that is missing or zero, and a duration of "00:00", both show as "--".
            holder.setText(R.id.tvRestExtraKcal, item.dayConsumedKcal?.takeIf { it > 0 }?.toString() ?: "--")
            holder.setText(
                R.id.tvRestExtraDuration,
                item.dayConsumedDurationText?.takeIf { it != "00:00" } ?: "--"
            )
            extra.vbVisible()
        } else {
            extra.vbGone()
        }
        // The rest row itself takes no taps; clearing the listener on every bind keeps it that way
        // for recycled holders.
        holder.itemView.setOnClickListener(null)
        holder.itemView.isClickable = false
    }

    private fun bindTrainDay(holder: BaseViewHolder, item: HeartPlanScheduleItem) {
        holder.setText(R.id.tvTrainDayLabel, item.dayLabel)
        // A day counts as past or today only when the plan needs no confirmation and the date is
        // not in the future, so a plan still awaiting confirmation shows every day with targets
        // instead of consumed values.
        val isPastOrToday = !item.planNeedsConfirmation && item.dateState != DateState.FUTURE
        // 当日是否产生过消耗
        val hasDayContribution = item.dayConsumedKcal > 0 ||
            item.dayConsumedDurationText != "00:00" ||
            item.isCompleted

        // The badge needs both conditions, so a completed flag on a future or unconfirmed day
        // stays hidden.
        holder.getView<ImageView>(R.id.ivDayCompleted).apply {
            if (isPastOrToday && item.isCompleted) vbVisible() else vbGone()
        }

        val layoutDayTarget = holder.getView<View>(R.id.layoutDayTarget)
        if (item.showDayTarget) {
            layoutDayTarget.vbVisible()

            val tvKcalSuffix = holder.getView<TextView>(R.id.tvDayTargetKcalSuffix)
            val tvDurSuffix = holder.getView<TextView>(R.id.tvDayTargetDurationSuffix)

            val dayTargetTitle = if (item.isToday) "今日目标：" else "训练目标："
            holder.setText(R.id.tvDayTargetTitle, dayTargetTitle)
            // Example: a past day with 120 kcal consumed and a target of 200 shows 120 with suffix
            // /200, a past day with nothing consumed shows 0 with /200, and a future day shows
            // only 200.
            holder.setText(
                R.id.tvDayTargetKcal,
                when {
                    isPastOrToday && hasDayContribution -> item.dayConsumedKcal.toString()
                    isPastOrToday -> "0"
                    else -> item.dayTargetKcal.toString()
                }
            )
            holder.setText(
                R.id.tvDayTargetDuration,
                when {
                    isPastOrToday && hasDayContribution -> item.dayConsumedDurationText
                    isPastOrToday -> "00:00"
                    else -> item.dayTargetDurationText
                }
            )

            // 仅过去/今天且存在目标时展示目标后缀（"/{目标}"），未来仅展示目标值本身
            if (isPastOrToday && item.dayTargetKcal > 0) {
                tvKcalSuffix.text = "/${item.dayTargetKcal}"
                tvKcalSuffix.vbVisible()
            } else {
                tvKcalSuffix.vbGone()
            }
            if (isPastOrToday && item.dayTargetDurationText.isNotBlank()) {
                tvDurSuffix.text = "/${item.dayTargetDurationText}"
                tvDurSuffix.vbVisible()
            } else {
                tvDurSuffix.vbGone()
            }
        } else {
            layoutDayTarget.vbGone()
        }

        val container = holder.getView<LinearLayout>(R.id.llCourseRows)
        // Course rows are rebuilt from scratch because the holder may have shown a different day
        // before.
        container.removeAllViews()
        val rows = item.courseRows
        val total = rows.size
        // Example: five rows, collapsed, give a limit of 3, so three rows with two spacers; once
        // expanded, all five show with four spacers.
        val limit = if (item.isExpanded) total else minOf(total, COLLAPSED_ROW_COUNT)
        rows.take(limit).forEachIndexed { index, row ->
            if (index > 0) {
                container.addView(createRowSpacer(holder))
            }
            container.addView(createCourseRowView(holder, row))
        }

        val fade = holder.getView<View>(R.id.viewExpandFade)
        val btn = holder.getView<TextView>(R.id.btnExpandCourses)
        // The button appears only while rows are hidden; no code shown here sets isExpanded back
        // to false.
        if (total > COLLAPSED_ROW_COUNT && !item.isExpanded) {
            fade.vbGone()
            btn.vbVisible()
            btn.text = "查看更多"
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.hr_icon_expand_courses, 0)
            btn.setOnClickListener {
                // The position is read at tap time, not at bind time; subtracting
                // headerLayoutCount turns the adapter position into a data index, and getOrNull
                // drops taps on a stale index.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val current = data.getOrNull(position - headerLayoutCount) ?: return@setOnClickListener
                current.isExpanded = true
                notifyItemChanged(position)
            }
        } else {
            fade.vbGone()
            btn.vbGone()
            btn.setOnClickListener(null)
        }

        // For training rows the device switch and mask are always hidden, and the row itself takes
        // no taps.
        holder.getView<View>(R.id.ll_device_change).vbGone()
        holder.getView<View>(R.id.viewMask).vbGone()
        holder.itemView.setOnClickListener(null)
        holder.itemView.isClickable = false
    }

    /**
     * A blank, full-width view 16 dp tall, placed between consecutive course rows.
     */
    private fun createRowSpacer(holder: BaseViewHolder): View {
        return View(holder.itemView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                16.vbDp2px2Int()
            )
        }
    }

    private fun createCourseRowView(holder: BaseViewHolder, row: HeartPlanCourseRow): View {
        // Inflating against the container without attaching gives the row LinearLayout params, and
        // the caller adds it in order.
        return LayoutInflater.from(holder.itemView.context)
            .inflate(R.layout.hr_include_heart_plan_course_row, holder.getView<ViewGroup>(R.id.llCourseRows), false)
            .apply {
                findViewById<TextView>(R.id.tvCourseTitle).text = row.courseTitle
                findViewById<TextView>(R.id.tvCourseDuration).text = row.duration
                findViewById<TextView>(R.id.tvCourseMode).text = row.mode
                findViewById<TextView>(R.id.tvCourseZone).text = row.zone
                val kcalView = findViewById<TextView>(R.id.tvCourseKcal)
                // Blank kcal text hides its label, a blank cover falls back to the bundled preview
                // image, and a blank equipment id clears and hides the icon.
                if (row.kcalText.isNotBlank()) {
                    kcalView.text = row.kcalText
                    kcalView.vbVisible()
                } else {
                    kcalView.vbGone()
                }
                val coverView = findViewById<ImageView>(R.id.ivCoursePreview)
                if (row.cover.isNotBlank()) {
                    coverView.vbLoad(row.cover, 4)
                } else {
                    coverView.setImageResource(R.drawable.hr_ic_heart_plan_course_preview)
                }
                val equipIcon = findViewById<ImageView>(R.id.ivEquipment)
                if (row.equipmentId.isNotBlank()) {
                    equipIcon.setDeviceIcon(row.equipmentId, PLAN_TASK_DEVICE_ICON_COLOR)
                    equipIcon.vbVisible()
                } else {
                    equipIcon.setImageDrawable(null)
                    equipIcon.vbGone()
                }
                // The tapped row finds the current item by adapter position, the same way the
                // expand button does.
                setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val index = position - headerLayoutCount
                    val current = data.getOrNull(index) ?: return@setOnClickListener
                    val updated = current.selectCourseRow(row)
                    // The copy replaces the stored item at the same index; this listener itself
                    // asks for no redraw.
                    data[index] = updated
                    onTrainItemClick?.invoke(updated)
                }
            }
    }
    private companion object {
        /**
         * The most course rows a collapsed training day shows.
         */
        const val COLLAPSED_ROW_COUNT = 3

        /** 计划任务列表器械图标色 */
        const val PLAN_TASK_DEVICE_ICON_COLOR = "#848A9B"
    }

}
