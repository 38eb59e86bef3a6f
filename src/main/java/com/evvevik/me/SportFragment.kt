/*
 * Shows one sport metric per period in two MPAndroidChart views, a bar chart and a line chart,
 * built from the same trainChartList with entry x equal to list index. initData asks the
 * DataCenterViewModel for the periods up to today, and its trainChartBean observer rebuilds both
 * datasets, highlights an entry and centers the view. Events from the activity-scoped
 * SportEventViewModel change the metric, period type, chart kind or equipment id and trigger a
 * recolor or a fresh load. Dragging to index 0 loads an older range that is prepended to the list.
 * A shared Handler runs the delayed snap and fetch steps, and every event observer first clears
 * it.
 */
package com.evvevik.me

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.evvevik.chartexport.KtxChartGesture
import com.evvevik.chartexport.centerViewToPosition
import com.evvevik.chartexport.centerViewToPositionNoAnim
import com.evvevik.chartexport.changeYAxisMaxAndMin
import com.evvevik.chartexport.nearestScrollToCenterX
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.me.bean.TrainChartBean
import com.evvevik.me.bean.TrainParamsData
import com.evvevik.me.databinding.MFragmentSportBinding
import com.evvevik.me.utils.DataCenterChartUtils
import com.evvevik.me.utils.SportLineChartRenderer
import com.evvevik.me.utils.SportMarkView
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.me.utils.SportTypeEnum
import com.evvevik.me.utils.SportXAxisRenderer
import com.evvevik.me.utils.SportYearXAxisRenderer
import com.evvevik.me.viewmodel.DataCenterViewModel
import com.evvevik.me.viewmodel.SportEventViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbGetScreenWidth
import kotlin.math.min

class SportFragment : VBFragment<MFragmentSportBinding, DataCenterViewModel>() {

    /**
     * Lazy, so the color comes from currentSportDataType when initData first reads it; later
     * metric changes recolor through changeChartColor.
     */
    private val lineData by lazy {
        DataCenterChartUtils.initLineDataSet(DataCenterChartUtils.getSportDataColor(currentSportDataType))
    }

    private val barData by lazy {
        DataCenterChartUtils.initBarDataSet(DataCenterChartUtils.getSportDataColor(currentSportDataType))
    }

    /**
     * A single marker instance serves both charts; its labels come from axisValueFormatter.
     */
    private val sportMarkView by lazy {
        SportMarkView(context, R.layout.m_sport_marker_view, axisValueFormatter)
    }

    /**
     * Set only on the line chart, in initBarLineChart; toggleTotal passes it the current period
     * type.
     */
    private val sportLineChartRenderer by lazy {
        SportLineChartRenderer(
            mLineChart, mLineChart.animator, mLineChart.viewPortHandler
        )
    }

    /**
     * Both charts use this formatter, but it reads entry counts from the line chart; both datasets
     * are rebuilt from trainChartList together, so the counts match after each load.
     */
    private val axisValueFormatter = IAxisValueFormatter { value, axis ->
        if (value < 0) ""
        else {
            val index = value.toInt()
            // Returns a blank label for an index past the dataset or the list, or for an entry
            // whose y is negative.
            if (index >= mLineChart.data.getDataSetByIndex(0).entryCount || index >= trainChartList.size || mLineChart.data.getDataSetByIndex(
                    0
                ).getEntryForIndex(index).y < 0
            ) ""
            else {
                when (currentSportTimeTypeEnum) {
                    SportTimeTypeEnum.DAY -> {
                        DataCenterChartUtils.yyyymmdd2mmdd(trainChartList[index].startDate)
                    }

                    SportTimeTypeEnum.WEEK -> {
                        DataCenterChartUtils.yyyymmdd2mmdd(trainChartList[index].startDate) + "-" + DataCenterChartUtils.yyyymmdd2mmdd(
                            trainChartList[index].endDate
                        )
                    }

                    SportTimeTypeEnum.MONTH -> {
                        DataCenterChartUtils.yyyymmdd2month(trainChartList[index].startDate)
                    }

                    SportTimeTypeEnum.YEAR -> {
                        DataCenterChartUtils.yyyymmdd2year(trainChartList[index].startDate)
                    }

                    // In TOTAL mode only the two ends are labelled: the last index reads "今日" and
                    // index 0 shows the raw startDate, e.g. with 5 entries index 4 is "今日" and
                    // indexes 1 to 3 are blank.
                    SportTimeTypeEnum.TOTAL -> {
                        if (index == mLineChart.data.getDataSetByIndex(0).entryCount - 1) {
                            "今日"
                        } else if (index == 0) {
                            trainChartList[index].startDate
                        } else ""
                    }
                }
            }
        }
    }

    private val mLineChart by lazy {
        mDataBinding.lineChart
    }

    private val mBarChart by lazy {
        mDataBinding.barChart
    }

    private val mEmptyLayout by lazy {
        mDataBinding.emptyLayout
    }

    /**
     * Index into trainChartList of the centered, selected entry; it is also that entry's x value.
     * It becomes -1 when a fresh load returns an empty list, which is why readers range-check it.
     */
    private var currentChartPos = 0

    private var useBarChart = true
    private var currentSportDataType: SportTypeEnum = SportTypeEnum.SPORT_CONSUME
    private var currentSportTimeTypeEnum: SportTimeTypeEnum = SportTimeTypeEnum.WEEK

    private var equipId = ""
    private var endTime = ""
    private var startTime = ""

    /**
     * True when the next result replaces the list (first load, period-type or equipment change);
     * false after that, so results from paging are prepended instead.
     */
    private var needEmptyOriginTrainList = true
    /**
     * Index 0 is the oldest period loaded; paging inserts older periods at the front, which shifts
     * every x value.
     */
    private var trainChartList = mutableListOf<TrainChartBean>()

    /**
     * Holds the delayed snap, center and fetch callbacks; each event observer removes all of them
     * so none runs against state that has just changed.
     */
    private val handler =Handler()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.v = this
        mLineChart.description.isEnabled = false
        mLineChart.setNoDataText("")
    }

    /**
     * Time range and chart setup come before the datasets are attached, and the datasets must be
     * attached before the first fetch because the observer casts getDataSetByIndex(0) on both
     * charts.
     */
    override fun initData() {
        updateStartAndEndTimeByToday()

        initBarLineChart(mLineChart)
        initBarLineChart(mBarChart)

        mLineChart.data = lineData
        mBarChart.data = barData
        mLineChart.notifyDataSetChanged()
        mLineChart.invalidate()
        mBarChart.notifyDataSetChanged()
        mBarChart.invalidate()

        fetchTrainData()
        tagClick("slide_dataoverview_sport_chart")
    }

    override fun createObserver() {
        mViewModel.trainChartBean.observe(this) {
            // 0 means this result is an older page to prepend to a list that already has entries;
            // 1 means a fresh load.
            val otherIndex = if (trainChartList.isNotEmpty() && !needEmptyOriginTrainList) 0 else 1

            if (needEmptyOriginTrainList) {
                trainChartList.clear()
            }
            // Prepends, so on a fresh load (list just cleared) this is the whole list, and on
            // paging older periods land before existing ones.
            trainChartList.addAll(0, it)

            if (trainChartList.isEmpty()) {
                mEmptyLayout.visible()
            } else {
                mEmptyLayout.gone()
            }
            // 选中  单个数据 保存当前的位置
            if (otherIndex != 0) {
                // A fresh load selects the newest period, the last index.
                currentChartPos = trainChartList.size - 1
            } else {
                // Keeps the same period selected after prepending: with currentChartPos 0 and 7
                // new items, the old first item is now at index 7.
                currentChartPos += it.size
            }

            // Bar and line entries get the same x (list index) and y (the selected metric's
            // value), so both charts stay aligned.
            val barBigData: MutableList<BarEntry> = mutableListOf()
            trainChartList.forEachIndexed { index, trainChartBean ->
                barBigData.add(
                    BarEntry(
                        index.toFloat(), DataCenterChartUtils.getSportDataUnit(
                            currentSportDataType, trainChartBean
                        )
                    )
                )
            }

            (mBarChart.data.getDataSetByIndex(0) as BarDataSet).setEntries(barBigData)

            val entries: MutableList<Entry> = mutableListOf()
            trainChartList.forEachIndexed { index, trainChartBean ->
                entries.add(
                    Entry(
                        index.toFloat(), DataCenterChartUtils.getSportDataUnit(
                            currentSportDataType, trainChartBean
                        )
                    )
                )
            }

            (mLineChart.data.getDataSetByIndex(0) as LineDataSet).setEntries(entries)

            sportMarkView.sportTimeTypeEnum = currentSportTimeTypeEnum
            sportMarkView.sportType = currentSportDataType
            sportMarkView.setTrainChartList(trainChartList)

            // Resets any zoom before resetLineChartUI recomputes the visible range and centers.
            mLineChart.fitScreen()
            mBarChart.fitScreen()
            resetLineChartUI(mLineChart, needEmptyOriginTrainList)
            resetLineChartUI(mBarChart, needEmptyOriginTrainList)

            if (it.isNotEmpty()) {
                postData2Activity()
            }

            // Cleared only after resetLineChartUI has used it to decide on animation, so later
            // pages are prepended without it.
            if (needEmptyOriginTrainList) {
                needEmptyOriginTrainList = false
            }
        }

        // 监听切换 sport 监听
        sportEventViewModel.sportTypeItem.observe(this) {
            // Only the metric changes, so the entries are recomputed in place and no new fetch is
            // made.
            handler.removeCallbacksAndMessages(null)
            currentSportDataType = it
            sportMarkView.sportType = currentSportDataType
            changeChartColor(mLineChart)
            changeChartColor(mBarChart)
        }

        //监听切换 SportTime 监听
        sportEventViewModel.sportTimeItem.observe(this) {
            handler.removeCallbacksAndMessages(null)
            currentSportTimeTypeEnum = it
            sportMarkView.sportTimeTypeEnum = currentSportTimeTypeEnum
            // A new period type restarts from today's range, switches the chart style, then
            // reloads with the list replaced.
            updateStartAndEndTimeByToday()
            needEmptyOriginTrainList = true
            toggleTotal()
            fetchTrainData()
        }

        // 切换 Bar And Line 图表
        sportEventViewModel.useBarChartItem.observe(this) {
            handler.removeCallbacksAndMessages(null)
            useBarChart = it
            if (useBarChart) {
                mLineChart.gone()
                mBarChart.visible()
                // Centers the chart that becomes visible on the shared position, then
                // re-highlights that entry.
                mBarChart.centerViewToPosition(currentChartPos)
                mBarChart.refreshMarkView()
            } else {
                mLineChart.visible()
                mBarChart.gone()
                mLineChart.centerViewToPosition(currentChartPos)
                mLineChart.refreshMarkView()
            }
        }

        //监听 设备切换
        sportEventViewModel.equipmentId.observe(this){
            // An equipment change keeps the period type but reloads from today's range with the
            // list replaced.
            handler.removeCallbacksAndMessages(null)
            equipId = it

            updateStartAndEndTimeByToday()
            needEmptyOriginTrainList = true
            fetchTrainData()
        }
    }

    /**
     * Recolors one chart and rewrites every entry's y for the new metric, leaving x untouched, so
     * the selection and scroll position hold.
     */
    private fun changeChartColor(mChart: BarLineChartBase<*>) {
        DataCenterChartUtils.changeChartColor(mChart, DataCenterChartUtils.getSportDataColor(currentSportDataType))
        val lineData = mChart.data as BarLineScatterCandleBubbleData<*>
        val dataLineSet = lineData.getDataSetByIndex(0) as DataSet<*>
        for (i in 0 until dataLineSet.entryCount) {
            val entry = dataLineSet.getEntryForIndex(i)
            // Each entry's x is its list index; coerceIn keeps the lookup within the list bounds.
            entry.y = DataCenterChartUtils.getSportDataUnit(
                currentSportDataType,
                trainChartList[(entry.x.toInt()).coerceIn(0, trainChartList.size - 1)]
            )
        }

        // Only the visible chart is re-highlighted; the hidden one keeps its old highlight.
        if (useBarChart && mChart is BarChart) mBarChart.refreshMarkView()
        else if (!useBarChart && mChart is LineChart) mLineChart.refreshMarkView()

        // The new metric can change bar width and y-axis bounds, so the visible range is
        // recomputed.
        setVisibleXRangeMaximum(mChart)
    }

    /**
     * Highlights the entry at currentChartPos in data set 0, with y from the current metric; it
     * does nothing when the position is out of range, such as -1 after an empty load.
     */
    private fun BarLineChartBase<*>.refreshMarkView() {
        if (currentChartPos < 0 || currentChartPos >= trainChartList.size) return
        this.highlightValue(
            Highlight(
                currentChartPos.toFloat(), DataCenterChartUtils.getSportDataUnit(
                    currentSportDataType, trainChartList[currentChartPos]
                ), 0
            )
        )
    }

    /**
     * Highlights the last entry, refreshes the marker with the entry at currentChartPos, resizes
     * the view, then centers on currentChartPos. needAnimateY is true only for a fresh load.
     */
    private fun resetLineChartUI(mChart: BarLineChartBase<*>, needAnimateY: Boolean) {
        if (trainChartList.isNotEmpty()) {
            val lastHightLight = Highlight(
                (trainChartList.size - 1).toFloat(), DataCenterChartUtils.getSportDataUnit(
                    currentSportDataType, trainChartList.last()
                ), 0
            )
            lastHightLight.dataIndex = 0
            mChart.highlightValue(lastHightLight)

            // The marker content comes from the entry at currentChartPos, which after paging is
            // not the last entry highlighted above.
            sportMarkView.refreshContent(
                ((mChart.data as BarLineScatterCandleBubbleData<*>).getDataSetByIndex(0) as IBarLineScatterCandleBubbleDataSet<*>).getEntryForIndex(
                    currentChartPos
                ), lastHightLight
            )

            sportMarkView.invalidate()
        }
        (mChart.data as BarLineScatterCandleBubbleData<*>).notifyDataChanged()
        mChart.notifyDataSetChanged()
        mChart.invalidate()

        setVisibleXRangeMaximum(mChart)

        // Only the shown chart type animates; in TOTAL mode the line chart is shown even when
        // useBarChart is true, so the third branch animates it from the phase-0 state that
        // toggleTotal set.
        if (needAnimateY) {
            if (useBarChart && mChart is BarChart) mChart.animateY(500)
            else if (!useBarChart && mChart is LineChart) mChart.animateY(500)
            else if (currentSportTimeTypeEnum == SportTimeTypeEnum.TOTAL) {
                mLineChart.animateY(500)
            }
            mChart.centerViewToPositionNoAnim(currentChartPos)
        } else {
            // After paging, centering waits 150 ms; if any event observer fires first, the
            // callback is dropped.
            handler.postDelayed({
                mChart.centerViewToPositionNoAnim(currentChartPos)
            }, 150)
        }
    }

    /**
     * Sets how many x units fit on screen and the y bounds around the current position. TOTAL
     * shows the whole list; other modes show twice the right-side empty count, capped at the list
     * size.
     */
    private fun setVisibleXRangeMaximum(mChart: BarLineChartBase<*>){
        val newVisibleRange: Float
        if (currentSportTimeTypeEnum == SportTimeTypeEnum.TOTAL) {
            newVisibleRange = trainChartList.size.toFloat()
            mChart.changeYAxisMaxAndMin(trainChartList.size, currentChartPos)
        } else {
            newVisibleRange = min(
                ((DataCenterChartUtils.getXAxisRightEmptyCount(
                    currentSportTimeTypeEnum
                )) * 2f), trainChartList.size.toFloat()
            )
            mChart.changeYAxisMaxAndMin(35, currentChartPos)
        }
        // Bar width scales with the visible range so bars keep the same share of screen width: a
        // range of 10 gives 0.4 x units, a range of 20 gives 0.8.
        barData.barWidth = 0.04f * newVisibleRange
        barData.notifyDataChanged()
        // The extra 0.2 leaves some room beyond the last visible unit.
        mChart.setVisibleXRangeMaximum(newVisibleRange + 0.2f)
    }

    /**
     * Shared setup for both charts: base styling, the quarter-screen drag offset, x labels and
     * renderer, the shared marker, tap selection and drag-end snapping.
     */
    private fun initBarLineChart(chart: BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>) {
        DataCenterChartUtils.initBaseBarLineChart(chart)
        val xAxis = chart.xAxis

        // 默认 (软件界面的一半 -- 软件实际宽度的四分之一 )  可以修改 来控制左右的距离
        chart.setDragOffsetX(vbGetScreenWidth(mContext) / 4f)

        xAxis.setDrawGridLines(true)
        xAxis.valueFormatter = axisValueFormatter
        chart.setXAxisRenderer(
            SportXAxisRenderer(
                chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        // 设置 Y 轴的线性曲线为我们需要的
        if (chart is LineChart) chart.renderer = sportLineChartRenderer
        sportMarkView.setChartView(chart as Chart<*>)
        chart.marker = sportMarkView as IMarker
        // A tap selects and centers that entry; 500 ms later the fetch step runs, which may load
        // an older range when the tapped entry is index 0.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    currentChartPos = it.x.toInt()
                    // 固定 markView 的位置
                    chart.centerViewToPosition(it.x.toInt())

                    handler.postDelayed({
                        fetchWhenScrollEnd()
                    },500)
                    tagClick("btn_dataoverview_sport_chart_item")
                }
            }

            override fun onNothingSelected() {
            }
        })

        // A drag schedules the snap 500 ms after it ends, and any new gesture cancels that
        // schedule, so repeated drags settle only once.
        chart.onChartGestureListener = object : KtxChartGesture() {
            override fun onChartGestureEnd(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    handler.postDelayed(scrollRunnable,500)
                }
            }

            override fun onChartGestureStart(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                handler.removeCallbacks(scrollRunnable)
            }
        }

    }

    /**
     * Not private, but only the gesture listener in this class posts or removes it.
     */
    val scrollRunnable = Runnable {
        stopScroll()
    }


    /**
     * Stops any fling on both charts, snaps the visible chart to the entry nearest its center,
     * moves the hidden chart to the same index, then runs the fetch step 150 ms later.
     */
    private fun stopScroll(){
        (mLineChart.onTouchListener as BarLineChartTouchListener).stopDeceleration()
        (mBarChart.onTouchListener as BarLineChartTouchListener).stopDeceleration()
        // 滚轮停止时
        if (useBarChart) {
            // The hidden chart follows the visible one so a later bar/line toggle opens at the
            // same period.
            currentChartPos = mBarChart.nearestScrollToCenterX()
            mLineChart.centerViewToPositionNoAnim(currentChartPos)
        } else {
            currentChartPos = mLineChart.nearestScrollToCenterX()
            mBarChart.centerViewToPositionNoAnim(currentChartPos)
        }

        handler.postDelayed({
            fetchWhenScrollEnd()
        } , 150)

    }

    /**
     * Runs after the view settles: rescales both y axes for currentChartPos, publishes the
     * selected period, then, when the leftmost entry is reached in a non-TOTAL mode, loads the
     * older range unless notLoadDataAnymore says to stop.
     */
    private fun fetchWhenScrollEnd() {
        mLineChart.changeYAxisMaxAndMin(35, currentChartPos)
        mBarChart.changeYAxisMaxAndMin(35, currentChartPos)

        postData2Activity()
        if (DataCenterChartUtils.notLoadDataAnymore(
                startTime, endTime
            )
        ) return
        // Only index 0 triggers paging; the result is prepended and the observer adds the page
        // size to currentChartPos, keeping the user on the same entry.
        if (currentChartPos == 0 && currentSportTimeTypeEnum != SportTimeTypeEnum.TOTAL) {
            updateStartAndEndTimeNext()
            fetchTrainData()
        }
    }

    /**
     * Publishes the selected period's time type, dates and equipment id plus a title string to the
     * shared view model; it does nothing when currentChartPos is outside the list.
     */
    private fun postData2Activity() {
        if (currentChartPos < trainChartList.size && trainChartList.isNotEmpty() && currentChartPos >= 0) {
            val timeType = DataCenterChartUtils.getSportTimeInt(currentSportTimeTypeEnum)
            val startDate = trainChartList[currentChartPos].startDate
            val endDate = trainChartList[currentChartPos].endDate
            sportEventViewModel.setTrainParamsData(TrainParamsData(timeType, startDate, endDate,equipId))

            if (sportEventViewModel.sportTimeItem.value == SportTimeTypeEnum.TOTAL) {
                // In TOTAL mode the title runs from the first item's start date to "今日"; other
                // modes build it from the selected entry's start and end dates.
                val startDay = TimeUtils.string2Date(trainChartList[0].startDate, DataCenterChartUtils.defaultSafeDateFormat)
                sportEventViewModel.setSportTitleDateItem(TimeUtils.date2String(startDay, "yyyy年MM月d日") + "-" + "今日")
            } else {
                sportEventViewModel.setSportTitleDateItem(
                    DataCenterChartUtils.getDateTitleWhenChartCenter(
                        startDate, endDate
                    )
                )
            }
        }
    }

    /** * 显示 全部 的不同样式 */
    private fun toggleTotal() {
        // TOTAL mode always uses the line chart, with the year-style x renderer, no dragging or
        // tap selection and no drag offset; other modes restore these and show the chart that
        // useBarChart selects.
        sportLineChartRenderer.setSportTimeTypeEnum(currentSportTimeTypeEnum)
        when (currentSportTimeTypeEnum) {
            SportTimeTypeEnum.TOTAL -> {
                mLineChart.setXAxisRenderer(
                    SportYearXAxisRenderer(
                        mLineChart.viewPortHandler,
                        mLineChart.xAxis,
                        mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                )

                sportMarkView.needOverrideDraw = false

                // Phase 0 hides the line until resetLineChartUI runs animateY after the next
                // result arrives.
                mLineChart.animator.setPhaseY(0f)
                mLineChart.invalidate()

                mLineChart.visible()
                mBarChart.gone()

                // With dragging and tap highlighting off, the scroll-snap and selection paths
                // cannot fire, so TOTAL never pages.
                mLineChart.isDragEnabled = false
                mLineChart.isHighlightPerTapEnabled = false

                mLineChart.setDragOffsetX(0f)
                mLineChart.notifyDataSetChanged()
                mLineChart.invalidate()
            }

            else -> {
                mLineChart.setXAxisRenderer(
                    SportXAxisRenderer(
                        mLineChart.viewPortHandler,
                        mLineChart.xAxis,
                        mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                )

                sportMarkView.needOverrideDraw = true

                mLineChart.isDragEnabled = true
                mLineChart.isHighlightPerTapEnabled = true

                mLineChart.setDragOffsetX(vbGetScreenWidth(mContext) / 4f)
                mLineChart.notifyDataSetChanged()
                mLineChart.invalidate()

                // The bar chart starts from phase 0 so the animateY in resetLineChartUI grows the
                // bars after the fetch.
                if (useBarChart) {
                    mBarChart.animator.setPhaseY(0f)
                    mBarChart.invalidate()

                    mLineChart.gone()
                    mBarChart.visible()
                } else {
                    mLineChart.visible()
                    mBarChart.gone()
                    mLineChart.invalidate()
                }
            }
        }
    }

    /** * 获取 训练 数据 */
    private fun fetchTrainData() {
        // The response arrives through the trainChartBean observer; needEmptyOriginTrainList
        // decides whether it replaces or prepends.
        mViewModel.getTrainDetailChart(
            DataCenterChartUtils.getSportTimeInt(currentSportTimeTypeEnum), startTime, endTime, equipId
        )
    }

    /** * 按今天计算起止时间 */
    private fun updateStartAndEndTimeByToday() {
        // Gets the start and end dates of the range ending today for the current period type, as a
        // pair.
        val today = DataCenterChartUtils.fetchStartAndEndTimeByToday(
            currentSportTimeTypeEnum
        )
        startTime = today.first
        endTime = today.second
    }

    /** * 上一个时间段 */
    private fun updateStartAndEndTimeNext() {
        // Computes the next range to page in from the current startTime; endTime is taken from the
        // same pair.
        val pair = DataCenterChartUtils.fetchStartAndEndTimeNext(
            currentSportTimeTypeEnum, startTime
        )

        startTime = pair.first
        endTime = pair.second
    }

    /**
     * Activity-scoped, so this fragment and the activity share the same event and result state.
     */
    private val sportEventViewModel: SportEventViewModel by activityViewModels()
}
