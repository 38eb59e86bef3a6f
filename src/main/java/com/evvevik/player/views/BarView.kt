/*
 * A horizontal strip of bars, each drawing one ChartDataBean as a filled line chart, with every
 * bar's height scaled against the largest max in the list. setData sets the scale and loads the
 * adapter. As each item binds, convert sizes the bar and initChart pairs its chart with its bean
 * in chartList. smoothScrollToPosition records currentPosition and centres that item. setKData
 * then uses that position to find the chart and append a point to it. Taps on the frame or on any
 * item go to the single listener set through setClickListener.
 */
package com.evvevik.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evvevik.player.R
import com.evvevik.player.bean.ChartDataBean
import com.evvevik.player.bean.ChartDataListBean
import com.evvevik.player.databinding.PViewBarBinding
import com.evvevik.player.databinding.PViewBarItemBinding
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLayoutManager
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLoad
import com.v.base.utils.vbGetScreenHeight
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbSetViewLayoutParams

class BarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the bar layout becomes this FrameLayout's child at
     * construction.
     */
    private val mDataBinding = DataBindingUtil.inflate<PViewBarBinding>(
        LayoutInflater.from(context),
        R.layout.p_view_bar,
        this,
        true
    )

    /**
     * Stays null until setClickListener is called, so clicks before then do nothing.
     */
    private var clickListener: (() -> Unit)? = null
    /**
     * Only smoothScrollToPosition changes this, and setKData reads it to choose which chart gets
     * new points.
     */
    private var currentPosition: Int = 0

    init {
        setOnClickListener {
            clickListener?.invoke()
        }
    }

    /**
     * Built on first use, in setData or setKData. That first use attaches the divider, the
     * centring horizontal layout manager and item clicks to the recycler.
     */
    private val mAdapter: MyAdapter by lazy {
        mDataBinding.recyclerView.vbDivider { setDivider(2) }.vbLayoutManager(
            MyAdapter(), CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ).apply {
            vbConfig(
                onItemClick = { _, _, _ ->
                    clickListener?.invoke()
                }
            )
        }
    }

    /**
     * Data units per pixel, set in setData and divided into each bean's max in convert; 0 until
     * data with a positive max arrives.
     */
    private var heightScale = 0f
    private var maxValue = 0
    /**
     * Screen height less 200dp, in pixels: the height the tallest bar fills and the height of
     * every tap area.
     */
    private val heightView = context.vbGetScreenHeight() - 200.vbDp2px2Int()
    /**
     * Pairs each bound LineChart with the bean it currently shows, rebuilt as items bind.
     */
    private val chartList: ArrayList<ChartDataListBean> = arrayListOf()

    fun setData(list: ArrayList<ChartDataBean>) {
        if (list.size > 0) {
            maxValue = list[0].max
            for (i in 0 until list.size) {
                if (list[i].max > maxValue) {
                    maxValue = list[i].max
                }
            }
        }
        // With maxValue 1000 and heightView 2000px, heightScale is 0.5, so a bean with max 500
        // gets a 1000px bar.
        heightScale = maxValue.toFloat() / heightView
        // Caches as many item views as there are beans, so scrolled-off items are kept rather than
        // handed to the recycled pool.
        mDataBinding.recyclerView.setItemViewCacheSize(list.size)
        // Emptied before loading so that only entries added by the coming binds remain.
        chartList.clear()
        mAdapter.vbLoad(list)
        // maxValue / heightScale works back to heightView, so the recycler is as tall as the
        // tallest bar.
        mDataBinding.recyclerView.vbSetViewLayoutParams(height = (maxValue / heightScale).toInt())
    }

    /**
     * The position is stored before scrolling so setKData targets the item being centred.
     */
    fun smoothScrollToPosition(position: Int) {
        currentPosition = position
        mDataBinding.recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Appends num to the chart of the bean at currentPosition, matched by identity. It returns
     * silently if there is no data or that item has not been bound yet.
     */
    fun setKData(num: Float) {
        if (mAdapter.data.size <= 0) {
            return
        }
        // chartList holds one entry per bound chart and is looked up here by the item at the
        // current adapter position.
        val entry = chartList.firstOrNull { it.bean === mAdapter.data.getOrNull(currentPosition) } ?: return
        val chart = entry.chart
        val bean = entry.bean
        val data = chart.data
        var value = num
        // A zero or negative reading is drawn as 1, and readings above bean.max are cut to max.
        // For example, with max 100, 0 plots as 1 and 150 plots as 100.
        if (value <= 0) {
            value = 1f
        }
        // The x value is one less than the size of bean.list at call time, so a list of 5 points
        // gives x 4; an empty list gives -1, which is raised to 0.
        val f = bean.list.size.toFloat() - 1
        var y = value
        if (y > bean.max.toFloat()) {
            y = bean.max.toFloat()
        }
        data.addEntry(Entry(if (f < 0) {
            0f
        } else {
            f
        }, y), 0)
        chart.invalidate()
    }

    inner class MyAdapter : BaseQuickAdapter<ChartDataBean, BaseDataBindingHolder<PViewBarItemBinding>>(
        R.layout.p_view_bar_item
    ) {
        init {
            addChildClickViewIds(R.id.tvClick)
        }

        /**
         * Sizes the bar from the bean, then rebinds its chart. Running executePendingBindings at
         * the end applies the binding now rather than on the next frame.
         */
        override fun convert(holder: BaseDataBindingHolder<PViewBarItemBinding>, item: ChartDataBean) {
            holder.dataBinding?.let { binding ->
                val height = if (heightScale == 0f) {
                    0f
                } else {
                    item.max / heightScale
                }
                val width = item.time.toFloat()
                // Width is twice the bean's time. A bar that rounds to 0px or below is drawn 2px
                // high, so it stays visible.
                binding.layoutContent.vbSetViewLayoutParams(width = (width * 2).toInt(), height = if (height.toInt() > 0) {
                    height.toInt()
                } else {
                    2
                })

                // The tap target spans the full heightView, whatever the bar height, so short bars
                // can still be tapped.
                binding.tvClick.vbSetViewLayoutParams(width = (width * 2).toInt(), height = heightView)

                initChart(binding.chart, item)

                binding.executePendingBindings()
            }
        }
    }

    private fun initChart(mLineChart: LineChart, bean: ChartDataBean) {
        // A recycled chart may still be paired with an old bean, so its pair is removed before the
        // new one is added. This keeps one entry per chart.
        chartList.removeAll { it.chart === mLineChart }
        chartList.add(ChartDataListBean(mLineChart, bean))
        mLineChart.apply {
            setViewPortOffsets(0f, 0f, 0f, 0f)
            legend.isEnabled = false
            isDragEnabled = true
            setDrawBorders(false)
            setScaleEnabled(false)
            setHighlightPerDragEnabled(false)
            setKeepPositionOnRotation(true)
            setScaleEnabled(false)
            isClickable = false  //不让点击
            setHighlightPerTapEnabled(false)
            description.isEnabled = false
            xAxis.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false

            axisLeft.isEnabled = false

            // The axis limits match time and max, so the plotted line fills the same bounds that
            // convert uses to size the bar.
            xAxis.axisMaximum = bean.time.toFloat()
            axisLeft.axisMaximum = bean.max.toFloat()
            axisLeft.axisMinimum = 0f
            axisLeft.setLabelCount(6, true)

            val set = LineDataSet(bean.list, "").apply {
                setDrawHighlightIndicators(false)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                setDrawCircles(false)
                setDrawFilled(true)
                fillDrawable = ContextCompat.getDrawable(context, R.drawable.p_shape_chaet_fade_red)
                setDrawHorizontalHighlightIndicator(false)
                lineWidth = 0.1F
                setDrawValues(false)
            }

            val data = LineData(set)

            mLineChart.data = data
        }
    }

    /**
     * 使用自定义的LinearLayoutManager
     */
    class CenterLayoutManager : LinearLayoutManager {

        constructor(context: Context) : super(context) {}

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        ) {
        }

        constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes) {
        }

        private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            /**
             * Ignores snapPreference and returns the gap between the box centre and the view
             * centre. With box 0–1000 and view 800–900, this gives 500 − 850 = −350.
             */
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                //dt是根据具体情况需要滚动的dx或者dy
                //返回将itemView的中点与RecyclerView的中点对齐时需要滚动的距离，实现居中
                return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            }
        }

        /**
         * Replaces the default scroller so that smoothScrollToPosition brings the target item to
         * the middle rather than just into view.
         */
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val smoothScroller = CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }
}
