/*
 * Binds each athletic-ability assessment into a power-test list row: the device icon and merit tip
 * come from productId through shared helpers, the name line adds a fixed suffix to productName,
 * and merit rate and creation time are shown as given.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.getDeviceMeritTip
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.course.R
import com.evvevik.course.bean.AthleticAbilityAssessBean
import com.evvevik.course.databinding.CAdapterPowerListBinding
import com.v.base.utils.vbVisible

class PowerTestListAdapter :
    BaseQuickAdapter<AthleticAbilityAssessBean, BaseDataBindingHolder<CAdapterPowerListBinding>>(
        R.layout.c_adapter_power_list
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<CAdapterPowerListBinding>,
        item: AthleticAbilityAssessBean,
    ) {
        holder.dataBinding?.apply {
            ivDeviceImg.setDeviceIcon(item.productId, "#ffffff")
            tvName.text = "${item.productName} | 能力测评结果"
            tvMerit.text = getDeviceMeritTip(item.productId)
            tvMerit.setTextColor(Color.parseColor("#ff16D2E3"))
            fontNum.text = item.meritRate
            tvTime.text = item.createTime
            // The rate, its companion label and the time are made visible on every bind rather
            // than depending on how the layout declares them.
            fontNum.vbVisible()
            tvAll.vbVisible()
            tvTime.vbVisible()
            executePendingBindings()
        }
    }
}
