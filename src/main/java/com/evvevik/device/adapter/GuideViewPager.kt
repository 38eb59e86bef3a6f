/*
 * Adapter for guide pages that binds a title, explanatory text and a drawable resource id for each
 * step.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleGuideBean
import com.evvevik.device.databinding.DLayoutGuideBinding

class GuideViewPager :
    BaseQuickAdapter<ScaleGuideBean, BaseDataBindingHolder<DLayoutGuideBinding>>(
        R.layout.d_layout_guide
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<DLayoutGuideBinding>,
        item: ScaleGuideBean
    ) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvExplain.text = item.explain
            // No bean variable is set and pending bindings are not executed here, so only these
            // three direct view writes reach the layout.
            ivGuide.setImageResource(item.ivId)
        }
    }
}
