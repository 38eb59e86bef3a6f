/*
 * Binds each HomeMotionBean.Record to its data-binding row and paints a mask over the cover. The
 * record goes into the binding's bean variable. A color obtained from the cover value then arrives
 * in a callback, where it becomes a gradient drawable that runs from fully transparent, through
 * half alpha, to the full color.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.changeAlpha
import com.evvevik.home.R
import com.evvevik.home.bean.HomeMotionBean
import com.evvevik.home.databinding.HFragmentHomeItemMotionBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float

/**
 * @description 首页-主打系列
 */
class HomeMotionAdapter : BaseQuickAdapter<HomeMotionBean.Record, BaseDataBindingHolder<HFragmentHomeItemMotionBinding>>(
    R.layout.h_fragment_home_item_motion
) {

    override fun convert(holder: BaseDataBindingHolder<HFragmentHomeItemMotionBinding>, item: HomeMotionBean.Record) {
        holder.dataBinding?.apply {
            bean = item
            //设置封面背景透明度渐变色
            context.getColor(item.cover) { color ->
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(8.vbDp2px2Float(), 8.vbDp2px2Float(), 0f, 0f)
                    .setGradientColor(color.changeAlpha(0f), color.changeAlpha(0.5f), color)
                    .build()

                // Two of the four corners get an 8dp radius and the other two stay square.
                ivMask.background = drawable
            }
            // Pushes the new bean into the views now, so a recycled row does not keep showing the
            // previous record.
            executePendingBindings()
        }
    }
}
