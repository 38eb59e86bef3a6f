/*
 * Binds each target label to a tag view whose text joins the name and message and whose selected
 * state and text color follow the enable flag.
 */
package com.evvevik.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.TargetLabelBean
import com.evvevik.home.databinding.HDialogTargetTagBinding

class TargetTagAdapter :
    BaseQuickAdapter<TargetLabelBean, BaseDataBindingHolder<HDialogTargetTagBinding>>(R.layout.h_dialog_target_tag) {

    override fun convert(
        holder: BaseDataBindingHolder<HDialogTargetTagBinding>,
        item: TargetLabelBean
    ) {
        // With no data binding on the holder, the row is left unbound.
        holder.dataBinding?.let {
            it.tvTag.text = formatName(item)
            it.tvTag.isSelected = item.enable
            if (item.enable) {
                it.tvTag.setTextColor(Color.parseColor("#ff03CEE1"))
            } else {
                it.tvTag.setTextColor(Color.parseColor("#ff363A44"))
            }
        }

    }

    private fun formatName(bean: TargetLabelBean): String {
        val name = bean.name
        // A non-empty msg is added in parentheses, so name "Run" with msg "5km" shows "Run(5km)";
        // an empty msg shows the name alone.
        return if (bean.msg.isNotEmpty()) {
            "${name}(${bean.msg})"
        } else {
            name
        }
    }
}
