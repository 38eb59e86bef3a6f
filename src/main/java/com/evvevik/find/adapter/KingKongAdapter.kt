/*
 * Binds each BannerBean from the constructor's list onto a row's data binding, so the item
 * layout's expressions do all the display work.
 */
package com.evvevik.find.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.BannerBean
import com.evvevik.find.R
import com.evvevik.find.databinding.FFragmentFindKingKongItemBinding

class KingKongAdapter(data: ArrayList<BannerBean>) :
    BaseQuickAdapter<BannerBean, BaseDataBindingHolder<FFragmentFindKingKongItemBinding>>(R.layout.f_fragment_find_king_kong_item, data) {

    override fun convert(holder: BaseDataBindingHolder<FFragmentFindKingKongItemBinding>, item: BannerBean) {
        holder.dataBinding?.run {
            bean = item
            // Applies the new bean right away so the row shows its values before it is laid out.
            executePendingBindings()
        }
    }

}
