/*
 * Recognises the mock course by its fixed id and holds the path of its JSON asset.
 */
package com.evvevik.course.course

import android.content.Context
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CourseDetailBean

/**
 * 录播详情 Mock 课程。
 */
object RecordedCourseDetailMock {

    const val COURSE_ID = "mock-hr-control-course-674176141167173"

    private const val ASSET_PATH = "mock/mock_recorded_course_detail_heart_rate_control.json"

    /**
     * Uses exact string equality, so a null id never matches.
     */
    fun isMockCourseId(courseId: String?): Boolean = courseId == COURSE_ID

    /** 当前不加载 Mock 数据，始终返回 null */
    fun load(context: Context = CommonApp.instance): CourseDetailBean? {
        return null
    }
}
