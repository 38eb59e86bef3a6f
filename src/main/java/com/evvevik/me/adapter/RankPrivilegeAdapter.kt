/*
 * Shows rank privilege icons as unlocked or locked. updateData recomputes each item's isOpen from
 * a selected level and redraws every row, and convert then loads either cover or lockCover.
 */
package com.evvevik.me.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.RankPrivilegeBean
import com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeItemBinding
import com.v.base.utils.vbLoad

class RankPrivilegeAdapter:BaseQuickAdapter<RankPrivilegeBean, BaseDataBindingHolder<MActivityMyGrowthRankPrivilegeItemBinding>>(R.layout.m_activity_my_growth_rank_privilege_item){

    override fun convert(
        holder: BaseDataBindingHolder<MActivityMyGrowthRankPrivilegeItemBinding>,
        item: RankPrivilegeBean
    ) {

        holder.dataBinding?.apply {

            if (item.isOpen){
                ivIcon.vbLoad(item.cover)
                // INVISIBLE keeps the lock's space, so the row layout does not shift between
                // states.
                ivLock.visibility = View.INVISIBLE
            }else{
                ivIcon.vbLoad(item.lockCover)
                ivLock.visibility = View.VISIBLE
            }

            bean = item

            executePendingBindings()
        }
    }

    fun updateData(selectIndex:Int){
        data.forEach {
            // An item opens once selectIndex reaches its level: with selectIndex 3, levels 2 and 3
            // open and level 4 stays locked.
            it.isOpen = selectIndex >= it.level
        }

        notifyDataSetChanged()
    }


}
