/*
 * Renders one question's answer options as lettered choices, each drawn checked or unchecked from
 * its isSelected flag, with an optional picture loaded through Glide when optImg is not empty.
 */
package com.evvevik.course.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.PowerTestQuestionBean
import com.evvevik.course.databinding.CFragmentPowerTestCommonItemBinding

class PowerTestQuestionCommonAdapter :
    BaseQuickAdapter<PowerTestQuestionBean.Question.Option, BaseDataBindingHolder<CFragmentPowerTestCommonItemBinding>>(
        R.layout.c_fragment_power_test_common_item
    ) {
    var position: Int = 0
        private set

    /**
     * Each position gets its own view type, so a row's holder is only ever reused for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(
        holder: BaseDataBindingHolder<CFragmentPowerTestCommonItemBinding>,
        item: PowerTestQuestionBean.Question.Option,
    ) {
        // The row's letter comes from where the option sits in the adapter's data list, not from
        // the holder.
        val index = getItemPosition(item)
        holder.dataBinding?.apply {
            this.bean = item
            this.rlContent.background =
                if (item.isSelected) context.getDrawable(R.drawable.c_shape_power_test_question_common_check) else context.getDrawable(
                    R.drawable.c_shape_power_test_question_common_uncheck
                )

            if (item.optImg.isEmpty()) {
                tvDesc.visibility = if (item.optImg.isEmpty()) View.VISIBLE else View.GONE
                rlType2.visibility = if (item.optImg.isEmpty()) View.GONE else View.VISIBLE
            }

            // Indices 0 to 9 map to A to J and any other index reads K, so an option at index 2
            // shows C while ones at 10 or 12 both show K.
            tvIndex.text = when (index) {
                0 -> "A"
                1 -> "B"
                2 -> "C"
                3 -> "D"
                4 -> "E"
                5 -> "F"
                6 -> "G"
                7 -> "H"
                8 -> "I"
                9 -> "J"
                else -> "K"
            }

            // 存在图片
            if (item.optImg.isNotEmpty()) {
                Glide.with(context)
                    .load(item.optImg)
                    .into(ivType)
            }

            executePendingBindings()
        }
    }
}
