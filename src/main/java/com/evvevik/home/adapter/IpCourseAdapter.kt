/*
 * Shows IP course entries, each with a new badge, a cover image, a theme title and a gradient mask
 * whose color comes from the cover. Callers load rows through setData, which records a productId
 * and then replaces the list. Each bind sets every view it touches, so reused holders carry
 * nothing over from their last item.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.changeAlpha
import com.evvevik.home.R
import com.evvevik.home.bean.IpCourseFormatBean
import com.evvevik.home.databinding.HFragmentHomeItemIpCourseBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * @description 首页-ip课程
 */
class IpCourseAdapter : BaseQuickAdapter<IpCourseFormatBean, BaseDataBindingHolder<HFragmentHomeItemIpCourseBinding>>(
    R.layout.h_fragment_home_item_ip_course
) {
    /**
     * Starts empty and is replaced on each setData call.
     */
    private var productId = ""

    /** 点击课程前是否要求已连接课程对应的设备 */
    var equipmenRequire = false
    /**
     * Records productId before loading the list, so the id and the rows always come from the same
     * call.
     */
    fun setData(productId: String, list: List<IpCourseFormatBean>) {
        this.productId = productId
        vbLoad(list)
    }

    override fun convert(holder: BaseDataBindingHolder<HFragmentHomeItemIpCourseBinding>, item: IpCourseFormatBean) {
        holder.dataBinding?.apply {
            // Both branches are needed, since a recycled holder may still show the badge of a new
            // course.
            if (item.bean.isNew) {
                ivNew.vbVisible()
            } else {
                ivNew.vbGone()
            }
            ivCover.vbLoad(item.bean.cover, 8)
            tvTheme.text = item.name

            //设置封面背景透明度渐变色
            context.getColor(item.bean.cover) { color ->
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(8.vbDp2px2Float(), 8.vbDp2px2Float(), 0f, 0f)
                    .setGradientColor(color.changeAlpha(0f), color.changeAlpha(0.5f), color)
                    .build()

                // The same gradient as the motion list: transparent, then half alpha, then the
                // full cover color, on a background with two corners rounded by 8dp.
                ivMask.background = drawable
            }
            executePendingBindings()
        }
    }
}
