/*
 * Handles taps on the tvSubmit button of a live course item. For a course whose status is not 30,
 * it reports an attend event and opens course details. For status 30, it asks the view model to
 * book or cancel and hands the reply to LiveCourseMakeResultListener.
 */
package com.evvevik.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.home.bean.LiveCourseBean
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick

/**
 * 直播课list item按钮点击回调。`R.id.tvSubmit`：courseStatus != 30 时上报埋点并跳课程详情；
 * 否则未预约时请求预约（status=1），已预约时请求取消（status=0）
 */
internal class LiveCourseButtonClickListener(
    private val homeFragment: HomeNewFragment,
    private val baseAdapter: BaseQuickAdapter<*, *>
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val liveCourseBean = adapter.data[position] as LiveCourseBean
        // Taps on any other child view are ignored.
        if (view.id == R.id.tvSubmit) {
            if (liveCourseBean.courseStatus != 30) {
                "btn_home_recommend_LiveCourses_attend_class".tagClick(
                    liveCourseBean.courseId,
                    DataTagPushType.COURSE
                )
                homeFragment.goCourseDetailActivity(liveCourseBean.courseId)
            } else {
                // newStatus is the wanted booking state: isMake 0 gives 1 (book), any other isMake
                // gives 0 (cancel).
                var newStatus = 0
                if (liveCourseBean.isMake == 0) {
                    "btn_all_book".tagClick(liveCourseBean.courseId, DataTagPushType.COURSE)
                    newStatus = 1
                }

                // Passes the adapter this listener was built with so the result listener can
                // refresh that list.
                homeFragment.mViewModel.getCourseMake(
                    liveCourseBean.courseId,
                    newStatus,
                    LiveCourseMakeResultListener(liveCourseBean, newStatus, homeFragment, baseAdapter)
                )
            }
        }
    }
}
