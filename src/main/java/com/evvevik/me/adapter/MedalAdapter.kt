/*
 * Binds each medal record into a row. The image is chosen by unlock state, and the whole record is
 * handed to the layout's bean variable for the remaining fields.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MedalBean
import com.evvevik.me.databinding.MActivityMedalItemBinding
import com.v.base.utils.vbLoad

/**
 * 勋章列表页adapter
 */
class MedalAdapter :
    BaseQuickAdapter<MedalBean.Record, BaseDataBindingHolder<MActivityMedalItemBinding>>(
        R.layout.m_activity_medal_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<MActivityMedalItemBinding>,
        item: MedalBean.Record
    ) {
        holder.dataBinding?.apply {
            // Unlocked medals (isUnlock 1) show activateCover. Any other value shows cover, and
            // the bundled default image is used when cover is empty.
            if (item.isUnlock == 1) {
                ivIcon.vbLoad(item.activateCover, 0, 0)
            } else {
                if (item.cover.isEmpty()) {
                    ivIcon.vbLoad(R.mipmap.m_medal_default, 0, 0)
                } else {
                    ivIcon.vbLoad(item.cover, 0, 0)
                }
            }

            bean = item
            executePendingBindings()
        }


    }
}
