/*
 * Binds each CourseTrainInfoBean to the merit-free item layout through data binding. It sets the
 * bean variable, shows the sustain time with an "s" suffix, and shows the advice count as text.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseTrainInfoBean
import com.evvevik.course.R
import com.evvevik.course.databinding.CAdapterMeritFreeItemBinding

class MeritFreeItemAdapter: BaseQuickAdapter<CourseTrainInfoBean,BaseDataBindingHolder<CAdapterMeritFreeItemBinding>>(R.layout.c_adapter_merit_free_item) {

    override fun convert(holder: BaseDataBindingHolder<CAdapterMeritFreeItemBinding>, item: CourseTrainInfoBean) {
        holder.dataBinding?.apply {
            bean = item
            tvTime.text = "${item.sustainTime}s"
            tvAdviceNum.text = "${item.adviseNum}"
            // Applies the pending binding expressions right away, so a reused holder does not keep
            // the previous item's values until the next frame.
            executePendingBindings()
        }
    }

}
