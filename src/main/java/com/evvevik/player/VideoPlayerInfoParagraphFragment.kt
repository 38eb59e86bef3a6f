/*
 * Shows one section of a training video: its title, a progress bar over the section's time window,
 * a reference curve built from the section's links, a live curve fed by device readings, and flame
 * badges for links that can be lit. initData sets up the views once from the fragment arguments.
 * onPlayerProgressCurrent is driven by the playback position and updates the bar and the live
 * chart only while that position lies inside this section. initFirePag places the badges after
 * layout and sets the live chart's axis limits, and setFireNum plays a badge by link id. Both
 * charts use the dataSetCur and dataSetRealTime fields, which initDataSet styles before any
 * entries are added.
 */
package com.evvevik.player

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoParagraphBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.isFourDevice
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbSetViewLayoutParams
import org.libpag.PAGFile
import org.libpag.PAGView
import kotlin.math.max
import kotlin.math.min

/**
 * 视频播放信息页  节信息
 */
class VideoPlayerInfoParagraphFragment :
    VideoPlayerFragment<PFragmentVideoPlayerInfoParagraphBinding, VideoPlayViewModel>(),
    View.OnClickListener {

    private val TAG = "VideoParagraphFragment"

    /** True once the section view exists, so its title, charts and fire badge may be touched. */
    val isInitialized: Boolean
        get() = isAdded && view != null

    /**
     * 设备类型id
     */
    private val equipmentTypeId: String by lazy {
        // Arguments are read lazily, so a missing "equipmentTypeId" throws on first use rather
        // than when the fragment is created.
        arguments?.getString("equipmentTypeId")!!
    }

    /**
     * 参数bean
     */
    private val bean: CoursePlanBean.CourseCataloguePOS by lazy {
        arguments?.getParcelable<CoursePlanBean.CourseCataloguePOS>("bean")!!
    }

    /**
     * 当前节序号
     */
    private val position: Int by lazy {
        // getInt falls back to 0 when the key is absent, so the !! only throws if the arguments
        // bundle itself is null.
        arguments?.getInt("position", 0)!!
    }

    /**
     * 节总数
     */
    private val total: Int by lazy {
        arguments?.getInt("total", 0)!!
    }

    /**
     * 折线集合数据
     */
    private val entriesCur: MutableList<Entry> = mutableListOf()

    /**
     * 小节点 火焰动画
     */
    private val pagViews: MutableMap<String, PAGView> = mutableMapOf()

    /**
     * 初始化参数
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.tvChildTitle.text = bean.name
        // Only the first section starts with a white title; refreshTitle applies the same colour
        // to later sections when they become current.
        if (position == 0) {
            mDataBinding.tvChildTitle.setTextColor(Color.parseColor("#ffffff"))
        }
        // The bar's range is the section length in seconds, matching the progress value computed
        // in onPlayerProgressCurrent.
        mDataBinding.progressBar.max = bean.time
        if (videoPlayerListener.getAliPlayerView().playerEnum != TrainTypeEnum.MUSIC) {
                // Charts are built only for non-music playback on equipment other than "11".
                // Otherwise both charts are hidden, and onPlayerProgressCurrent checks this to
                // skip live updates.
                if ((mContext as VideoPlayerActivity).EQUIPMENT_ID != "11") {
            initChart(mDataBinding.chartStageOrigin)
            initChart(mDataBinding.chartStageRealTime)
            initDataSet(dataSetCur)
            initDataSet(dataSetRealTime)
            setOriginChartData()
        } else {
                    mDataBinding.chartStageOrigin.visibility =
                        View.INVISIBLE
                    mDataBinding.chartStageRealTime.visibility =
                        View.INVISIBLE
                }
        } else {
            mDataBinding.chartStageOrigin.visibility = View.INVISIBLE
            mDataBinding.chartStageRealTime.visibility = View.INVISIBLE
        }
        if (videoPlayerListener.getAliPlayerView().playerEnum == TrainTypeEnum.MUSIC) {
            mDataBinding.tvSkip.visibility = View.INVISIBLE
            mDataBinding.tvSkip.vbSetViewLayoutParams(1)
        } else {
            if (bean.isContinue == 1) {
                //允许跳过
                mDataBinding.tvSkip.visibility = View.VISIBLE
            } else {
                // In a non-skippable section, the last section drops the skip button from the
                // layout (GONE), while earlier ones only hide it (INVISIBLE) and keep its space.
                if (position == total - 1) {
                    mDataBinding.tvSkip.visibility = View.GONE
                } else {
                    mDataBinding.tvSkip.vbSetViewLayoutParams(6)
                    mDataBinding.tvSkip.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * 进度 刷新
     */
    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        val second = lengthCurrent / 1000
        // The window is open at beginTime and closed at endTime. With beginTime 60 and endTime
        // 120, second 60 is ignored and second 120 is handled.
        if (!(second > bean.beginTime && second <= bean.endTime)) {
            return
        }
        // With time 60, beginTime 60 and endTime 120, second 90 gives 60 - 30 = 30, so the bar
        // fills as the section plays.
        val progress = bean.time - (bean.endTime - second).toInt()
        mDataBinding.progressBar.progress = progress
        if (mDataBinding.chartStageRealTime.visibility != View.VISIBLE) {
            return
        }
        // A missing device reading is plotted as 0.
        val speed = mViewModel.deviceTrainBean.value?.speed ?: 0f
        val drag = mViewModel.deviceTrainBean.value?.drag ?: 0
        if (parentFragment == null) return
        val childBean =
            (parentFragment as VideoPlayerInfoFragment).childBean ?: return
        // Equipment "2" plots speed times ten, capped at the current child's minNum. For example,
        // speed 3.5 plots 35 unless minNum is lower. Other equipment plots drag capped at
        // adviseNum.
        val entry: Entry = if (equipmentTypeId == "2") {
            Entry(second.toFloat() - bean.beginTime, min(speed * 10, childBean.minNum.toFloat()))
        } else {
            Entry(
                second.toFloat() - bean.beginTime,
                min(drag, childBean.adviseNum).toFloat()
            )
        }
        // The chart data and the real-time set are created on the first in-window tick, and the
        // set is attached only once.
        if (mDataBinding.chartStageRealTime.data == null) {
            mDataBinding.chartStageRealTime.data = LineData()
        }
        val data: LineData = mDataBinding.chartStageRealTime.data
        if (data.getDataSetByIndex(0) == null) {
            data.addDataSet(dataSetRealTime)
        }
        // Each tick appends one point whose x is the number of seconds since the section began.
        data.addEntry(entry, 0)
        data.notifyDataChanged()
        mDataBinding.chartStageRealTime.notifyDataSetChanged()
        mDataBinding.chartStageRealTime.invalidate()
    }

    override fun onClick(view: View) {
        when (view.id) {
            //跳过
            mDataBinding.tvSkip.id -> {
                // Skipping seeks to the section's end, converted from seconds to milliseconds.
                videoPlayerListener.getAliPlayerView().playerSeekTo(bean.endTime * 1000L)
            }
        }
    }

    /**
     * 折线初始化
     */
    private fun initChart(chart: LineChart) {
        // 设置图表的描述
        chart.description.isEnabled = false
        // 设置是否可以触摸
        chart.setTouchEnabled(false)

        chart.setDrawGridBackground(false)
        // 设置是否可以 X Y 轴缩放
        chart.setPinchZoom(true)
        chart.legend.isEnabled = false

        chart.setNoDataText("")

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        // All axes start at zero, so the filled curves sit on a common baseline.
        xAxis.axisMinimum = 0f
        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisMinimum = 0f
        val rightAxis = chart.axisRight
        rightAxis.removeAllLimitLines() // 清除所有的 LimitLine
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.axisMinimum = 0f
        chart.animateX(500)

        // 刷新
        chart.invalidate()
    }

    /**
     * 点和线 属性
     */
    private fun initDataSet(dataSet: LineDataSet) {
        //设置折线的颜色
        dataSet.color = Color.parseColor("#66A6A6A6")

        //线模式为圆滑曲线（默认折线）
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        dataSet.isHighlightEnabled=false
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(true)
        dataSet.setDrawValues(false)
        dataSet.lineWidth = 0f
        // The live curve is filled with a drawable, while the reference curve uses a flat
        // translucent grey.
        if (dataSet == dataSetRealTime) {
            dataSet.fillDrawable = mContext.getDrawable(R.drawable.p_seletor_hot_power)
        } else {
            dataSet.fillColor = Color.parseColor("#66A6A6A6")
        }
    }

    /**
     * Both sets start empty. They are created with the fragment, so they exist before initData
     * styles them.
     */
    private val dataSetCur = LineDataSet(null, "Label")
    private val dataSetRealTime = LineDataSet(null, "Label")

    /**
     * 设置原曲折线
     */
    private fun setOriginChartData() {
        // Each link adds sustainTime points at consecutive x values that continue from the
        // previous link. Links lasting 30 and 20 give x 0 to 29 at the first value and x 30 to 49
        // at the second. Equipment types other than 1, 2, 5 and 6 add no points.
        bean.courseLinks.forEach { link ->
            val preIndex = entriesCur.size
            for (i in preIndex until preIndex + link.sustainTime) {
                when (equipmentTypeId) {
                    "1", "5", "6" -> {
                        entriesCur.add(Entry(i.toFloat(), link.adviseNum.toFloat()))
                    }

                    "2" -> {
                        entriesCur.add(Entry(i.toFloat(), link.minNum.toFloat()))
                    }
                }
            }
        }
        dataSetCur.setEntries(entriesCur)
        mDataBinding.chartStageOrigin.data = LineData(dataSetCur)
        mDataBinding.chartStageOrigin.notifyDataSetChanged()
        mDataBinding.chartStageOrigin.invalidate()
    }

    /**
     * 初始化小节点 点亮 控件
     */
    fun initFirePag(isInvalidate: Boolean = false, onBack: () -> Unit) {
        if (!this::mDataBinding.isLateinit) {
            return
        }
        // The work is posted so the progress bar has a measured width. A rebuild waits 200 ms,
        // while a first build waits 10 ms.
        mDataBinding.progressBar.postDelayed({
            // On a rebuild, existing badges are removed and onBack runs before the placement
            // below.
            if (isInvalidate) {
                pagViews.clear()
                mDataBinding.flFire.removeAllViews()
                onBack()
            }
            // Only four-device types get badges. A non-empty map means the badges are already
            // placed, so repeated calls add no duplicates.
            if (!equipmentTypeId.isFourDevice() || pagViews.isNotEmpty()) {
                return@postDelayed
            }
            Log.d("coursePlanBean14", "initFirePag: ${bean.endTime} ${bean.beginTime}")
            val time = bean.endTime - bean.beginTime
            val width = mDataBinding.progressBar.width
            bean.courseLinks.forEach { link ->
                if (link.isExistFlame == 1) {
                    //存在小节点
                    val pagFile = PAGFile.Load(mContext.assets, "p_litter_fire.pag")
                    val pagView = PAGView(context)
                    val layoutParams = FrameLayout.LayoutParams(12.vbDp2px2Int(), 18.vbDp2px2Int())
                    // A badge is centred at its link's end, as a fraction of the section. With
                    // beginTime 0, a length of 100, link endTime 50 and width 400, it is centred
                    // at x 200. The last link's badge is right-aligned instead, so it stays inside
                    // the bar.
                    layoutParams.leftMargin = if (bean.courseLinks
                            .lastIndexOf(link) == (bean.courseLinks.size - 1)
                    ) {
                        //最后一个小节点 左边距为 减去宽度
                        (width - layoutParams.width)
                    } else (((link.endTime - bean.beginTime) * 1.0 / time) * width).toInt() - (layoutParams.width / 2)
                    pagView.layoutParams = layoutParams
                    pagView.setComposition(pagFile)
                    pagView.id = link.endTime
                    // Badges are keyed by link id, which is the key setFireNum looks up.
                    pagViews[link.id] = pagView
                    mDataBinding.flFire.addView(pagView)
                }
            }
            //设置坐标轴 最大值
            var max = 0f
            bean.courseLinks.forEach { link ->
                when (equipmentTypeId) {
                    "1", "5", "6" -> {
                        max = max(link.adviseNum.toFloat(), max)
                    }

                    "2" -> {
                        max = max(link.minNum.toFloat(), max)
                    }
                }
            }
            mDataBinding.chartStageRealTime.axisLeft.axisMaximum = max
            mDataBinding.chartStageRealTime.axisRight.axisMaximum = max
            mDataBinding.chartStageRealTime.xAxis.axisMaximum = bean.time.toFloat()
        }, if (isInvalidate) 200L else 10L)
    }

    /**
     * 小节点 点亮
     */
    fun setFireNum(isFinish: Int, linkId: String) {
        // Lighting is ignored until badges exist. An unknown link id finds no view, and the safe
        // calls then do nothing. A repeat count of 1 plays the flame once.
        if (isFinish == 1 && pagViews.isNotEmpty()) {
            val pagView = pagViews[linkId]
            Log.d("coursePlanBean12", "小节点亮 $linkId")
            pagView?.setRepeatCount(1)
            pagView?.play()
        }
    }

    override fun createObserver() {}

    /**
     * 刷新title
     */
    fun refreshTitle() {
        // Before the view exists, there is no title to update.
        if (!isInitialized) {
            return
        }
        mDataBinding.tvChildTitle.text = bean.name
        mDataBinding.tvChildTitle.setTextColor(Color.parseColor("#ffffff"))
    }
}
