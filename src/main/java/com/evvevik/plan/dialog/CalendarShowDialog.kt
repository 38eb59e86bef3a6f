/*
 * Shows a bottom dialog listing month grids built from calendarList, opened at the month of
 * currentBean. buildMonths turns the server entries into one cell list per month, initData loads
 * these into the RecyclerView, and sameMonth finds which month to scroll to.
 */
package com.evvevik.plan.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.utils.DateUtil
import com.evvevik.plan.adapter.RvAdapter
import com.evvevik.plan.bean.CalendarBean
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.databinding.PCalendarShowDialogBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import java.util.Calendar

/**
 * Always enough room: at most 6 leading placeholders plus 31 days is 37 cells, so the padding loop
 * always adds some.
 */
const val mMax = 42

/**
 * Month calendar of the plan: one grid of [mMax] cells (six weeks, Monday first) per month from
 * the first to the last day the server sent. Cells outside the month are placeholders
 * (month == -1); a day carries its server data and the selected day. Picking a day hands its cell
 * to onSelect; the close button dismisses.
 */
class CalendarShowDialog(
    context: Context,
    private val currentBean: CalendarDataBean?,
    private val className: String,
    private val calendarList: ArrayList<CalendarDataBean>,
    private val onSelect: (CalendarBean) -> Unit
) : VBDialog<PCalendarShowDialogBinding>(context), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun initData() {
        mDataBinding.v = this
        val months = buildMonths()
        mDataBinding.dataDialogRv.vbLinear(RvAdapter { adapter, _, position ->
            val cell = adapter.data[position] as CalendarBean
            // Padding cells carry month -1, so tapping one does nothing.
            if (cell.month != -1) onSelect(cell)
        }).vbLoad(months)
        // Opens on the month of the selected day.
        val selected = currentBean?.date?.let { DateUtil.parseServerTime(it) }
        // Gives -1 when currentBean, its date, or a matching month is missing, because sameMonth
        // returns false for a null date.
        val index = months.indexOfFirst { month -> month.any { it.month != -1 && sameMonth(it.date, selected) } }
        // Requiring more than 0 skips both the not-found -1 and the first month, which is already
        // at the top.
        if (index > 0) mDataBinding.dataDialogRv.scrollToPosition(index)
    }

    /**
     * Covers the month of calendarList's first entry through the month of its last, so the list
     * must be in date order; an empty list gives no months.
     */
    private fun buildMonths(): ArrayList<ArrayList<CalendarBean>> {
        val result = ArrayList<ArrayList<CalendarBean>>()
        if (calendarList.isEmpty()) return result
        // Keyed by the server date string; if two entries share a date, the later one wins.
        val byDate = calendarList.associateBy { it.date }
        val first = Calendar.getInstance().apply { time = DateUtil.parseServerTime(calendarList.first().date) }
        val last = Calendar.getInstance().apply { time = DateUtil.parseServerTime(calendarList.last().date) }
        val month = Calendar.getInstance().apply {
            // Clearing drops the current time of day, so every day built below falls at midnight.
            clear()
            set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1)
        }
        // Months compare as year*12+month: month 11 of year Y gives 12Y+11, and January of Y+1
        // gives 12Y+12.
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH)) {
            val cells = ArrayList<CalendarBean>()
            // Monday is the first column.
            val lead = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7
            repeat(lead) { cells.add(CalendarBean(month = -1)) }
            val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Works on a copy, so setting the day never moves the month cursor.
            val day = month.clone() as Calendar
            for (d in 1..days) {
                day.set(Calendar.DAY_OF_MONTH, d)
                val date = day.time
                // A day with no server entry gets null data; a match needs DateUtil.getTime to
                // produce the same string as the server date keys.
                cells.add(CalendarBean(day.get(Calendar.MONTH), date, byDate[DateUtil.getTime(date)], currentBean))
            }
            while (cells.size < mMax) cells.add(CalendarBean(month = -1))
            result.add(cells)
            // After December this rolls over into the next year.
            month.add(Calendar.MONTH, 1)
        }
        return result
    }

    private fun sameMonth(a: java.util.Date?, b: java.util.Date?): Boolean {
        if (a == null || b == null) return false
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.ivClose.id) dismiss()
    }
}
