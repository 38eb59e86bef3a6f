/*
 * Applies a finished collect toggle on the course detail screen: logs the click, shows a toast,
 * flips bean.isCollect between 0 and 1 and swaps the collect icon.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.toast
import com.evvevik.course.R
import com.evvevik.course.databinding.CActivityCourseDetailBinding
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick

class CollectToggleHandler(
    private val bean: CourseDetailBean,
    private val activity: CourseDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(collect: Boolean) {
        // The event name and the toast come from the state before the flip, so isCollect 0 means
        // the course was just collected.
        val buriedPointConstant =
            if (bean.isCollect == 0) "btn_Coursedetails_collected" else "btn_Coursedetails_cancle_collect"
        tagClick(buriedPointConstant, activity.courseId, DataTagPushType.COURSE)
        "${if (bean.isCollect == 0) "收藏成功" else "你已取消收藏"}".toast()
        bean.isCollect = if (bean.isCollect == 0) 1 else 0
        val dataBinding = activity.mDataBinding
        dataBinding.ivCollect.setImageResource(if (bean.isCollect == 1) R.mipmap.c_icon_course_collected else R.mipmap.c_icon_course_uncollect)
    }
}
