/*
 * On a live course item click, an entry with itemType 0 acts as the section's "more" button and
 * clicks includeLive.tvMore. Any other entry reports an attend click event and opens that course's
 * details.
 */
package com.evvevik.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.home.bean.LiveCourseBean
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick

/**
 * 直播课list item点击回调。更多布局点击走`tvMore.performClick()`；普通item上报埋点并跳课程详情
 */
internal class LiveCourseItemClickListener(private val homeFragment: HomeNewFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the clicked item is not a LiveCourseBean.
        val liveCourseBean = adapter.data[position] as LiveCourseBean
        if (liveCourseBean.itemType == 0) {
            homeFragment.mDataBinding.includeLive.tvMore.performClick()
        } else {
            "btn_home_recommend_LiveCourses_attend_class".tagClick(
                liveCourseBean.courseId,
                DataTagPushType.COURSE
            )
            homeFragment.goCourseDetailActivity(liveCourseBean.courseId)
        }
    }
}
