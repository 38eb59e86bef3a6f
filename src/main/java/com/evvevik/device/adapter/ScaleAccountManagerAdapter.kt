/*
 * Binds each ScaleUserBean into the manager row, where the binding fills its text from the bean.
 * The avatar is loaded separately through Glide and cropped to a circle.
 */
package com.evvevik.device.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cc.control.bean.ScaleUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityScaleManagerItemBinding

class ScaleAccountManagerAdapter :
    BaseQuickAdapter<ScaleUserBean, BaseDataBindingHolder<DActivityScaleManagerItemBinding>>(
        R.layout.d_activity_scale_manager_item, null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<DActivityScaleManagerItemBinding>,
        item: ScaleUserBean
    ) {
        holder.dataBinding?.let {
            it.bean = item
            // A failed load shows the genderless default image. Unlike ScaleAccountAdapter, this
            // row calls Glide directly rather than loadAvatar.
            Glide.with(context).load(item.avatar).error(R.mipmap.d_scale_default_genderless)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(it.ivIcon)
            it.executePendingBindings()
        }
    }
}
