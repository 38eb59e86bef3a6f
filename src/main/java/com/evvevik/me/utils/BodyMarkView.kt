/*
 * Builds the text of a chart marker for body-indicator charts. When a point is highlighted,
 * refreshContent reads the BodyDataChartItemBean attached to the entry and formats an x label
 * according to currentBodyTimeTypeEnum. It then appends the y value and the unit chosen by
 * bodyType, styles the three parts with spans, and hands over to the base class to lay the marker
 * out. Both settings are read on every refresh, so set them before the chart highlights anything.
 */
package com.evvevik.me.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.evvevik.me.R
import com.evvevik.me.bean.BodyDataChartItemBean
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int

class BodyMarkView(mContext: Context, res: Int) : MarkerView(mContext, res) {

    /**
     * Nullable: if the layout passed as res has no tvContent view, refreshes skip setting the
     * text.
     */
    private val tvContent: TextView? = findViewById(R.id.tvContent)
    var bodyType: BodyIndicatorType = BodyIndicatorType.WEIGHT

    var currentBodyTimeTypeEnum: SportTimeTypeEnum = SportTimeTypeEnum.WEEK

    fun setBodyIndicatorType(type: BodyIndicatorType) {
        this.bodyType = type
    }

    fun setBodyTimeTypeEnum(type: SportTimeTypeEnum) {
        this.currentBodyTimeTypeEnum = type
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // Entries without attached data return before any text or layout change, and any other
        // data type fails the cast below with a ClassCastException.
        if (e.data == null) return
        val data = e.data as BodyDataChartItemBean
        // DAY labels treat the x value as an hour, so x = 8.0 gives "8:00". WEEK, MONTH and YEAR
        // read the date stored in data.x, and any other range prints the raw float.
        var xVal = when (currentBodyTimeTypeEnum) {
            SportTimeTypeEnum.DAY -> {
                if (data.isAvg) {
                    DataCenterChartUtils.addOneHourByAvg(e.x)
                } else {
                    "${e.x.toInt()}:00"
                }
            }
            SportTimeTypeEnum.WEEK -> {
                DataCenterChartUtils.yyyymmdd2monthday(data.x)
            }
            SportTimeTypeEnum.MONTH -> {
                DataCenterChartUtils.yyyymmdd2monthday(data.x)
            }
            SportTimeTypeEnum.YEAR -> {
                "${DataCenterChartUtils.getMonthByDate(data.x)}月"
            }
            else -> {
                "${e.x}"
            }
        }
        // The average suffix joins xVal before xLabel is built, so it gets the small label
        // styling.
        if (data.isAvg) {
            xVal += "(平均)"
        }
        val xLabel = "$xVal\n"
        val yLabel = "${e.y}"
        val yUnit = DataCenterChartUtils.getUnitByBodyIndicatorType(bodyType)
        val str = xLabel + yLabel + yUnit
        val spannableString = SpannableString(str)
        // Span ranges follow the order of concatenation. With xLabel "8:00\n" (5 chars) and yLabel
        // "65.5" (4 chars), 0..5 is the 9dp label, 5..9 is the 13dp bold value, and 9 onward is
        // the 9dp bold unit.
        spannableString.setSpan(
            AbsoluteSizeSpan(9.vbDp2px2Int()),
            0,
            xLabel.length,
            0
        )
        spannableString.setSpan(
            ForegroundColorSpan(0xccFFFFFF.toInt()),
            0,
            xLabel.length,
            0
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(13.vbDp2px2Int()),
            xLabel.length,
            xLabel.length + yLabel.length,
            0
        )
        spannableString.setSpan(
            ForegroundColorSpan(0xffFFFFFF.toInt()),
            xLabel.length,
            xLabel.length + yLabel.length,
            0
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            xLabel.length,
            xLabel.length + yLabel.length,
            0
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(9.vbDp2px2Int()),
            xLabel.length + yLabel.length,
            xLabel.length + yLabel.length + yUnit.length,
            0
        )
        spannableString.setSpan(
            ForegroundColorSpan(0xffFFFFFF.toInt()),
            xLabel.length + yLabel.length,
            xLabel.length + yLabel.length+ yUnit.length,
            0
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            xLabel.length + yLabel.length,
            xLabel.length + yLabel.length + yUnit.length,
            0
        )
        tvContent?.text = spannableString
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifts left by half the marker width to centre it on the point, and up by the full chart
        // height plus 10dp.
        return MPPointF((-(width / 2)).toFloat(), -chartView.height - 10.vbDp2px2Float())
    }
}
