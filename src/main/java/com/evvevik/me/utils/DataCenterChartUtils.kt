/*
 * Static helpers for the sport and body-data charts: they build and recolor MPAndroidChart line
 * and bar datasets, apply shared chart styling, and compute the date windows that the charts page
 * through. Dates travel as yyyy-MM-dd strings: TimeUtils parses them, Calendar arithmetic shifts
 * them, and they come back as axis labels or a title that removeLeadingZeroes tidies. The first
 * window comes from fetchStartAndEndTimeByToday, and each older one from fetchStartAndEndTimeNext
 * using the previous window's start. notLoadDataAnymore and getBodyViewPagerMaxNum use
 * userCreateTime, the only shared mutable state, as the lower bound. changeChartColor expects a
 * chart whose data was built by initLineDataSet or initBarDataSet.
 */
package com.evvevik.me.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.me.bean.TrainChartBean
import com.v.base.utils.vbDp2px2Float
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

@Suppress("UNCHECKED_CAST")
class DataCenterChartUtils {


    /**
     * Every helper lives in the companion, so callers use DataCenterChartUtils.name without
     * creating an instance.
     */
    companion object {

        /**
         * Read once when the companion is first loaded and parsed later with TimeUtils' default
         * pattern; it is a var, so later changes to the user info are not seen unless something
         * reassigns it.
         */
        var userCreateTime = CommonApp.instance.userInfoBean.userBasicDataDTO.createTime.let {
            // An empty createTime is replaced by a fixed timestamp, so later parsing never
            // receives an empty string.
            it.ifEmpty {
                "2023-04-07 15:26:34"
            }
        }

        //身体图表最大item展示个数
        const val MAX_ITEM_BODY_COUNT = 10

        //训练图表最大item展示个数
        const val MAX_ITEM_COUNT = 35

        //时间格式
        const val PATTERN = "yyyy-MM-dd"

        /**
         * Each access builds a new SimpleDateFormat, so no formatter instance is shared between
         * callers.
         */
        val defaultSafeDateFormat: SimpleDateFormat
            get() = getSafeDateFormat(PATTERN)

        /** 今天，yyyy-MM-dd */
        @get:JvmName("getTodayValue")
        val today: String
            get() = TimeUtils.date2String(Date(), defaultSafeDateFormat)

        /**
         * Locale.US keeps digits and month numbers in ASCII whatever the device locale is, so the
         * strings round-trip through the yyyy-MM-dd parsing used everywhere else.
         */
        fun getSafeDateFormat(pattern: String): SimpleDateFormat {
            return SimpleDateFormat(pattern, Locale.US)
        }

        /**
         * Returns LineData holding one empty, styled LineDataSet; callers add entries later, and
         * changeChartColor depends on it being at index 0.
         */
        fun initLineDataSet(color: Int): LineData {
            // No entries are supplied here; the set starts empty and is filled after the chart is
            // set up.
            val set = LineDataSet(null, "SportLineChart")
            set.lineWidth = 1.5f
            set.circleRadius = 3f
            set.color = color
            // A transparent highlight colour keeps tap highlights from being visible even though
            // highlighting remains active.
            set.highLightColor = Color.TRANSPARENT
            //设置填充
            set.setDrawFilled(true)
            //不显示y值
            set.setDrawValues(false)
            //显示外部圆点
            set.setDrawCircles(true)
            // Circle colour matches the line colour, so a single colour identifies the whole
            // series.
            set.setCircleColor(color)
            // Binding to the left axis ties the values to the axis that initBaseBarLineChart
            // configures; the right axis is hidden there.
            set.axisDependency = YAxis.AxisDependency.LEFT

            //设置坐标轴的数值大小
            set.valueTextSize = 10f

            //y轴不要高亮线
            set.setDrawHighlightToMax(false)
            // Dash length 10, gap 10, phase 0 for the highlight line, which is still drawn in the
            // transparent highlight colour.
            set.enableDashedHighlightLine(10f, 10f, 0f)
            // Only the vertical highlight line is kept; the horizontal one is turned off.
            set.setDrawHorizontalHighlightIndicator(false)
            // 贝塞尔曲线
            set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            // The fill fades from the series colour at the top to white at the bottom;
            // changeChartColor rebuilds the same drawable when the colour changes.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    color, Color.WHITE
                )
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            // Alpha 168 of 255 makes the whole gradient fill about two-thirds opaque.
            gradientDrawable.alpha = 168
            set.fillDrawable = gradientDrawable
            val data = LineData()
            data.addDataSet(set)
            return data
        }

        /**
         * Returns BarData whose first data set is the styled BarDataSet; changeChartColor reads
         * index 0, so that set must stay first.
         */
        fun initBarDataSet(color: Int): BarData {
            val set = BarDataSet(emptyList(), "SportBarChart")
            set.color = color
            set.highLightColor = Color.TRANSPARENT
            // A transparent colour plus zero alpha keeps tapped bars looking unchanged.
            set.highLightAlpha = 0

            set.formLineWidth = 2f

            set.setDrawValues(false)
            set.axisDependency = YAxis.AxisDependency.LEFT

            set.valueTextSize = 10f

            val data = BarData(set)
            // Bar width is in x-axis units; with a granularity of 1, each bar fills a fifth of its
            // slot.
            data.barWidth = 0.2f
            data.addDataSet(set)
            return data
        }


        /**
         * Precondition: the chart's data must already be the LineData or BarData built by the init
         * functions. The casts take the first data set, and any other data type or an unset data
         * object makes them throw.
         */
        fun changeChartColor(mChart: BarLineChartBase<*>, color: Int) {
            (mChart as? LineChart)?.run {
                val lineDataSet = (mChart.data as LineData).getDataSetByIndex(0) as LineDataSet
                lineDataSet.color = color
                lineDataSet.setCircleColor(color)
                // The fill drawable is rebuilt because its gradient holds the old colour; setting
                // only the line colour would leave the fill unchanged.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        color, Color.WHITE
                    )
                )
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.alpha = 168
                lineDataSet.fillDrawable = gradientDrawable
                // Lets the data set recompute its cached state after the change; redrawing the
                // chart is left to the caller.
                lineDataSet.notifyDataSetChanged()
            }
            (mChart as? BarChart)?.run {
                val barDataSet = (mChart.data as BarData).getDataSetByIndex(0) as BarDataSet
                barDataSet.color = color
                barDataSet.notifyDataSetChanged()
            }
        }

        /**
         * Gives a fixed count per time range: 2 for WEEK and 3 for every other range.
         */
        fun getXAxisRightEmptyCount(type: SportTimeTypeEnum): Int {
            return when (type) {
                SportTimeTypeEnum.DAY -> 3
                SportTimeTypeEnum.WEEK -> 2
                SportTimeTypeEnum.MONTH -> 3
                SportTimeTypeEnum.YEAR -> 3
                SportTimeTypeEnum.TOTAL -> 3
            }
        }


        /**
         * Gives the display unit label that goes with each sport metric.
         */
        fun getSportDataUnitName(type: SportTypeEnum): String {
            return when (type) {
                SportTypeEnum.SPORT_CONSUME -> "千卡"
                SportTypeEnum.SPORT_DURATION -> "分钟"
                SportTypeEnum.SPORT_DISTANCE -> "公里"
            }
        }

        /**
         * Turns one TrainChartBean into the chart's y value for the chosen metric.
         */
        fun getSportDataUnit(type: SportTypeEnum, bean: TrainChartBean): Float {
             return when (type) {
                SportTypeEnum.SPORT_CONSUME -> {
                    try {
                        // The formatted kcal string may use a comma as its decimal mark, so commas
                        // become dots before parsing; if parsing fails this branch yields 0.
                        bean.kcal.formatKcal().replace(',', '.').toFloat()
                    } catch (e: NumberFormatException) {
                        0F
                    }
                }
                SportTypeEnum.SPORT_DURATION -> {

                    // takeTime is divided by 60 and rounded to two decimals with a dot separator,
                    // e.g. 100 -> 1.666… -> "1.67" -> 1.67f, and 150 -> 2.5f.
                    DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(bean.takeTime / 60f).toFloat()
                }
                SportTypeEnum.SPORT_DISTANCE -> {
                    // Same comma-to-dot step as for kcal, but this branch has no catch, so a
                    // NumberFormatException reaches the caller.
                    bean.distance.formatDistance().replace(',', '.').toFloat()
                }
            }
        }

        /**
         * One fixed colour per metric, used for both line and bar series.
         */
        fun getSportDataColor(type: SportTypeEnum): Int {
            return when (type) {
                SportTypeEnum.SPORT_CONSUME -> Color.parseColor("#F13B5E")
                SportTypeEnum.SPORT_DURATION -> Color.parseColor("#07E092")
                SportTypeEnum.SPORT_DISTANCE -> Color.parseColor("#02E6FF")
            }
        }





        /**
         * Maps each time range to a numeric code from 1 (DAY) to 5 (TOTAL).
         */
        fun getSportTimeInt(type: SportTimeTypeEnum): Int {
            return when (type) {
                SportTimeTypeEnum.DAY -> 1
                SportTimeTypeEnum.WEEK -> 2
                SportTimeTypeEnum.MONTH -> 3
                SportTimeTypeEnum.YEAR -> 4
                SportTimeTypeEnum.TOTAL -> 5
            }
        }

        // 今天的日期 yyyy-MM-dd
        fun getToday(): String {
            // Same result as the today property, but it formats through TimeUtils' own format
            // helper; the @get:JvmName on today prevents the two from clashing as getToday() on
            // the JVM.
            return TimeUtils.getNowString(TimeUtils.getSafeDateFormat(PATTERN))
        }

        // X轴显示格式 07/08
        fun yyyymmdd2mmdd(dateString: String): String {
            // A string that does not parse leaves result null, and what the following formatting
            // call does with null is left to TimeUtils.
            var result = TimeUtils.string2Date(dateString, "yyyy-MM-dd")
            var date = TimeUtils.date2String(result, "MM/dd")
            // Strips zeros, e.g. "07/08" -> "7/8".
            return removeLeadingZeroes(date)
        }

        // X轴显示格式 07月
        fun yyyymmdd2month(dateString: String): String {
            var result = TimeUtils.string2Date(dateString, "yyyy-MM-dd")
            var date = TimeUtils.date2String(result, "MM月")
            // A month string such as "07月" becomes "7月".
            return removeLeadingZeroes(date)
        }

        // X轴显示格式 07月08日
        fun yyyymmdd2monthday(dateString: String): String {
            var result = TimeUtils.string2Date(dateString, "yyyy-MM-dd")
            var date = TimeUtils.date2String(result, "MM月dd日")
            // Both numbers lose their leading zeros, so "07月08日" becomes "7月8日".
            return removeLeadingZeroes(date)
        }

        // X轴显示格式 2023年
        fun yyyymmdd2year(dateString: String): String {
            var result = TimeUtils.string2Date(dateString, "yyyy-MM-dd")
            var date = TimeUtils.date2String(result, "yyyy年")
            // The year has no zero right after a word boundary, so a four-digit year passes
            // through unchanged.
            return removeLeadingZeroes(date)
        }

        // 去掉数字前面的 0
        fun removeLeadingZeroes(dateString: String): String {
            // A run of zeros is matched only at a word boundary and only if at least one digit
            // follows. "07" becomes "7" and "00" becomes "0", but the zero inside "2023" is
            // preceded by a digit and is kept.
            val pattern = """(\b)0+(\d+)"""

            return pattern.toRegex().replace(dateString) {
                // Group 1 is always empty because \b consumes nothing; toInt drops the zeros, so
                // the digit run must fit in an Int.
                it.groupValues[1] + it.groupValues[2].toInt()
            }
        }

        // 加减日期
        fun getDateWithOffset(startDate: Date, field: Int, offset: Int): Date {
            // Calendar.add carries into larger fields and clamps the day of month, e.g.
            // subtracting one month from March 31 lands on the last day of February.
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            calendar.add(field, offset)
            return calendar.time
        }

        // 按照今天时间为当前轴的中心点  加减日期
        fun getDateWithOffsetByToday(field: Int, offset: Int): Date {
            // Like getDateWithOffset, but anchored to the current moment.
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(field, offset)
            return calendar.time
        }

        // 刚进页面时候查询的start - end
        fun fetchStartAndEndTimeByToday(
            sportTimeType: SportTimeTypeEnum,
            itemCount: Int = MAX_ITEM_COUNT
        ): Pair<String, String> {
            // The start lies itemCount units before today, so with the default 35 a DAY window
            // covers 36 calendar days, both ends included.
            val startTime = when (sportTimeType) {
                SportTimeTypeEnum.DAY -> TimeUtils.date2String(
                    getDateWithOffsetByToday(
                        Calendar.DAY_OF_YEAR,
                        -itemCount
                    ),
                    PATTERN
                )
                SportTimeTypeEnum.WEEK -> TimeUtils.date2String(
                    getDateWithOffsetByToday(
                        Calendar.WEEK_OF_YEAR,
                        -itemCount
                    ),
                    PATTERN
                )
                SportTimeTypeEnum.MONTH -> TimeUtils.date2String(
                    getDateWithOffsetByToday(
                        Calendar.MONTH,
                        -itemCount
                    ),
                    PATTERN
                )
                SportTimeTypeEnum.YEAR -> TimeUtils.date2String(
                    getDateWithOffsetByToday(
                        Calendar.YEAR,
                        -itemCount
                    ),
                    PATTERN
                )
                // TOTAL returns empty strings for both start and end, with no date bounds at all.
                SportTimeTypeEnum.TOTAL -> ""
            }
            // Every range except TOTAL ends today.
            val endTime = when (sportTimeType) {
                SportTimeTypeEnum.TOTAL -> ""
                else -> getToday()
            }

            return Pair(startTime, endTime)
        }

        /**
         * 向图表的左边展示 加载下一屏数据
         */
        fun fetchStartAndEndTimeNext(
            sportTimeType: SportTimeTypeEnum,
            startTime: String,
            itemCount: Int = MAX_ITEM_COUNT
        ): Pair<String, String> {
            //左边一屏数据的最右边中心点值
            val leftBoxRightValue = when (sportTimeType) {
                // The new window's right edge is one unit before the previous start, so successive
                // windows touch without overlapping.
                SportTimeTypeEnum.DAY -> TimeUtils.date2String(
                    getDateWithOffset(
                        TimeUtils.string2Date(
                            startTime,
                            PATTERN
                        ), Calendar.DAY_OF_YEAR, -1
                    ), PATTERN
                )
                SportTimeTypeEnum.WEEK -> TimeUtils.date2String(
                    getDateWithOffset(
                        TimeUtils.string2Date(
                            startTime,
                            PATTERN
                        ), Calendar.WEEK_OF_YEAR, -1
                    ), PATTERN
                )
                SportTimeTypeEnum.MONTH -> TimeUtils.date2String(
                    getDateWithOffset(
                        TimeUtils.string2Date(
                            startTime,
                            PATTERN
                        ), Calendar.MONTH, -1
                    ), PATTERN
                )
                SportTimeTypeEnum.YEAR -> TimeUtils.date2String(
                    getDateWithOffset(
                        TimeUtils.string2Date(
                            startTime,
                            PATTERN
                        ), Calendar.YEAR, -1
                    ), PATTERN
                )
                SportTimeTypeEnum.TOTAL -> ""
            }

            // 左边一屏的最左边的日期
            var leftBoxLeftValue = ""
            // The left edge is itemCount units before the right edge. For a DAY window starting on
            // day S, the next window is [S-36, S-1] with the default count.
            when (sportTimeType) {
                SportTimeTypeEnum.DAY -> {
                    val date = TimeUtils.string2Date(leftBoxRightValue, PATTERN)
                    leftBoxLeftValue =
                        TimeUtils.date2String(
                            getDateWithOffset(
                                date,
                                Calendar.DAY_OF_YEAR,
                                -itemCount
                            ), PATTERN
                        )
                }
                SportTimeTypeEnum.WEEK -> {
                    val date = TimeUtils.string2Date(leftBoxRightValue, PATTERN)
                    leftBoxLeftValue = TimeUtils.date2String(
                        getDateWithOffset(
                            date,
                            Calendar.WEEK_OF_YEAR,
                            -itemCount
                        ), PATTERN
                    )
                }
                SportTimeTypeEnum.MONTH -> {
                    val date = TimeUtils.string2Date(leftBoxRightValue, PATTERN)
                    leftBoxLeftValue = TimeUtils.date2String(
                        getDateWithOffset(
                            date,
                            Calendar.MONTH,
                            -itemCount
                        ), PATTERN
                    )
                }
                SportTimeTypeEnum.YEAR -> {
                    val date = TimeUtils.string2Date(leftBoxRightValue, PATTERN)
                    leftBoxLeftValue = TimeUtils.date2String(
                        getDateWithOffset(
                            date,
                            Calendar.YEAR,
                            -itemCount
                        ), PATTERN
                    )
                }
                else -> Unit
            }
            // For TOTAL both values are empty, matching fetchStartAndEndTimeByToday.
            return Pair(leftBoxLeftValue, leftBoxRightValue)
        }

        /**
         * Picks the title style from the window's length in days and whether the start date lies
         * in the current year.
         */
        fun getDateTitleWhenChartCenter(startDateStr: String, endDateStr: String): String {
            val startDate = TimeUtils.string2Date(startDateStr, PATTERN)
            val endDate = TimeUtils.string2Date(endDateStr, PATTERN)
            val yearNow = Calendar.getInstance().get(Calendar.YEAR)
            val cale = Calendar.getInstance()
            cale.time = startDate
            // Only the start date is checked against the current year, so a window that crosses a
            // year boundary is judged by where it starts.
            val year = cale.get(Calendar.YEAR) == yearNow
            // The span is taken with abs, so the two arguments can be given in either order.
            val dayCount = abs(TimeUtils.getTimeSpan(startDate, endDate, TimeConstants.DAY))
            val re = when {
                // A single day gives "MM月d日", with the year added only when it is not the current
                // year.
                startDateStr == endDateStr -> {
                    if (year) {
                        TimeUtils.date2String(startDate, "MM月d日")
                    } else {
                        TimeUtils.date2String(startDate, "yyyy年MM月d日")
                    }
                }
                // Spans over 60 days show only the year and over 20 only year and month, so a
                // 30-day span gives "yyyy年MM月".
                dayCount > 60 -> {
                    TimeUtils.date2String(startDate, "yyyy年")
                }
                dayCount > 20 -> {
                    TimeUtils.date2String(startDate, "yyyy年MM月")
                }
                // Spans of 6 to 20 days, such as a 6-day Monday-to-Sunday week, show both end
                // dates.
                dayCount > 5 -> {
                    if (year) {
                        TimeUtils.date2String(
                            startDate,
                            "MM月d日"
                        ) + "-" + TimeUtils.date2String(
                            endDate,
                            "MM月d日"
                        )
                    } else {
                        TimeUtils.date2String(
                            startDate,
                            "yyyy年MM月d日"
                        ) + "-" + TimeUtils.date2String(
                            endDate,
                            "yyyy年MM月d日"
                        )
                    }

                }
                else -> {
                    // Spans of 5 days or less keep the raw yyyy-MM-dd strings joined by "-";
                    // removeLeadingZeroes then strips the zeros after each hyphen, e.g. "-07" ->
                    // "-7".
                    startDateStr + "-" + endDateStr
                }
            }
            return removeLeadingZeroes(re)

        }


            /**
             * With Monday as the first day of the week, setting DAY_OF_WEEK stays inside the
             * Monday-to-Sunday week, so a Sunday maps to the Monday before it. The time of day is
             * kept.
             */
            fun getMondayInWeek(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                firstDayOfWeek = Calendar.MONDAY
                time = date
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }
            return calendar.time
        }

        /**
         * Returns the Sunday that ends the Monday-started week containing date, which is the input
         * itself when it is a Sunday.
         */
        fun getSundayInWeek(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                firstDayOfWeek = Calendar.MONDAY
                time = date
                set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            }
            return calendar.time
        }

        /**
         * Keeps the month, year and time of day and moves to day 1.
         */
        fun getFirstDayInMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                time = date
                set(Calendar.DAY_OF_MONTH, 1)
            }
            return calendar.time
        }

        /**
         * The month's actual maximum is read after moving to day 1, e.g. 29 for February in a leap
         * year.
         */
        fun getLastDayInMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                time = date
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }
            return calendar.time
        }

        /**
         * Sets January 1 of the same year and keeps the time of day.
         */
        fun getFirstDayInYear(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                time = date
                val tempYear = get(Calendar.YEAR)
                set(Calendar.YEAR, tempYear)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            return calendar.time
        }

        /**
         * December always has 31 days, so this lands on December 31 of the same year.
         */
        fun getLastDayInYear(date: Date): Date {
            val calendar = Calendar.getInstance()
            with(calendar) {
                time = date
                val tempYear = get(Calendar.YEAR)
                set(Calendar.YEAR, tempYear)
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }
            return calendar.time
        }

        /**
         * Gives a Monday-based index from 0 to 6: Monday (2) -> 0, Saturday (7) -> 5, Sunday (1)
         * -> 6.
         */
        fun getPositionInWeek(str: String): Int {
            val date = TimeUtils.string2Date(str, PATTERN)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return if (dayOfWeek == Calendar.SUNDAY) 6 else dayOfWeek - 2
        }

        //获取每月的天数。包括闰月的天数
        fun getNumberOfDaysInMonth(str: String): Int {
            // Gives the length of the month containing str, from 28 to 31.
            val date = TimeUtils.string2Date(str, PATTERN)
            val calendar = Calendar.getInstance()
            calendar.time = date
            //获得天数
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        /**
         * Zero-based day index, so the 1st maps to slot 0 and the 31st to 30.
         */
        fun getPositionInMonth(str: String): Int {
            val date = TimeUtils.string2Date(str, PATTERN)
            val calendar = Calendar.getInstance()
            calendar.time = date
            //获得每月的第几天
            return calendar.get(Calendar.DAY_OF_MONTH) - 1
        }

        /**
         * Calendar.MONTH is zero-based, so January gives 0 and December 11, directly usable as a
         * slot index.
         */
        fun getPositionInYear(str: String): Int {
            val date = TimeUtils.string2Date(str, PATTERN)
            val calendar = Calendar.getInstance()
            calendar.time = date
            //获得年的第几月
            return calendar.get(Calendar.MONTH)
        }

        /**
         * Same month as getPositionInYear plus one, i.e. the calendar month number from 1 to 12.
         */
        fun getMonthByDate(str: String): Int {
            val date = TimeUtils.string2Date(str, PATTERN)
            val calendar = Calendar.getInstance()
            calendar.time = date
            //获得年的第几月
            return calendar.get(Calendar.MONTH) + 1
        }







        /**
         * BMI has no unit, so it returns an empty string.
         */
        fun getUnitByBodyIndicatorType(type: BodyIndicatorType): String {
            return when (type) {
                BodyIndicatorType.WEIGHT -> "公斤"
                BodyIndicatorType.BODY_FAT_PER -> "%"
                BodyIndicatorType.BMI -> ""
                BodyIndicatorType.HEIGHT -> "厘米"
            }
        }

        //健康数据 将 小时时间转换为 int
        fun hourTime2Int(timeString: String): Int {
            // Takes the leading digits before the first colon, so "08:30" gives 8. Text that does
            // not start with digits and a colon gives 0.
            val pattern = Pattern.compile("""^(\d+):""")
            val matcher = pattern.matcher(timeString)
            if (matcher.find()) {
                val hour = matcher.group(1)
                // Group 1 always exists after a match; a digit run too long for an Int makes toInt
                // throw.
                return hour?.toInt() ?: 0
            }
            return 0
        }

        /**
         * Truncates x to an hour and labels the following hour, e.g. 9.6 -> "09:00-10:00" and 23.2
         * -> "23:00-24:00".
         */
        fun addOneHourByAvg(x: Float): String {
            val hour = x.toInt()
            val add = hour + 1

            return (if (x < 10) "0$hour" else hour.toString()) + ":00-" +
                    (if (add < 10) "0$add" else add.toString()) + ":00"
        }

        fun getBodyViewPagerMaxNum(
            sportTimeType: SportTimeTypeEnum
        ): Int {
            // Gives the number of pages from the account creation time to now for the chosen
            // range, always at least 1.
            val now = Calendar.getInstance().time

            val userCreateTimeDate: Date = TimeUtils.string2Date(userCreateTime)
            val diff: Long = now.time - userCreateTimeDate.time
            val calendar = Calendar.getInstance()
            calendar.time = userCreateTimeDate
            val num = when (sportTimeType) {
                SportTimeTypeEnum.DAY -> {
                    (diff / (1000 * 60 * 60 * 24)).toInt()
                }
                SportTimeTypeEnum.WEEK -> {
                    (diff / (1000 * 60 * 60 * 24 * 7)).toInt()
                }
                SportTimeTypeEnum.MONTH -> {
                    // Counts calendar months rather than elapsed time: created in March of last
                    // year and now May gives -12 + 2 - 4 = -14, i.e. 15 pages.
                    val yearOffset = calendar.get(Calendar.YEAR) - Calendar.getInstance()
                        .get(Calendar.YEAR)
                    val monthOffset =
                        yearOffset * 12 + calendar.get(Calendar.MONTH) - Calendar.getInstance()
                            .get(Calendar.MONTH)
                    monthOffset
                }
                SportTimeTypeEnum.YEAR -> {
                    // A year difference only, so any date within the current year gives 1 page.
                    val yearOffset =
                        calendar.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)
                    yearOffset
                }
                SportTimeTypeEnum.TOTAL -> 0
            }

            // abs removes the sign of the offsets, and the +1 counts the page that contains today.
            return abs(num) + 1
        }

        /**
         * True when the window [startTime, endTime] ends before the creation time, straddles it,
         * or has either end exactly equal to it. Equality compares full timestamps, including the
         * creation time's time of day.
         */
        fun notLoadDataAnymore(startTime: String, endTime: String): Boolean {
            val userCreateTimeDate: Date = TimeUtils.string2Date(userCreateTime)
            val endDate = TimeUtils.string2Date(endTime, PATTERN)
            val startDate = TimeUtils.string2Date(startTime, PATTERN)
            return endDate.before(userCreateTimeDate) || (endDate.after(userCreateTimeDate) && startDate.before(
                userCreateTimeDate
            )) || startDate.compareTo(userCreateTimeDate) == 0 || endDate.compareTo(
                userCreateTimeDate
            ) == 0
        }


        /**
         * 体数据图表 切换位置
         */
        fun changeAxisCount(axisBase: AxisBase, num: Int) {
            // Sets an axis to exactly num integer slots, 0 to num-1, with one label each; for
            // example num 7 gives labels 0 to 6.
            with(axisBase) {
                granularity = 1f
                axisMinimum = 0F
                axisMaximum = (num - 1).toFloat()
                //强制表明最大显示个数
                axisMaxLabels = num
                //强制表明显示个数
                setLabelCount(num, true)
            }
        }


        /**
         * 初始化图表基本设置
         */
        fun initBaseBarLineChart(chart: BarLineChartBase<*>) {
            //折线图左边的轴
            val axisLeft = chart.axisLeft
            //X轴
            val xAxis = chart.xAxis
            // Turns off zoom, the legend, the description and borders, and paints the grid area
            // white.
            with((chart)) {
                setDrawGridBackground(true)
                setGridBackgroundColor(Color.WHITE)

                // no description text
                description.isEnabled = false

                setScaleEnabled(false)

                //legend
                legend.isEnabled = false

                isDoubleTapToZoomEnabled = false
                setDrawBorders(false)
            }

                // The right axis stays enabled but draws no grid lines, labels or axis line, so
                // only the left axis is visible.
                val yAxisRight = chart.axisRight

                yAxisRight.setDrawGridLines(false)

                //禁用右边的探测线
                yAxisRight.setDrawGridLines(false)
                yAxisRight.setDrawLabels(false)
                yAxisRight.setDrawAxisLine(false)

            // Extra padding around the plot area; the 50 at the top is the largest.
            chart.setExtraLeftOffset(40f)
            chart.setExtraRightOffset(40f)
            chart.setExtraBottomOffset(10f)
            chart.setExtraTopOffset(50f)

            // The left axis draws through DrawLineYAxisRenderer instead of the default renderer,
            // using the same viewport, axis and left-axis transformer.
            chart.rendererLeftYAxis = DrawLineYAxisRenderer(
                chart.viewPortHandler,
                chart.axisLeft, chart.getTransformer(YAxis.AxisDependency.LEFT)
            );
            //Y轴的数值在chart里面
                with((axisLeft)) {
                    setDrawGridLines(true)
                    granularity = 1f

                    // Values start at 0 so that bars and fills rise from a zero baseline.
                    axisMinimum = 0F

                    // Labels are drawn inside the plot area; the negative offsets move them
                    // relative to their default spot.
                    position = YAxis.YAxisLabelPosition.INSIDE_CHART
                    yOffset = -10f
                    xOffset = -30f

                    setDrawAxisLine(false)
                    //坐标数量
                    setLabelCount(3, true)
                }

                with((xAxis)) {
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    // A granularity of 1 keeps the x axis on integer steps, one per data slot.
                    granularity = 1f
                    yOffset = 4.vbDp2px2Float()
                }
        }
    }
}
