/*
 * Decides which calorie text and heart-rate range chart a recorded course detail page shows. A
 * course counts as heart-rate control only when courseStatus is 60 and HeartRateControlGate allows
 * it. Heart-rate calories also require CourseCalorieConfig to be enabled for the course's
 * equipment, and the kcal helpers choose hrKcal or plain kcal on that basis.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.calorie.CourseCalorieConfig
import com.evvevik.common.calorie.CourseCalorieDisplay
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.common.utils.HeartRateZoneResolver
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import java.util.Locale

/** 录播控温：详情页心率/区间图 UI 候选 */
object RecordedCourseHeartRateDetailSupport {

    fun deviceSupportsHeartRateControl(device: DeviceDetailBean?): Boolean =
        HeartRateControlGate.allowsHeartRateControl(device?.isHeartRateControl == true)

    fun isHeartRateControlCourse(bean: CourseDetailBean): Boolean =
        bean.courseStatus == 60 &&
            HeartRateControlGate.allowsHeartRateControl(bean.isHeartRateControl)

    fun usesHeartRateCalories(bean: CourseDetailBean): Boolean =
        isHeartRateControlCourse(bean) && CourseCalorieConfig.enabled(bean.equipmentId)

    fun preferredKcalText(bean: CourseDetailBean): String? {
        // Returns null unless status is 60 and equipment id is "1" or "2"; an hrKcal string that
        // fails to parse is passed on as null.
        if (bean.courseStatus != 60) return null
        if (bean.equipmentId !in setOf("1", "2")) return null
        return if (usesHeartRateCalories(bean)) {
            hrKcalText(bean.hrKcal.toDoubleOrNull())
        } else {
            bean.kcal.trimTrailingZero()
        }
    }

    fun hrKcalText(value: Double?): String? =
        CourseCalorieDisplay.select(
            true,
            value,
            ""
        )

    fun preferredLinkKcalText(
        bean: CourseDetailBean,
        link: CourseDetailBean.CourseCataloguePOS.CourseLink
    ): String? =
        if (usesHeartRateCalories(bean)) {
            hrKcalText(link.hrKcal)
        } else {
            link.kcal
        }

    fun buildRangeChartSegments(bean: CourseDetailBean): MutableList<HeartCourseDetailUiBean.RangeChart.Segment> {
        val segments = mutableListOf<HeartCourseDetailUiBean.RangeChart.Segment>()
        // Segments follow catalogue order, then link order. Links whose percent is missing,
        // unparseable or non-positive are skipped. The start is clamped to at least 0 and the end
        // to at least the start. For example, begin -5 and end 30 give 0..30, while begin 40 and
        // end 20 give 40..40, which is dropped.
        bean.courseCataloguePOS.forEach { pos ->
            pos.courseLinks.forEach { link ->
                val percent = link.targetHeartRatePercent.toDoubleOrNull()
                    ?: return@forEach
                if(percent <= 0){
                    return@forEach
                }
                val start = link.beginTime.coerceAtLeast(0)
                val end = link.endTime.coerceAtLeast(start)
                if (end <= start) return@forEach
                segments.add(
                    HeartCourseDetailUiBean.RangeChart.Segment(
                        start,
                        end,
                        HeartRateZoneResolver.normalizeToUnitPercent(percent)

                    )
                )
            }
        }
        return segments
    }

    fun shouldShowRangeChart(bean: CourseDetailBean): Boolean =
        isHeartRateControlCourse(bean)&& buildRangeChartSegments(bean).size >= 2

    private fun Float.trimTrailingZero(): String =
        String.format(Locale.ROOT, "%.1f", this).removeSuffix(".0")
}
