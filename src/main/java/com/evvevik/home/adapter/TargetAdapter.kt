/*
 * Binds goal options: each TargetDataBean supplies an image through its id field plus a title and
 * a subtitle, which are set straight onto the row's views.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.TargetDataBean
import com.evvevik.home.databinding.HLayoutTargetAdapterBinding

class TargetAdapter : BaseQuickAdapter<TargetDataBean, BaseDataBindingHolder<HLayoutTargetAdapterBinding>>(
    R.layout.h_layout_target_adapter
) {


    override fun convert(holder: BaseDataBindingHolder<HLayoutTargetAdapterBinding>, item: TargetDataBean) {
        val binding = holder.dataBinding
        binding?.apply {
            // The item's id is used directly as a drawable resource id, so it must hold a valid
            // image resource.
            ivImg.setImageResource(item.id)
            tvDesc.setText(item.title)
            tvTarget.setText(item.subTitle)
        }
    }


}
