/*
 * Toggles a course booking. When isMake is 0, it books with operation 1 and records a tag. Any
 * other value cancels with operation 0. The same operation goes to the view model and to the
 * calendar callback.
 */
package com.evvevik.home

import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.track.tagClick
import com.evvevik.track.bean.DataTagPushType

/**
 * 预约/取消
 */
class ItemVideoPlayCourseMakeClick(private val dispose: HomeFragmentDataDispose) :
    (CourseRecommendForUBean) -> Unit {
    override fun invoke(bean: CourseRecommendForUBean) {
        val operation: Int
        if (bean.isMake == 0) {
            operation = 1
            //v课程推荐--预约
            tagClick("btn_all_book", bean.id, DataTagPushType.COURSE)
        } else {
            operation = 0
        }
        dispose.mViewModel.getCourseMake(
            bean.id,
            operation,
            ItemVideoPlayCalendarCallback(bean, operation, dispose)
        )
    }
}
