/*
 * Shows a chart marker with a date line, a value and its unit for the highlighted entry of a
 * training list. setTrainChartList stores the list and rebuilds the background. sportType and
 * sportTimeTypeEnum choose the text, so they should be set before the chart calls refreshContent.
 * refreshContent fills tvContent with styled spans. draw and getOffset then place the marker,
 * either centred at the top of the chart or at the highlighted point.
 */
package com.evvevik.me.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.me.R
import com.evvevik.me.bean.TrainChartBean
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int
import kotlin.math.roundToInt

class SportMarkView(mContext: Context?,res: Int, val xAxisValueFormatter: IAxisValueFormatter) : MarkerView(mContext, res) {

    private var tvContent: TextView? = null
    var sportType = SportTypeEnum.SPORT_CONSUME

    // 是否复写绘制点，默认复写默认绘制在图表最上面中间位置，反之为原始曲线绘制点位置
    var needOverrideDraw: Boolean = true

    // 当天、本周、本月、本年记录切换时，需要刷新易感知
    var sportTimeTypeEnum: SportTimeTypeEnum = SportTimeTypeEnum.DAY

    /**
     * The entry's x value is used as an index into this list. While the list is empty,
     * refreshContent does nothing and the background stays transparent.
     */
    private var trainList: List<TrainChartBean> = listOf()

    init {
        tvContent = findViewById<TextView>(R.id.tvContent)

        setRootBg()
    }

    private fun setRootBg() {
        val bgLayout = findViewById<FrameLayout>(R.id.layoutRoot)

        // An empty list gives a transparent background and hides the triangle; otherwise the
        // marker gets a filled rounded background and the triangle is shown.
        bgLayout.background = if (trainList.isEmpty()) {
            DrawableCreator.Builder()
                .setCornersRadius(4.vbDp2px2Float())
                .setSolidColor(Color.TRANSPARENT).build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(4.vbDp2px2Float())
                .setSolidColor(Color.parseColor("#707586")).build()
        }

        if (trainList.isEmpty()) {
            findViewById<View>(R.id.ivTriangle).gone()
        } else {
            findViewById<View>(R.id.ivTriangle).visible()
        }

    }

    fun setTrainChartList(trainChartList: List<TrainChartBean>) {
        this.trainList = trainChartList
        setRootBg()
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // The draw point is the bottom centre of the chart, and getOffset is added to it. The
        // marker's top lands at height minus height, which is 0. For a 1000 px chart and a 200 px
        // marker, its left is 1000 / 2 - 200 / 2 = 400.
        if (needOverrideDraw) {
            super.draw(canvas, chartView.width / 2f, (chartView.height).toFloat())
        } else {
            // Nothing is drawn when either coordinate is exactly 0.
            if (posX == 0f || posY == 0f)
                return
            super.draw(canvas, posX, posY)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (trainList.isEmpty()) {
            return
        }
        // If the index is past the list size or the value is negative, this returns and the
        // earlier text stays.
        if (e.x.toInt() > trainList.size || e.y < 0)
            return

        // 格式化日期
        var formatDataStr = ""

        // The date line is a fixed total label for TOTAL, the start day for DAY, a start-end range
        // for WEEK, and the axis formatter's text for MONTH and YEAR.
        if (sportTimeTypeEnum == SportTimeTypeEnum.TOTAL) {
            formatDataStr = "总计\n"
        } else if (sportTimeTypeEnum == SportTimeTypeEnum.DAY) {
            formatDataStr =
                DataCenterChartUtils.yyyymmdd2monthday(trainList[e.x.toInt()].startDate) + "\n"
        } else if (sportTimeTypeEnum == SportTimeTypeEnum.WEEK) {
            formatDataStr =
                DataCenterChartUtils.yyyymmdd2monthday(trainList[e.x.toInt()].startDate) + "-" +
                        DataCenterChartUtils.yyyymmdd2monthday(trainList[e.x.toInt()].endDate) + "\n"

        } else {
            formatDataStr = xAxisValueFormatter.getFormattedValue(e.x, null) + "\n"
        }

        var dataStr = ""
        // Duration is rounded to a whole number; the other types print the value as returned. The
        // index is clamped into 0..size-1.
        if (sportType == SportTypeEnum.SPORT_DURATION) {
            dataStr =
                DataCenterChartUtils.getSportDataUnit(
                    sportType,
                    trainList[(e.x.toInt()).coerceIn(0, trainList.size - 1)]
                ).roundToInt().toString()
        } else {
            dataStr =
                DataCenterChartUtils.getSportDataUnit(
                    sportType,
                    trainList[(e.x.toInt()).coerceIn(0, trainList.size - 1)]
                ).toString()
        }

        val dataUnitType = DataCenterChartUtils.getSportDataUnitName(sportType)

        // 分段处理，内容
        val spanContent =
            SpannableString(formatDataStr + dataStr + dataUnitType)
        // One string carries three span ranges. With a 6-char date line, the value "12" and a
        // 4-char unit, they are [0,6) small, [6,8) large bold white and [8,12) small bold white.
        var index = 0
        var firstEnd = formatDataStr.length

        spanContent.setSpan(
            AbsoluteSizeSpan(9.vbDp2px2Int()),
            index, firstEnd, 0
        )
        spanContent.setSpan(
            ForegroundColorSpan(-0x33000001), index, firstEnd, 0
        )

        index = formatDataStr.length
        firstEnd = formatDataStr.length + dataStr.length

        spanContent.setSpan(
            AbsoluteSizeSpan(13.vbDp2px2Int()),
            index, firstEnd, 0
        )
        spanContent.setSpan(
            ForegroundColorSpan(Color.WHITE), index, firstEnd, 0
        )
        spanContent.setSpan(
            StyleSpan(BOLD), index, firstEnd, 0
        )


        // 后拼接数值单位
        index = firstEnd
        firstEnd = firstEnd + dataUnitType.length

        spanContent.setSpan(
            AbsoluteSizeSpan(9.vbDp2px2Int()),
            index, firstEnd, 0
        )

        spanContent.setSpan(
            ForegroundColorSpan(Color.WHITE), index, firstEnd, 0
        )
        spanContent.setSpan(
            StyleSpan(BOLD), index, firstEnd, 0
        )

        tvContent?.text = spanContent
        // This is called after the text is set, so the base MarkerView works with the new content.
        super.refreshContent(e, highlight)
    }


    /**
     * Centres the marker horizontally on the draw point and lifts it by the full chart height.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2.toFloat()), -chartView.height.toFloat())
    }


}
