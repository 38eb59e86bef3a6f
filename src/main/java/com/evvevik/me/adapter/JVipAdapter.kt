/*
 * Fills each row of the m_activity_jvip_item list from a VipFunctionBean, with BaseQuickAdapter
 * calling convert once per row it binds. The icon, title and subtitle come from the item. The
 * constructor's type sets one colour scheme and background image for every row. Only 10, 20 and 30
 * change any styling; any other value, including null, leaves the views as they already were.
 */
package com.evvevik.me.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.VipFunctionBean
import com.evvevik.me.databinding.MActivityJvipItemBinding
import com.v.base.utils.vbLoad

class JVipAdapter(var type: Int? = null) : BaseQuickAdapter<VipFunctionBean, BaseDataBindingHolder<MActivityJvipItemBinding>>(R.layout.m_activity_jvip_item) {


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<MActivityJvipItemBinding>, item: VipFunctionBean) {
        holder.dataBinding?.let {
            it.ivItem.vbLoad(item.icon)
            // Each case gives the subtitle the title's RGB with an added alpha prefix, so the
            // subtitle reads as a see-through shade of the title colour.
            when (type) {
                10 -> {
                    it.tvCorse.setTextColor(Color.parseColor("#F3F8FF"))
                    it.tvCourseDesc.setTextColor(Color.parseColor("#99F3F8FF"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_icon_qy_item_bg1)
                }
                20 -> {
                    it.tvCorse.setTextColor(Color.parseColor("#FFEFE1"))
                    it.tvCourseDesc.setTextColor(Color.parseColor("#99FFEFE1"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_icon_svip_qy_item_bg1)
                }
                30 -> {
                    it.tvCorse.setTextColor(Color.parseColor("#fffcece0"))
                    it.tvCourseDesc.setTextColor(Color.parseColor("#ccfcece0"))
                    it.rlBg.setBackgroundResource(R.mipmap.m_qy_top_bg)
                }
            }
            // If name is null, toString() gives the literal text "null" rather than an empty view.
            it.tvCorse.text = item.name.toString()
            it.tvCourseDesc.text = item.subTitle
        }
    }
}
