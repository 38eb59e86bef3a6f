/*
 * Shows a plain list of strings in the power-test end progress layout, one string per row in the
 * item's single text view, flushing bindings so each row is drawn with its text already set.
 */
package com.evvevik.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.databinding.CActivityPowerTestEndProgressItemBinding

class PowerTestEndProgressAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<CActivityPowerTestEndProgressItemBinding>>(
        R.layout.c_activity_power_test_end_progress_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CActivityPowerTestEndProgressItemBinding>,
        item: String,
    ) {
        holder.dataBinding?.apply {
            tv.text = item
            executePendingBindings()
        }
    }
}
