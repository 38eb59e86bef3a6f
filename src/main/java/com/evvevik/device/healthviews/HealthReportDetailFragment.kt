/*
 * Shows one body-composition metric from a scale measurement: its latest value and unit, a colored
 * range bar with a marker, a trend arrow, an explanation and a week-long line chart, plus a
 * segment figure for some metrics when electrodeType is 2. initData reads the metric from the
 * fragment arguments and the measurement from the host activity, fills the header, requests the
 * first week of chart points from FatScaleViewModel and schedules initRange. createObserver passes
 * each ScaleChartBean to setData, which refills the entries list that dataSet draws. tvDate.tag
 * holds the end of the shown week; chartLeftClick and chartRightClick move it by seven days and
 * request that window again. tf must be set before initChart runs, as initData does.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleChartBean
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DFragmentHealthreportdetailBinding
import com.evvevik.device.view.InterceptMode
import com.evvevik.device.view.SwipeCallbacks
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

import java.util.Calendar
import java.util.Collections
import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealthReportDetailFragment : VBFragment<DFragmentHealthreportdetailBinding, FatScaleViewModel>(),
    View.OnClickListener {
    /**
     * The metric shown; read from the "StandardInfoList" argument, and the !! makes initData throw
     * if that argument is missing.
     */
    lateinit var infoBean: ScaleUserInfoBean.StandardInfoList
    private lateinit var rangeInfoList: List<ScaleUserInfoBean.StandardRangeInfo>

    /**
     * The measurement whose createTime anchors the first chart window and whose data feeds
     * humanView.
     */
    lateinit var scaleUserInfoBean: ScaleUserInfoBean
    /**
     * Single line data set created without entries; initDataSet styles it and binds it to the
     * chart once, and setData later replaces its points.
     */
    private val dataSet = LineDataSet(null, "Label")

    override fun initData() {
        mDataBinding.v = this
        infoBean = arguments?.getParcelable("StandardInfoList")!!

        // Setup stops here, leaving the views as inflated, when the host is not
        // HealthReportDetailActivity or has no measurement; nothing after this line runs then.
        scaleUserInfoBean = (requireActivity() as? HealthReportDetailActivity)?.let {
            it.getScaleUserInfoBeanOrNull()
        } ?: return

        mDataBinding.tvWeightDesc.text = infoBean.name
        mDataBinding.tvUntil.text = infoBean.unit

        tf = Typeface.createFromAsset(requireContext().resources.assets, "fonts/BeBas.ttf")
        rangeInfoList = infoBean.standardRange
        initChart(mDataBinding.chartStageOrigin)
        // 最新记录数据
        mDataBinding.tvWeight.text = if (infoBean.scaleData.isNotEmpty() && infoBean.scaleData != "0.00" && infoBean.scaleData != "0") {
            mDataBinding.tvUntil.vbVisible()
            infoBean.scaleData
        } else {
            mDataBinding.tvUntil.vbGone()
            "--"
        }
        mDataBinding.tvDataExplain.text = infoBean.standardCopywriting

        mDataBinding.viewDivide.visibility =
            if (infoBean.standardCopywriting.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.tvDataExplain.visibility =
            if (infoBean.standardCopywriting.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.tvWeightTable.text = infoBean.standardName.let {
            if (it.isEmpty()) "未知" else it
        }
        Glide.with(this).load(infoBean.backgroundImage)
            .error(resources.getDrawable(R.mipmap.bg_weight)).into(mDataBinding.ivBg)

        // trend 1 shows the rise icon and 2 the decline icon; any other value passes resource 0,
        // which leaves the arrow without an image.
        mDataBinding.ivArrow.setImageResource(
            when (infoBean.trend) {
                1 -> R.mipmap.d_icon_rise
                2 -> R.mipmap.d_icon_decline
                else -> 0
            }
        )
        // The tag keeps the end of the shown week as a string; the arrow handlers parse it back
        // and overwrite it, so it must be set before any swipe or click.
        mDataBinding.tvDate.tag = scaleUserInfoBean.createTime
        // Label reads "start-end": the start is createTime moved back six days (extra -1 adds a
        // day before the seven-day roll) in MM月DD日 form.
        mDataBinding.tvDate.text = String.format("%s-%s",nextWeekTime1(DateUtil.stringToDate2(scaleUserInfoBean.createTime)
            ,extra = -1),
            DateUtil.stringDateFormat(scaleUserInfoBean.createTime))
        // A week ending today has no later week, so the right arrow is dimmed and disabled.
        if (DateUtil.isToday(scaleUserInfoBean.createTime)) {
            mDataBinding.ivRight.alpha = 0.3f
            mDataBinding.ivRight.isEnabled = false
        }

        // The first query runs from createTime minus 6 days, with the time of day kept, up to
        // createTime.
        mViewModel.getScaleChartData(
            nextWeekTime1(
                DateUtil.stringToDate2(
                    scaleUserInfoBean.createTime
                ), isTextVew = false, extra = -1
            ),
            scaleUserInfoBean.createTime,
            infoBean.healthAttributesId
        )
        // initRange divides the widths of llWeightDesc and llWeightView, which stay zero until
        // layout has run; the 200 ms wait is timed, not tied to a layout pass. The coroutine is
        // cancelled along with the fragment's lifecycle.
        lifecycleScope.launch {
            delay(200)
            initRange()
        }
        // Only for electrodeType 2 are chart and segment visibility chosen by metric id; for other
        // types clChart keeps its layout visibility and clShow is hidden.
        if (scaleUserInfoBean.electrodeType == 2) {
            when (infoBean.healthAttributesId.toInt()) {
                1, 27, 30, 43, 3, 4,6,7, 8 -> {
                    mDataBinding.clChart.vbVisible()
                }

                else -> {
                    mDataBinding.clChart.vbGone()
                }
            }
            // Ids 6 and 30 draw humanView in mode 1 under the muscle title, 8 and 27 in mode 0
            // under the fat title; other ids hide the figure.
            when (infoBean.healthAttributesId.toInt()) {
                6, 30 -> {
                    mDataBinding.clShow.vbVisible()
                    mDataBinding.humanView.setData(scaleUserInfoBean, 1)
                    mDataBinding.tvName.text = "节断肌肉分析"
                }

                8,27 -> {
                    mDataBinding.clShow.vbVisible()
                    mDataBinding.humanView.setData(scaleUserInfoBean, 0)
                    mDataBinding.tvName.text = "节段脂肪分析"
                }

                else -> {
                    mDataBinding.clShow.vbGone()

                }
            }
        } else {
            mDataBinding.clShow.vbGone()

        }

        // A left swipe goes to the later week and a right swipe to the earlier one, matching the
        // right and left arrows.
        mDataBinding.chartSwipeLayout.swipeCallbacks = object : SwipeCallbacks{
            override fun onSwipeLeft() {
                chartRightClick()
            }

            override fun onSwipeRight() {
                chartLeftClick()
            }
        }
    }
    /**
     * Moves date by a week and formats it. It first subtracts extra from the day of month, then
     * subtracts 7, or adds 7 when rollIsDown is false; the lenient Calendar carries overflow into
     * month and year. With day 10, extra -1 and rollIsDown true the result is day 4, six days
     * back. isTextVew true gives zero-padded MM月DD日, false gives yyyy-MM-dd HH:mm, which the arrow
     * handlers pass back to stringToDate2. Hour and minute come through unchanged.
     */
    private fun nextWeekTime1(
        date: Date,
        rollIsDown: Boolean = true,
        isTextVew: Boolean = true,
        extra: Int = 0,

        ): String {
        val c = Calendar.getInstance()
        c.time = date

        val day = c[Calendar.DAY_OF_MONTH] - extra
        c[Calendar.DAY_OF_MONTH] = day - (if (rollIsDown) 7 else -7)
        val month = c[Calendar.MONTH] + 1
        val day1 = c[Calendar.DAY_OF_MONTH]
        var hour = c[Calendar.HOUR_OF_DAY]
        var minute = c[Calendar.MINUTE]
        var month1 = if (month < 10) String.format("0%s", month) else month.toString()
        var day2 = if (day1 < 10) String.format("0%s", day1) else day1.toString()
        var hour1 = if (hour < 10) String.format("0%s", hour) else hour.toString()
        var minute1 = if (minute < 10) String.format("0%s", minute) else minute.toString()

        return if (isTextVew)
            String.format("%s月%s日", month1, day2)
        else
            String.format(
                "%s-%s-%s %s:%s",
                c[Calendar.YEAR],
                month1,
                day2,
                hour1,
                minute1
            )
    }

    /**
     * Builds the range bar: per range a boundary label, a colored segment and a name label, each
     * one segment wide (container width divided by range count), then colors the status tag and
     * places the marker. indexRange ends as the last range whose code equals infoBean.code.
     */
    private fun initRange() {
        var indexRange: ScaleUserInfoBean.StandardRangeInfo? = null
        for (item in rangeInfoList) {

            if (infoBean.code == item.code) {
                indexRange = item
            }
            //描述
            TextView(context).apply {
                this.text = item.maxData.toString()
                this.width = mDataBinding.llWeightDesc.width / rangeInfoList.size
                this.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_999
                    )
                )
                this.textSize = 11f
                this.gravity = Gravity.CENTER
            }.let {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // INVISIBLE rather than GONE keeps the label's space, so the labels stay aligned
                // when there is no value.
                if (infoBean.scaleData.isNotEmpty() && infoBean.scaleData != "0" && infoBean.scaleData != "0.00") {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.INVISIBLE
                }
                // Labels are centered text one segment wide; shifting only the first by half a
                // segment centers each label on a boundary. With width 600 and 3 ranges, segments
                // are 200 wide and the labels center at 200 and 400.
                params.leftMargin = mDataBinding.llWeightDesc.width / (rangeInfoList.size) / 2
                if (item != rangeInfoList.last()) {
                    if (rangeInfoList.lastIndexOf(item) == 0) {
                        mDataBinding.llWeightStageNum.addView(it, params)
                    } else {
                        mDataBinding.llWeightStageNum.addView(it)
                    }
                }
            }
            //进度条
            View(context).apply {
                // Position comes from lastIndexOf; the first and last segments get mirrored corner
                // radii so the bar reads as one rounded strip, and a single range takes only the
                // first branch. Empty colors fall back to #CCCCCC; Color.parseColor throws on any
                // other unparsable string.
                if (rangeInfoList.lastIndexOf(item) == 0) {
                    val drawable = DrawableCreator.Builder()
                        .setCornersRadius(16f, 0f, 16f, 0f)
                        .setSolidColor(Color.parseColor(item.rangeColor.ifEmpty { "#CCCCCC" }))
                        .build()
                    this.background = drawable
                } else if (rangeInfoList.lastIndexOf(item) == rangeInfoList.size - 1) {
                    val drawable = DrawableCreator.Builder()
                        .setCornersRadius(0f, 16f, 0f, 16f)
                        .setSolidColor(Color.parseColor(item.rangeColor.ifEmpty { "#CCCCCC" }))
                        .build()
                    this.background = drawable
                } else {
                    this.setBackgroundColor(Color.parseColor(item.rangeColor.ifEmpty { "#CCCCCC" }))
                }
            }.let {
                // Segment height is 16 pixels, not dp.
                mDataBinding.llWeightView.addView(
                    it,
                    mDataBinding.llWeightDesc.width / rangeInfoList.size,
                    16
                )

            }
            //标识
            TextView(context).apply {
                this.text = item.name
                this.width = mDataBinding.llWeightDesc.width / rangeInfoList.size
                this.textSize = 11f
                this.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_999
                    )
                )
                this.gravity = Gravity.CENTER
            }.let {
                mDataBinding.llWeightDesc.addView(it)
            }
        }

        //展示检测结果
        val weightTable: String = mDataBinding.tvWeightTable.text.toString()
        // The tag takes the matched range's color when there is a value or the range has a color;
        // otherwise it is hidden.
        if (rangeInfoList.isNotEmpty() && indexRange != null) {
            if ((infoBean.scaleData.isNotEmpty() && infoBean.scaleData != "0" && infoBean.scaleData != "0.00") || indexRange.rangeColor.isNotEmpty()){
                mDataBinding.tvWeightTable.background = DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtil.dp2px(10f).toFloat())
                    .setSolidColor(
                        Color.parseColor(
                            indexRange.rangeColor.ifEmpty { "#CCCCCC" }
                        )
                    )
                    .build()
            }else{
                mDataBinding.tvWeightTable.visibility = View.INVISIBLE
            }
            // Marker is 6 dp wide and 18 dp tall.
            val params = LinearLayout.LayoutParams(
                DisplayUtil.dp2px(6f),
                DisplayUtil.dp2px(18f)
            )
            // The marker appears only for a numeric value inside the whole bar, from the first
            // range's minData to the last range's maxData.
            if (infoBean.scaleData.toFloatOrNull() != null && !(infoBean.scaleData.toFloat() < rangeInfoList[0].minData || infoBean.scaleData.toFloat() > rangeInfoList[rangeInfoList.size - 1].maxData)) {

                //设置滑块位置
                mDataBinding.viewIndex.visibility = View.VISIBLE
              val drawable =  DrawableCreator.Builder()
                   .setCornersRadius(DisplayUtil.dp2px(2f).toFloat())
                   .setSolidColor( Color.parseColor(indexRange.rangeColor.ifEmpty { "#CCCCCC" }))
                   .setStrokeColor(Color.parseColor("#ffffff"))
                   .setStrokeWidth(DisplayUtil.dp2px(1.5f).toFloat())
                   .build()
                mDataBinding.viewIndex.background = drawable
                if (rangeInfoList.lastIndexOf(indexRange) != -1) {
                    // Offset is the segment start plus the value's share of its own range, minus
                    // half the marker width. With bar width 600, 3 ranges, index 1, range 18.5 to
                    // 24 and value 21.25: 200 * 0.5 + 600 * 1 / 3 = 300 px, minus 3 dp. The first
                    // width division is integer, so a fractional segment width is dropped.
                    params.leftMargin =
                        ((mDataBinding.llWeightView.width / (rangeInfoList.size) * ((infoBean.scaleData.toFloat()
                            .minus(indexRange.minData)).div(
                            (indexRange.maxData.minus(indexRange.minData)))))
                                + (mDataBinding.llWeightView.width * (rangeInfoList.lastIndexOf(
                            indexRange
                        )) / (rangeInfoList.size)) - DisplayUtil.dp2px(6f) / 2).toInt()

                    mDataBinding.viewIndex.layoutParams = params

                } else {
                    mDataBinding.viewIndex.visibility = View.GONE
                }
            } else {
                mDataBinding.viewIndex.visibility = View.GONE
            }
        } else {
            // With no matching range, the tag turns gray only when there is no value; otherwise it
            // keeps its layout background.
            if (infoBean.scaleData.isEmpty() ||infoBean.scaleData == "0" || infoBean.scaleData == "0.00"){
                mDataBinding.tvWeightTable.background = DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtil.dp2px(10f).toFloat())
                    .setSolidColor(Color.parseColor("#CCCCCC"))
                    .build()
            }
        }
    }
    /**
     * Each ScaleChartBean update sets the record-day count, the change text and the chart points.
     * A negative trend shows green as the number followed directly by the unit, zero as gray "--",
     * and a positive one red with a plus sign and a space before the unit.
     */
    override fun createObserver() {
        mViewModel.scaleChartBean.observe(this) {
            it?.let {
                mDataBinding.tvRecordDay.text = String.format("记录天数 %s", it.recordDays)
                val trend = it.trend.toFloat()
                val data = if (trend < 0) {
                    mDataBinding.tvChangeData.setTextColor(Color.parseColor("#78C963"))
                    (trend).toString() + it.unit
                } else if (trend == 0f) {
                    mDataBinding.tvChangeData.setTextColor(Color.parseColor("#666666"))
                    "--"
                } else {
                    mDataBinding.tvChangeData.setTextColor(Color.parseColor("#FF5E79"))
                    "+$trend ${it.unit}"
                }
                mDataBinding.tvChangeData.text = data
                setData(it.recordList)
            }
        }
    }
    /**
     * Font loaded from assets in initData; initChart and initDataSet read it, so it must be
     * assigned first.
     */
    lateinit var tf: Typeface

    /**
     * Steps the window one week earlier. The old tag minus seven days becomes the new end and its
     * label; the start is that end minus six days, in both label and query form. An earlier week
     * always has a later one, so the right arrow is re-enabled and swiping set to BOTH.
     */
    fun chartLeftClick() {
        val text = nextWeekTime1(
            DateUtil.stringToDate2(
                mDataBinding.tvDate.tag.toString()
            )
        )
        val finalDate = nextWeekTime1(
            DateUtil.stringToDate2(mDataBinding.tvDate.tag.toString()),
            isTextVew = false
        )
        val text1 = nextWeekTime1(
            DateUtil.stringToDate2(finalDate), extra = -1,
        )
        val finalText = String.format("%s-%s", text1, text)
        mDataBinding.tvDate.tag = finalDate
        mDataBinding.tvDate.text = finalText
        val finalDate1 = nextWeekTime1(
            DateUtil.stringToDate2(finalDate), isTextVew = false, extra = -1
        )
        mDataBinding.ivRight.alpha = 1f
        mDataBinding.ivRight.isEnabled = true
        mViewModel.getScaleChartData(finalDate1, finalDate, infoBean.healthAttributesId)
        mDataBinding.chartSwipeLayout.interceptMode = InterceptMode.BOTH

    }

    /**
     * Steps one week later, the mirror of chartLeftClick. When the new end falls on today the
     * right arrow is dimmed and disabled and the swipe layout switches to InterceptMode.RIGHT;
     * otherwise it is BOTH.
     */
    fun chartRightClick() {
        val text = nextWeekTime1(
            DateUtil.stringToDate2(mDataBinding.tvDate.tag.toString()),
            rollIsDown = false
        )
        val finalDate = nextWeekTime1(
            DateUtil.stringToDate2(mDataBinding.tvDate.tag.toString()),
            isTextVew = false, rollIsDown = false
        )
        mDataBinding.tvDate.setTag(finalDate)
        val text1 = nextWeekTime1(
            DateUtil.stringToDate2(finalDate), extra = -1

        )
        val finalText = String.format("%s-%s", text1, text)
        mDataBinding.tvDate.text = finalText
        val finalDate1 = nextWeekTime1(
            DateUtil.stringToDate2(finalDate),  isTextVew = false, extra = -1
        )
        mViewModel.getScaleChartData(finalDate1, finalDate, infoBean.healthAttributesId)
        if (DateUtil.isToday(mDataBinding.tvDate.getTag().toString())) {
            mDataBinding.ivRight.alpha = 0.3f
            mDataBinding.ivRight.isEnabled = false
            mDataBinding.chartSwipeLayout.interceptMode = InterceptMode.RIGHT

        } else mDataBinding.chartSwipeLayout.interceptMode = InterceptMode.BOTH
    }

    /**
     * Reached through the binding variable v; only ivLeft and ivRight are handled, other ids do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivLeft.id -> {
                chartLeftClick()
            }

            mDataBinding.ivRight.id -> {
                chartRightClick()
            }
        }
    }

    /**
     * Styles the chart once: touch is off, so it only displays; x labels sit at the bottom and use
     * xAxisValueFormatter, and the right axis is drawn in white. Ends with initDataSet, so the
     * chart holds dataSet before any data arrives.
     */
    private fun initChart(chart: LineChart) {
        chart.description.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(true)
        chart.legend.isEnabled = false
        chart.setNoDataText("当前时段暂无数据")
        chart.setNoDataTextColor(Color.parseColor("#999999"))
        //横坐标轴
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴在哪个位置显示，上面、下面。
        xAxis.setDrawGridLines(false)//是否绘制网格线。
        xAxis.setDrawAxisLine(false)//是否绘制坐标轴的线即含有坐标的那条线。
        xAxis.textSize = 12f//设置标签文本大小。
        xAxis.textColor = Color.parseColor("#4C5362") //设置标签文本颜色。
        xAxis.typeface = tf
        xAxis.granularity = 1f
        xAxis.valueFormatter = xAxisValueFormatter
        xAxis.setAvoidFirstLastClipping(true)

        val leftAxis = chart.getAxisLeft()

        leftAxis.gridLineWidth = 1f
        leftAxis.gridColor = Color.parseColor("#F6F6F8")
        leftAxis.setDrawAxisLine(false)

        leftAxis.textSize = 12f
        leftAxis.textColor = Color.parseColor("#A9AAAB")
        leftAxis.typeface = tf
        leftAxis.granularity = 1f

        val rightAxis = chart.getAxisRight()
        rightAxis.gridLineWidth = 0f
        rightAxis.gridColor = Color.WHITE

        rightAxis.setDrawAxisLine(false)

        rightAxis.textSize = 12f
        rightAxis.textColor = Color.WHITE
        rightAxis.typeface = tf
        rightAxis.granularity = 1f
        chart.animateX(100)
        chart.invalidate()
        initDataSet()
    }

    /**
     * setData hands this formatter the same record list whose indices become the x values.
     */
    private var xAxisValueFormatter = MyXAxisValueFormatter()

    /**
     * Sets line, circle, value-label and fill styling, then attaches the entries list and gives
     * the chart its LineData.
     */
    private fun initDataSet() {

        dataSet.color = Color.parseColor("#4DBFE9")
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.isHighlightEnabled = false

        dataSet.setDrawCircles(true)
        dataSet.setCircleColor(Color.parseColor("#4DBFE9"))

        dataSet.setDrawFilled(true)
        dataSet.setDrawValues(true)

        dataSet.circleRadius = 3f
        dataSet.valueTextSize = 14f
        dataSet.valueTypeface = tf
        dataSet.valueTextColor = Color.parseColor("#4DBFE9")
        dataSet.lineWidth = 2f

        dataSet.fillDrawable =
            ContextCompat.getDrawable(
                mContext,
                R.drawable.d_shape_fat_scale
            )
        dataSet.setEntries(entries)
        mDataBinding.chartStageOrigin.setData(LineData(dataSet))
        mDataBinding.chartStageOrigin.mDefaultValueFormatter.setup(1)

    }

    /**
     * Declared after initDataSet but initialized at construction, before initData calls
     * initDataSet.
     */
    private val entries = ArrayList<Entry>()

    /**
     * Entries use the list index as x and pointData as y. The left axis spans the integer part of
     * the smallest point minus 1 to the largest plus 2: points 60.4 and 62.8 give 59 to 64. An
     * empty list shows tvChartEmpty, clears the points and leaves the axis bounds as they were.
     */
    private fun setData(list: List<ScaleChartBean.Record>) {
        mDataBinding.tvChartEmpty.visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        entries.clear()
        val yList = ArrayList<Int>()
        xAxisValueFormatter.list = list
        for (i in list.indices) {
            entries.add(Entry(i.toFloat(), list[i].pointData))
            yList.add(list[i].pointData.toInt())
        }
        if (yList.isNotEmpty()) {
            val max = Collections.max(yList).toFloat() + 2
            val min = Collections.min(yList).toFloat() - 1
            mDataBinding.chartStageOrigin.getAxisLeft().setAxisMaxValue(max)
            mDataBinding.chartStageOrigin.getAxisLeft().setAxisMinValue(min)
        }

        // Data set, chart data and chart are all notified before invalidate so the computed bounds
        // and the drawing follow the new entries.
        dataSet.notifyDataSetChanged()
        (mDataBinding.chartStageOrigin.getData() as LineData).notifyDataChanged()
        mDataBinding.chartStageOrigin.notifyDataSetChanged()
        mDataBinding.chartStageOrigin.invalidate()
    }
}
