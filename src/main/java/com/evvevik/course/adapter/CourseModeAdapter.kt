/*
 * Binds each course mode option to a row with its name, its remark and an optional device image,
 * through the layout's data binding.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CAdapterCourseModeBinding
import com.v.base.utils.vbLoad

class CourseModeAdapter:
    BaseQuickAdapter<AllCourseLabelBean.Condition.Option, BaseDataBindingHolder<CAdapterCourseModeBinding>>(R.layout.c_adapter_course_mode) {
    override fun convert(
        holder: BaseDataBindingHolder<CAdapterCourseModeBinding>,
        item: AllCourseLabelBean.Condition.Option
    ) {
        holder.dataBinding?.let {
            it.tvName.text = item.name
            it.tvDesc.text = item.remark
            // ivDevice is loaded only when avatar is non-null; otherwise its image is
            // cleared.
            item.avatar?.let { imgUrl ->
                it.ivDevice.vbLoad(imgUrl)
            }
            if (item.avatar == null) {
                it.ivDevice.setImageDrawable(null)
            }
            // Applies the binding at once instead of on the next frame, so the row is complete
            // before it is measured.
            it.executePendingBindings()
        }
    }
}
