/*
 * Lists privilege details per rank level. It marks the row whose level equals the level in
 * CommonApp's userInfoBean, and shows each row's exclusive privilege name or a grey placeholder.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.me.R
import com.evvevik.me.bean.RankPrivilegeDetailsBean
import com.evvevik.me.databinding.MFragmentRankPrivilegeItemBinding

class RankPrivilegeDetailsAdapter: BaseQuickAdapter<RankPrivilegeDetailsBean, BaseDataBindingHolder<MFragmentRankPrivilegeItemBinding>>(R.layout.m_fragment_rank_privilege_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MFragmentRankPrivilegeItemBinding>,
        item: RankPrivilegeDetailsBean
    ) {

        holder.dataBinding?.apply {

            // The level is read from the app-wide user info on each bind, so a level change
            // appears only after the rows are rebound; INVISIBLE keeps tvCurrent's space.
            if (CommonApp.instance.userInfoBean.userLevelDataDTO.level == item.level){
                tvCurrent.visibility = View.VISIBLE
            }else{
                tvCurrent.visibility = View.INVISIBLE
            }

            // A missing exclusiveDataDTO and a null or empty name both lead to the placeholder
            // text in grey; otherwise the name is shown in dark text.
            if (item.exclusiveDataDTO==null || item.exclusiveDataDTO.name.isNullOrEmpty()){
                tvDiscountMsg.setText("无此特权")
                tvDiscountMsg.setTextColor(Color.parseColor("#999999"))
            }else{
                tvDiscountMsg.setText("${item.exclusiveDataDTO.name}")
                tvDiscountMsg.setTextColor(Color.parseColor("#333333"))
            }


            bean = item

            executePendingBindings()
        }
    }
}
