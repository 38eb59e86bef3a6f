/*
 * Lists hot motion categories, each row showing a name and introduction above a nested,
 * non-scrolling list of that category's courses. Tapping a course opens the motion detail screen
 * for the course's courseId and records a click event with the course's name and id. The llTitle
 * view is registered for child clicks, which go to whatever listener the adapter's owner sets.
 */
package com.evvevik.course.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.RouterConstant
import com.evvevik.course.R
import com.evvevik.course.bean.MotionHotBean
import com.evvevik.course.databinding.CFragmentMotionCourseItemBinding
import com.evvevik.track.tagClick
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLayoutManager

class MotionHotAdapter : BaseQuickAdapter<MotionHotBean, BaseDataBindingHolder<CFragmentMotionCourseItemBinding>>(
    R.layout.c_fragment_motion_course_item
) {
    init {
        // Clicks on llTitle go to this adapter's child-click listener, not to the nested course
        // list.
        addChildClickViewIds(R.id.llTitle)
    }

    override fun convert(
        holder: BaseDataBindingHolder<CFragmentMotionCourseItemBinding>,
        item: MotionHotBean
    ) {
        holder.dataBinding?.apply {
            arrowColor = "#363A44"
            tvTitle.text = item.name
            tvMsg.text = item.introduce
            // Each bind attaches a new MotionHotItemAdapter and layout manager, so a recycled row
            // shows the current category's courses.
            recyclerView.vbLayoutManager(
                MotionHotItemAdapter(item.courses),
                object : LinearLayoutManager(context) {
                    // With vertical scrolling turned off, the nested list shows all of its courses
                    // and the outer list does the scrolling.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            ).apply {
                vbConfig(onItemClick = { adapter, _, position ->
                    val course = adapter.data[position] as MotionHotBean.Course
                    RouterConstant.RouterMotionDetailActivity().go(context, course.courseId)
                    tagClick(
                        "btn_specific_course",
                        "page_all_motion",
                        hashMapOf(
                            "course_name" to course.name,
                            "course_id" to course.id
                        )
                    )
                })
            }
            executePendingBindings()
        }
    }

}
