/*
 * Holds the display state of a heart-rate course detail screen and works out from it which parts
 * of the screen to show and which durations the user may pick. The visibility flags combine
 * courseType with whether fields such as the scene name, scene options, image or hint are filled
 * in. durationOptions builds a stepped list of seconds from the course mode's bounds and adds the
 * current duration if it lies in range. The nested types carry the banner, the chart segments and
 * the section rows, and Banner answers the banner widget through BaseBannerInfo.
 */
package com.evvevik.heartrate.bean

import com.evvevik.common.RouterConstant.RouterHeartCourseDetailsActivity.CourseType
import com.evvevik.common.utils.TimeDateUtils
import com.stx.xhb.androidx.entity.BaseBannerInfo

data class HeartCourseDetailUiBean(
    val courseId: String = "",
    val userCourseId: String = "",
    val courseTemplateId: String = "",
    val equipmentId: String = "",
    val courseType: CourseType = CourseType.NOVICE,
    val assessType: Int = 0,
    val title: String = "",
    val introduce: String = "",
    val duration: Int = 0,
    val grade: Int = 0,
    val gradeDesc: String = "",
    val scene: Int = 0,
    val displaySceneName: String = "",
    val sceneOptions: List<HeartCourseDetailsBean.CourseMode.OptionalScene> = emptyList(),
    val sportTargetName: String = "",
    val heartRateAdjustValue: String = "",
    val userStatusLevel: HeartUserStatusLevelBean = HeartUserStatusLevelBean(),
    val isTodayPlan: Boolean = false,
    val heartRateRangeText: String = "",
    val showCourseInfo: Boolean = true,
    val showRangeChart: Boolean = true,
    val contentImage: String = "",
    val hint: String = "",
    val banner: Banner = Banner(),
    val rangeChart: RangeChart = RangeChart(),
    val sections: List<Section> = emptyList(),
    val courseMode: HeartCourseDetailsBean.CourseMode? = null,
    val sourceCourse: HeartCourseDetailsBean? = null
) {
    /**
     * Only NORMAL courses that are also today's plan offer the status adjustment.
     */
    val showStatusAdjust: Boolean
        get() = isPlanCourse() && isTodayPlan

    val showExerciseMode: Boolean
        get() = isModeCourse() && displaySceneName.isNotEmpty()

    /**
     * A choice is offered only with at least two scenes; a single option leaves nothing to switch
     * to.
     */
    val canAdjustExerciseMode: Boolean
        get() = isModeCourse() && sceneOptions.size > 1

    val showEvaluatePreview: Boolean
        get() = courseType == CourseType.ASSESSMENT && contentImage.isNotBlank()

    val showHint: Boolean
        get() = hint.isNotEmpty()

    val durationOptions: List<Int>
        get() {
            // Any missing mode, non-positive bound or inverted range gives an empty list instead
            // of a partial one.
            val mode = courseMode ?: return emptyList()
            val minDuration = mode.minDuration.takeIf { it > 0 } ?: return emptyList()
            val maxDuration = mode.maxDuration.takeIf { it > 0 } ?: return emptyList()
            if (maxDuration < minDuration) return emptyList()

            val options = mutableListOf<Int>()
            var cursor = minDuration
            // Values are seconds and the step grows with the cursor; for example min 1500 and max
            // 4500 give 1500, 1800, 2400, 3000, 3600 and 4500.
            while (cursor <= maxDuration) {
                options.add(cursor)
                // Step 5 min below 30 min, 10 min below 60 min, 15 min beyond
                cursor += when {
                    cursor < 30 * 60 -> 5 * 60
                    cursor < 60 * 60 -> 10 * 60
                    else -> 15 * 60
                }
            }

            // A duration of zero or less falls back to the source course's duration, then to 0,
            // which is never added because the bounds are positive. An in-range value off the
            // steps, such as 2000, is inserted and sorted into place.
            val currentDuration = duration.takeIf { it > 0 } ?: sourceCourse?.duration ?: 0
            if (currentDuration in minDuration..maxDuration && currentDuration !in options) {
                options.add(currentDuration)
            }
            return options.distinct().sorted()
        }

    fun isModeCourse(): Boolean {
        return courseType == CourseType.MODE && courseMode != null
    }

    fun isPlanCourse(): Boolean {
        return courseType == CourseType.NORMAL
    }

    val isProfessionalAssessment: Boolean
        get() = assessType == 2

    val isTreadmill: Boolean
        get() = equipmentId == "2"

    fun formatSeconds(): String {
        return TimeDateUtils.formatSecondsToMMSS(duration)
    }

    /**
     * Minutes are truncated, so 150 seconds shows as 2分钟.
     */
    fun formatSecondsUnit(): String {
        if (duration <= 0) return "0分钟"
        return "${duration / 60}分钟"
    }

    data class Banner(
        val image: String = "",
        val title: String = ""
    ) : BaseBannerInfo {

        override fun getXBannerUrl(): Any {
            return image
        }

        override fun getXBannerTitle(): String {
            return title
        }
    }

    data class RangeChart(
        val segments: List<Segment> = emptyList()
    ) {

        data class Segment(
            val beginTime: Int = 0,
            val endTime: Int = 0,
            val targetHeartRatePercent: Double = 0.0
        )
    }

    data class Section(
        val title: String = "",
        val duration: String = "",
        val range: String = ""
    )
}
