package com.evvevik.heartrate.viewmodel

import com.evvevik.common.RouterConstant.RouterHeartCourseDetailsActivity.CourseType
import com.evvevik.heartrate.api.HeartRateRepository

/**
 * Course preview for the details page: a mode course is previewed by its condition, every other
 * course type by its template.
 */
internal suspend fun HeartRateRepository.getCoursePreview(
    courseType: CourseType,
    params: Map<String, Any>,
): String = if (courseType == CourseType.MODE) previewByCondition(params) else previewByTemplate(params)
