package com.evvevik.heartrate.bean

/**
 * 评估的 assessType 取值。
 *
 * - [QUICK] 快速评估
 * - [PROFESSIONAL] 专业评估
 */
object HeartCourseAssessType {
    /**
     * Plain Int constants, so an unlisted assessType value is never rejected.
     */
    const val QUICK = 1
    const val PROFESSIONAL = 2
}
