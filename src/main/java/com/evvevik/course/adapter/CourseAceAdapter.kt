/*
 * Binds one coach entry per row. The cover from the wrapped bean is passed to vbLoad with 8 as its
 * second argument, and the entry's own name, not the bean's, fills the theme text.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.IpCourseFormatBean
import com.evvevik.course.databinding.CAdapterCourseAceBinding
import com.v.base.utils.vbLoad

/**
 * IP教练
 */
class CourseAceAdapter : BaseQuickAdapter<IpCourseFormatBean, BaseDataBindingHolder<CAdapterCourseAceBinding>>(R.layout.c_adapter_course_ace) {

    override fun convert(holder: BaseDataBindingHolder<CAdapterCourseAceBinding>, item: IpCourseFormatBean) {
        holder.dataBinding?.run {
            ivCover.vbLoad(item.bean.cover, 8)
            tvTheme.text = item.name
            executePendingBindings()
        }
    }
}
