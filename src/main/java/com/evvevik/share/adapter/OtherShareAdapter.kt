/*
 * Binds share data items shown over a background and styles the text with a hex color given at
 * construction. The title gets a shadow only when the background is an image. Title and value both
 * take that color, at different opacities.
 */
package com.evvevik.share.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.getTypeface
import com.evvevik.share.R
import com.evvevik.share.bean.DataShareBean
import com.evvevik.share.databinding.SLayoutReportOtherItemBinding

/**
 * 背景分享界面
 */
class OtherShareAdapter(private val isUseImageBackground: Boolean, private val color: String) :
    BaseQuickAdapter<DataShareBean, BaseDataBindingHolder<SLayoutReportOtherItemBinding>>(
        R.layout.s_layout_report_other_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<SLayoutReportOtherItemBinding>,
        item: DataShareBean
    ) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            dataBinding.bean = item

            dataBinding.dataTv.typeface = context.getTypeface(4)

            if (isUseImageBackground) {
                //如果是使用图片
                dataBinding.titleTv.setShadowLayer(2f, 2f, 2f, Color.parseColor("#CC" + "000000"))
            } else {
                dataBinding.titleTv.setShadowLayer(0f, 0f, 0f, 0)
            }

            //设置颜色
            dataBinding.titleTv.setTextColor(
                Color.parseColor("#CC$color")
            )

            dataBinding.dataTv.setTextColor(
                Color.parseColor("#FF$color")
            )

            dataBinding.executePendingBindings()
        }
    }
}
