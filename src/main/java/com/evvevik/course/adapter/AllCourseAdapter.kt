/*
 * Binds each row of the all-course list. The item goes to the row's data binding, and a grade,
 * minutes and trainee-count label is composed here. The device icon and VIP badge are handed to
 * shared view helpers before pending bindings are flushed.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseListBean
import com.evvevik.course.databinding.CActivityAllCourseItemBinding

/**
 * 全部课程列表
 */
class AllCourseAdapter : BaseQuickAdapter<AllCourseListBean.AllCourseBean, BaseDataBindingHolder<CActivityAllCourseItemBinding>>(
    R.layout.c_activity_all_course_item
) {

    override fun convert(holder: BaseDataBindingHolder<CActivityAllCourseItemBinding>, item: AllCourseListBean.AllCourseBean) {
        holder.dataBinding?.run {

            setBean(item)

            // For example, gradeDesc "L1", courseTime 20 and trainNum 300 give "L1｜20分钟｜300人练过".
            tvLabel.text = "${item.gradeDesc}｜${item.courseTime}分钟｜${item.trainNum}人练过"

            ivDeviceIcon.setDeviceIcon(item.equipmentId, "#E3DFD9")
            tvVip.formatVipCourseLabel(item.vipType, false, item.isFree)

            executePendingBindings()
        }
    }
}
