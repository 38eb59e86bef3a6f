/*
 * Binds VIP feature tiles: an item flagged isMore shows a "more" icon chosen by the adapter's
 * type, any other item loads its own icon, and the name is set in both cases.
 */
package com.evvevik.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.vip.R
import com.evvevik.vip.bean.VipFunctionBean
import com.evvevik.vip.databinding.VActivityVipContentItemBinding
import com.v.base.utils.vbLoad

class VipContentAdapter(var type: Int? = null)  : BaseQuickAdapter<VipFunctionBean, BaseDataBindingHolder<VActivityVipContentItemBinding>>
    ( R.layout.v_activity_vip_content_item) {

    override fun convert(
        holder: BaseDataBindingHolder<VActivityVipContentItemBinding>,
        item: VipFunctionBean
    ) {
        holder.dataBinding?.run {
            if (item.isMore) {
                // Only types 10 and 30 load an icon. A null or any other type loads nothing into
                // ivItem here.
                when (type) {
                    10->  {
                        ivItem.vbLoad(R.drawable.v_icon_vip_content_item_more)
                    }
                    30->{
                        ivItem.vbLoad(R.drawable.v_icon_vip_content_item_more_jy)
                    }
                    else->{

                    }


                }

            }else{
                ivItem.vbLoad(item.icon)
            }
            tvName.text = item.name
        }

    }
}
