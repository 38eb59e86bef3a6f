/*
 * Binds each course record to a row, setting the binding bean, a device icon from equipmentId and
 * a one-line summary.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.course.R
import com.evvevik.course.bean.TrainedCoursesBean
import com.evvevik.course.databinding.CActivityTrainedCoursesItemBinding

class TrainedCoursesAdapter:
    BaseQuickAdapter<TrainedCoursesBean.Record, BaseDataBindingHolder<CActivityTrainedCoursesItemBinding>>(R.layout.c_activity_trained_courses_item,
        null) {
    override fun convert(holder: BaseDataBindingHolder<CActivityTrainedCoursesItemBinding>, item: TrainedCoursesBean.Record) {
        holder.dataBinding?.apply {
            bean = item
            var msg = "${item.levelDesc} | ${item.courseTime}分钟"
            // The coach name is inserted between level and minutes only when it is non-empty, so a
            // record with a coach reads "level | coach | 30分钟".
            if (!item.coachName.isNullOrEmpty()) msg =
                "${item.levelDesc} | ${item.coachName} | ${item.courseTime}分钟"
            ivDeviceIcon.setDeviceIcon(item.equipmentId,"#ff848a9b")
            tvMsg.text = msg
            executePendingBindings()
        }
    }
}
