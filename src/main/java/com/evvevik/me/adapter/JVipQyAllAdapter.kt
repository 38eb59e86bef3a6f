/*
 * Binds VipFunctionBean items into m_fragment_jvipqy_item rows in the same way as JVipAdapter, but
 * with the second set of background images. The constructor's type picks colours and background
 * for all rows. Icon, name and subtitle are then set for each item.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.VipFunctionBean
import com.evvevik.me.databinding.MFragmentJvipqyItemBinding
import com.v.base.utils.vbLoad

class JVipQyAllAdapter(var type: Int? = null) : BaseQuickAdapter<VipFunctionBean, BaseDataBindingHolder<MFragmentJvipqyItemBinding>>(R.layout.m_fragment_jvipqy_item) {

    override fun convert(holder: BaseDataBindingHolder<MFragmentJvipqyItemBinding>, item: VipFunctionBean) {
        holder.dataBinding?.let {
            // Types 10, 20 and 30 each set a title colour, a translucent subtitle colour and a
            // background. Any other value sets nothing, so a recycled row keeps its earlier
            // styling.
            when (type) {
                10 -> {
                    it.tvName.setTextColor(Color.parseColor("#F3F8FF"))
                    it.tvDesc.setTextColor(Color.parseColor("#99F3F8FF"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_icon_qy_item_bg2)
                }
                20 -> {
                    it.tvName.setTextColor(Color.parseColor("#FFEFE1"))
                    it.tvDesc.setTextColor(Color.parseColor("#99FFEFE1"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_icon_svip_qy_item_bg2)
                }
                30 -> {
                    it.tvName.setTextColor(Color.parseColor("#fffcece0"))
                    it.tvDesc.setTextColor(Color.parseColor("#ccfcece0"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_qy_all_bg)
                }
            }
            it.ivItem.vbLoad(item.icon)
            // Unlike JVipAdapter, name is assigned directly without toString().
            it.tvName.text = item.name
            it.tvDesc.text = item.subTitle
        }
    }
}
