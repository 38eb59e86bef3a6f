/*
 * Binds medal wall items into a data-bound row with two size modes. When isShare is true the icon
 * is 85dp square and the text size is 10; otherwise the icon is 100dp and the text size is 12.
 * Both branches set these values explicitly, so a recycled row never keeps the other mode's sizes.
 */
package com.evvevik.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MedalWallBean
import com.evvevik.me.databinding.MActivityMedalWallItemItemBinding
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbSetTextSize
import com.v.base.utils.vbSetViewLayoutParams

class MedalWallContentAdapter(list: List<MedalWallBean.Item>, private val isShare:Boolean = false):
    BaseQuickAdapter<MedalWallBean.Item, BaseDataBindingHolder<MActivityMedalWallItemItemBinding>>(R.layout.m_activity_medal_wall_item_item, list.toMutableList()){
    override fun convert(holder: BaseDataBindingHolder<MActivityMedalWallItemItemBinding>, item: MedalWallBean.Item) {

        holder.dataBinding?.apply {

            if (isShare){
                ivIcon.vbSetViewLayoutParams(85.vbDp2px2Int(),85.vbDp2px2Int())
                tvContent.vbSetTextSize(10f)
            }else{
                ivIcon.vbSetViewLayoutParams(100.vbDp2px2Int(),100.vbDp2px2Int())
                tvContent.vbSetTextSize(12f)
            }

            // The layout's binding expressions read bean, and executePendingBindings applies them
            // now rather than on the next frame, so a reused row never briefly shows the previous
            // item.
            bean = item

            executePendingBindings()
        }
    }
}
