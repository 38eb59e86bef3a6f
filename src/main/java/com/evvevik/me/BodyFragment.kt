/*
 * Shows one page of a body-indicator line chart for a single day, week, month, year or total
 * period, counted back from today by the page index. initData works out the page's date range,
 * builds the chart and its single line data set, then asks DataCenterViewModel for data. The
 * observer in createObserver turns the returned points into chart entries for the active time type
 * and rescales the left axis. The shared activity-scoped BodyEventViewModel supplies the time
 * type, indicator and current pager position. It also receives the max/min, time-range and
 * parameter titles, but only from the page that is currently showing.
 */
package com.evvevik.me

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.evvevik.chartexport.setAxisLeftMaxMin
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.me.bean.BodyDataChartBean
import com.evvevik.me.bean.BodyParamsData
import com.evvevik.me.databinding.MFragmentBodyBinding
import com.evvevik.me.utils.BodyIndicatorType
import com.evvevik.me.utils.BodyMarkView
import com.evvevik.me.utils.DataCenterChartUtils.Companion.changeAxisCount
import com.evvevik.me.utils.DataCenterChartUtils.Companion.defaultSafeDateFormat
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getDateTitleWhenChartCenter
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getDateWithOffsetByToday
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getFirstDayInMonth
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getFirstDayInYear
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getLastDayInMonth
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getLastDayInYear
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getMondayInWeek
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getNumberOfDaysInMonth
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getPositionInMonth
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getPositionInWeek
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getPositionInYear
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getSportTimeInt
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getSundayInWeek
import com.evvevik.me.utils.DataCenterChartUtils.Companion.getUnitByBodyIndicatorType
import com.evvevik.me.utils.DataCenterChartUtils.Companion.hourTime2Int
import com.evvevik.me.utils.DataCenterChartUtils.Companion.initBaseBarLineChart
import com.evvevik.me.utils.DataCenterChartUtils.Companion.notLoadDataAnymore
import com.evvevik.me.utils.DataCenterChartUtils.Companion.today
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.me.viewmodel.BodyEventViewModel
import com.evvevik.me.viewmodel.DataCenterViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import java.util.Calendar

class BodyFragment : VBFragment<MFragmentBodyBinding, DataCenterViewModel>() {
    private var bodyDataChartBean: BodyDataChartBean? = null

    //ViewPager的当前索引
    private var viewPageIndex = 0
    /**
     * Both dates are strings in defaultSafeDateFormat, filled by updateStartAndEndTimeByToday; the
     * TOTAL type leaves startTime empty.
     */
    private var endTime = ""
    private var startTime = ""
    /**
     * Indexed directly by x value in the week and year label cases, so the week axis must span
     * 0..6 and the year axis 0..11.
     */
    private val xAxisWeeks = arrayOf("一", "二", "三", "四", "五", "六", "日")
    private val xAxisYears = arrayOf(
        "1月", "2月", "3月", "4月", "5月", "6月",
        "7月", "8月", "9月", "10月", "11月", "12月"
    )
    /**
     * Lazy because requireContext() only works once the fragment is attached; it is handed to the
     * chart as its marker in initBarLineChart.
     */
    val bodyMarkView: BodyMarkView by lazy {
        BodyMarkView(requireContext(), R.layout.m_body_marker_view)
    }
    private val mChart: LineChart by lazy {
        mDataBinding.lineChart
    }
    private val mEmptyLayout: FrameLayout by lazy {
        mDataBinding.emptyLayout
    }
    /**
     * Seeded from the shared view model in initData and replaced whenever the shared indicatorType
     * LiveData emits.
     */
    private var currentBodyIndicatorType = BodyIndicatorType.WEIGHT
    /**
     * Scoped to the activity, so every page in the pager reads and writes the same time type,
     * indicator and titles.
     */
    private val bodyEventViewModel: BodyEventViewModel by activityViewModels()
    override fun initData() {
        // A missing argument falls back to page 0, the period that contains today.
        viewPageIndex = arguments?.getInt("viewPageIndex") ?: 0
        updateStartAndEndTimeByToday()
        currentBodyIndicatorType = bodyEventViewModel.currentBodyIndicatorType
        bodyMarkView.setBodyIndicatorType(currentBodyIndicatorType)
        // Clears any chart state before initBarLineChart and initLineDataSet rebuild it; the
        // observer later casts data set 0 to LineDataSet, so initLineDataSet has to run before any
        // result arrives.
        mChart.clear()
        initBarLineChart(mChart)
        initLineDataSet(Color.parseColor("#02E6FF"))
        // Makes the next onFragmentResume skip one post; the observer posts titles itself once the
        // fetched data lands.
        noNeedPostData2Activity = true
        fetchBodyChartData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.v = this
        // An empty no-data text keeps the chart blank, so only mEmptyLayout signals that there are
        // no points.
        mChart.setNoDataText("")
        mChart.description.isEnabled = false
        mChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // Only a real entry selection sends the tracking tag; deselection does nothing.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    tagClick("btn_dataoverview_body_chart_item")
                }
            }

            override fun onNothingSelected() {}
        })
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The first resume after initData only clears the flag. Later resumes re-post the titles,
        // so the activity shows this page's values again when the user returns to it.
        if (noNeedPostData2Activity) {
            noNeedPostData2Activity = false
        } else {
            postData2Activity()
        }
    }
    private fun fetchBodyChartData() {
        // The indicator code is the enum ordinal plus one, so the first BodyIndicatorType is sent
        // as 1. Reordering the enum changes the codes sent.
        mViewModel.getBodyChartData(
            getSportTimeInt(bodyEventViewModel.currentBodyTimeTypeEnum),
            startTime,
            endTime,
            currentBodyIndicatorType.ordinal + 1
        )
    }
    override fun createObserver() {
        // A new indicator updates the marker's indicator and time type, then refetches with the
        // same date range.
        bodyEventViewModel.indicatorType.observe(this) { type ->
            currentBodyIndicatorType = type
            bodyMarkView.setBodyIndicatorType(currentBodyIndicatorType)
            bodyMarkView.setBodyTimeTypeEnum(bodyEventViewModel.currentBodyTimeTypeEnum)
            fetchBodyChartData()
        }
        mViewModel.bodyDataChartBean.observe(
            this
        ) {
            this@BodyFragment.bodyDataChartBean = it
            // A null or empty charts list shows the empty layout over the chart. The observer
            // still runs on, so the axis is rescaled and the set is emptied.
            if (it.charts.isNullOrEmpty()) {
                mEmptyLayout.visible()
            } else {
                mEmptyLayout.gone()
            }
            val entries = arrayListOf<Entry>()
            when (bodyEventViewModel.currentBodyTimeTypeEnum) {
                SportTimeTypeEnum.DAY -> {
                    // Hour slots run from 0 to 24. Each slot takes the first point whose hour
                    // converts to that slot. Later points in the same hour, and hours outside
                    // 0..24, are dropped.
                    for (i in 0 until getVisibleXRangeMaximum()) {
                        // The inner `it` is the chart item, shadowing the outer bean; `y` and
                        // `chart` below come from that item.
                        val chart = it.charts.firstOrNull {
                            hourTime2Int(it.x) == i
                        }
                        chart?.run {
                            entries.add(Entry(i.toFloat(), y, chart))
                        }
                    }
                }

                SportTimeTypeEnum.WEEK -> {
                    it.charts.forEach {
                        entries.add(
                            Entry(
                                getPositionInWeek(it.x).toFloat(),
                                it.y,
                                it
                            )
                        )
                    }
                }

                SportTimeTypeEnum.MONTH -> {
                    // The month axis is resized to the month of the first point, for example 30
                    // labels for an April point. With no points it falls back to 31. Unlike the
                    // day case, week, month and year keep every point, duplicates included.
                    val firstChart = it.charts.firstOrNull()
                    if (firstChart == null) {
                        changeAxisCount(mChart.xAxis, 31)
                    } else {
                        changeAxisCount(
                            mChart.xAxis,
                            getNumberOfDaysInMonth(firstChart.x)
                        )
                    }
                    it.charts.forEach {
                        entries.add(
                            Entry(
                                getPositionInMonth(it.x).toFloat(),
                                it.y,
                                it
                            )
                        )
                    }
                }

                SportTimeTypeEnum.YEAR -> {
                    it.charts.forEach {
                        entries.add(
                            Entry(
                                getPositionInYear(it.x).toFloat(),
                                it.y,
                                it
                            )
                        )
                    }
                }

                else -> {}
            }
            bodyMarkView.setBodyTimeTypeEnum(bodyEventViewModel.currentBodyTimeTypeEnum)
            // Runs for every result, but postData2Activity only acts when this page is the current
            // pager position.
            postData2Activity()
            // For example, maxY 57.3 gives ceil(5.73) × 10 = 60. A maximum that is already a
            // multiple of ten gets ten more, so 60 becomes 70. No entries counts as 30, which
            // gives 40.
            val maxY =
                if (entries.isEmpty()) 30f else entries.maxOf { it.y }
            val nextNumOfMaxY = if (maxY % 10f == 0f) {
                maxY + 10
            } else Math.ceil(maxY / 10.0) * 10
            mChart.setAxisLeftMaxMin(nextNumOfMaxY.toFloat(), 0f)
            // Reuses the one set created by initLineDataSet and swaps its entries, so the styling
            // set there stays in place.
            val set1 = mChart.data.getDataSetByIndex(0) as LineDataSet
            set1.setEntries(entries)
            // Both the LineData and the chart must be told of the change before invalidate, or the
            // chart draws stale bounds.
            mChart.data.notifyDataChanged()
            mChart.notifyDataSetChanged()
            mChart.invalidate()
            // When notLoadDataAnymore reports true for this range, the shared model is told that
            // the last position is this page plus one.
            if (notLoadDataAnymore(startTime, endTime)) {
                bodyEventViewModel.setLastPosition(viewPageIndex + 1)
            }
        }
    }
    /**
     * Starts true and is reset in initData, so the first onFragmentResume after setup does not
     * post titles before data is loaded.
     */
    private var noNeedPostData2Activity = true

    private fun postData2Activity() {
        // Only the visible page writes to the shared titles, so off-screen pages that finish
        // loading cannot overwrite them.
        if (viewPageIndex == bodyEventViewModel.currentViewPagerPosition) {
            // A null or empty maximum is shown as "-- " followed by the indicator's unit;
            // minShowStr below does the same with the minimum.
            val maxShowStr =
                "最高: ${(bodyDataChartBean?.maximum ?: "").let { if (it.isEmpty()) "-- " else it }}${
                    getUnitByBodyIndicatorType(
                        currentBodyIndicatorType
                    )
                }"
            val minShowStr =
                "最低: ${(bodyDataChartBean?.minimum ?: "").let { if (it.isEmpty()) "-- " else it }}${
                    getUnitByBodyIndicatorType(
                        currentBodyIndicatorType
                    )
                }"
            bodyEventViewModel.setMaxMinTitle(Pair(maxShowStr, minShowStr))
            // Publishes the time-type code and this page's date range so other code can read the
            // parameters of the visible page.
            bodyEventViewModel.setBodyParamsData(
                BodyParamsData(
                    getSportTimeInt(bodyEventViewModel.currentBodyTimeTypeEnum),
                    startTime,
                    endTime,
                    1
                )
            )
            bodyEventViewModel.setTimeTitle(getDateTitleWhenChartCenter(startTime, endTime))
        }
    }

    /**
     * Depends on viewPageIndex and on the shared time type at the moment it is called; nothing
     * here recomputes it if the time type changes later.
     */
    private fun updateStartAndEndTimeByToday() {
        val time = getTimeFromIndexByToday()
        startTime = time.first
        endTime = time.second
    }

    //根据position计算出从今天开始的时间,返回第一个值是开始时间，第二个值是结束时间
    private fun getTimeFromIndexByToday(): Pair<String, String> {
        // For each type, today is shifted back by the page index and then snapped to the end of
        // the period. The week case scales the shift by seven and snaps to the Sunday.
        val endTimeStr = when (bodyEventViewModel.currentBodyTimeTypeEnum) {
            // A day page covers one date, so startTimeStr below reuses this value.
            SportTimeTypeEnum.DAY -> {
                TimeUtils.date2String(
                    getDateWithOffsetByToday(6, -viewPageIndex),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.WEEK -> {
                TimeUtils.date2String(
                    getSundayInWeek(
                        getDateWithOffsetByToday(6, -viewPageIndex * 7)
                    ),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.MONTH -> {
                TimeUtils.date2String(
                    getLastDayInMonth(
                        getDateWithOffsetByToday(2, -viewPageIndex)
                    ),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.YEAR -> {
                TimeUtils.date2String(
                    getLastDayInYear(
                        getDateWithOffsetByToday(1, -viewPageIndex)
                    ),
                    defaultSafeDateFormat
                )
            }

            // TOTAL ends today and has an empty start; any other unlisted type also ends today.
            SportTimeTypeEnum.TOTAL -> {
                today
            }
            else -> {
                today
            }
        }
        // Mirrors the end-date branches with the same offsets, snapping to the Monday or first day
        // of the month or year, so the two ends always describe the same period.
        val startTimeStr = when (bodyEventViewModel.currentBodyTimeTypeEnum) {
            SportTimeTypeEnum.DAY -> {
                endTimeStr
            }

            SportTimeTypeEnum.WEEK -> {
                TimeUtils.date2String(
                    getMondayInWeek(
                        getDateWithOffsetByToday(
                            6,
                            -viewPageIndex * 7
                        )
                    ),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.MONTH -> {
                TimeUtils.date2String(
                    getFirstDayInMonth(
                        getDateWithOffsetByToday(
                            2,
                            -viewPageIndex
                        )
                    ),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.YEAR -> {
                TimeUtils.date2String(
                    getFirstDayInYear(
                        getDateWithOffsetByToday(
                            1,
                            -viewPageIndex
                        )
                    ),
                    defaultSafeDateFormat
                )
            }

            SportTimeTypeEnum.TOTAL -> {
                ""
            }
        }
        return Pair(startTimeStr, endTimeStr)
    }

    /**
     * Reads the time type at format time, not at setup time, so labels follow whatever type the
     * shared model holds when the chart redraws.
     */
    private val axisValueFormatter: IAxisValueFormatter =
        IAxisValueFormatter { value, axis ->
            var valueStr = ""
            // Values below zero or past the axis entry count get no label, so the array lookups
            // below stay in range.
            if (value < 0 || value.toInt() >= axis.mEntryCount) return@IAxisValueFormatter valueStr
            val valueInt = value.toInt()
            when (bodyEventViewModel.currentBodyTimeTypeEnum) {
                SportTimeTypeEnum.DAY -> {
                    // Of the 25 hour labels, only every sixth is shown, for example 12 becomes
                    // "12:00".
                    if (valueInt == 0 || valueInt == 6 || valueInt == 12 || valueInt == 18 || valueInt == 24)
                        valueStr = String.format("%02d:00", valueInt)
                }

                SportTimeTypeEnum.WEEK -> {
                    valueStr = xAxisWeeks[valueInt]
                }

                SportTimeTypeEnum.MONTH -> {
                    // Labels the first, tenth and twentieth day and the last one as month/day,
                    // with the month taken from startTime. For example, value 9 in March gives
                    // "3/10".
                    if (valueInt == 0 || valueInt == 9 ||
                        valueInt == 19 || valueInt == axis.mEntryCount - 1
                    ) {
                        val c = Calendar.getInstance()
                        c.time = TimeUtils.string2Date(
                            startTime,
                            defaultSafeDateFormat
                        )
                        valueStr = "${c.get(Calendar.MONTH) + 1}/${valueInt + 1}"
                    }
                }

                SportTimeTypeEnum.YEAR -> {
                    valueStr = xAxisYears[valueInt]
                }

                else -> {
                    valueStr = "$valueInt"
                }
            }
            valueStr
        }

    /**
     * Gives the number of x slots for the time type. It drives the day-mode hour loop and the axis
     * range and label count; the month value of 31 is later narrowed by changeAxisCount.
     */
    private fun getVisibleXRangeMaximum(): Int {
        return when (bodyEventViewModel.currentBodyTimeTypeEnum) {
            SportTimeTypeEnum.DAY -> 25
            SportTimeTypeEnum.WEEK -> 7
            SportTimeTypeEnum.MONTH -> 31
            SportTimeTypeEnum.YEAR -> 12
            else -> 0
        }
    }
    //初始化图表
    private fun initBarLineChart(chart: BarLineChartBase<*>) {
        // The shared base setup runs first, so the settings that follow override it for this
        // chart.
        initBaseBarLineChart(chart)
        val xAxis = chart.xAxis
        // Dragging is off, so each page shows its whole period at once.
        chart.setDragEnabled(false)
        bodyMarkView.chartView = chart
        chart.marker = bodyMarkView
        xAxis.setGranularity(1f)
        xAxis.valueFormatter = axisValueFormatter
        xAxis.axisMinimum = 0f
        // With the minimum at 0, the axis spans exactly count − 1, so day mode covers 0..24 and
        // week mode covers 0..6.
        xAxis.axisMaximum = getVisibleXRangeMaximum() - 1f
        // Forcing the label count gives one label per slot, which the formatter then blanks where
        // it has no text.
        xAxis.setLabelCount(getVisibleXRangeMaximum(), true)
    }

    private fun initLineDataSet(bodyDataColor: Int) {
        // The set starts with no entries; the observer fills it through setEntries when data
        // arrives.
        val set1 = LineDataSet(null, "BodyLineChart")
        set1.lineWidth = 1.5f
        set1.circleRadius = 3f
        set1.color = bodyDataColor
        set1.highLightColor = Color.GRAY
        set1.setDrawFilled(true)
        set1.setDrawValues(false)
        set1.setDrawCircles(true)
        set1.setCircleColor(bodyDataColor)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.valueTextSize = 10f
        set1.setDrawHighlightToMax(false)
        set1.enableDashedHighlightLine(10f, 10f, 0f)
        set1.setDrawHorizontalHighlightIndicator(false)
        // Horizontal Bezier smooths the line between points without changing their x order.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                bodyDataColor,
                Color.WHITE
            )
        )
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // 168 out of 255 makes the colour-to-white fill partly transparent under the line.
        gradientDrawable.alpha = 168
        set1.fillDrawable = gradientDrawable

        // Assigning this LineData as the chart's data is what makes getDataSetByIndex(0) in the
        // observer return this set.
        val data = LineData()
        data.addDataSet(set1)
        mChart.data = data
    }
}
