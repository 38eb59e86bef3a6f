/*
 * Shows recommended-strength choices as selectable rows; the select flag drives background and
 * text color, the check flag shows the recommend icon, and binding also records the selected
 * item's key in a public field.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.course.R
import com.evvevik.course.bean.RateRecommendStrengthBean
import com.evvevik.course.databinding.CActivityRateChooseModeItemBinding

class RateChooseModeAdapter :
    BaseQuickAdapter<RateRecommendStrengthBean.RateRecommendStrengthItemBean, BaseDataBindingHolder<CActivityRateChooseModeItemBinding>>(
        R.layout.c_activity_rate_choose_mode_item
    ) {

    /**
     * Set only while binding, to the key of the last selected row bound; it keeps its old value
     * when no bound row is selected, so it reflects only rows already bound.
     */
    var key: Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<CActivityRateChooseModeItemBinding>,
        item: RateRecommendStrengthBean.RateRecommendStrengthItemBean,
    ) {
        holder.dataBinding?.apply {
            bean = item
            tvValue.background = context.getDrawable(
                if (item.select) {
                    R.drawable.c_shape_choose_mode_check
                } else {
                    R.drawable.c_shape_choose_mode_uncheck
                }
            )
            tvValue.setTextColor(Color.parseColor(
                if (item.select) {
                    "#ffffff"
                } else {
                    "#4C5362"
                }
            ))
            ivRecommend.visibility = if (item.check) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (item.select) {
                key = item.key
            }
            // A "custom" value shows its key with a fixed suffix, e.g. key 30 reads "30分钟"; any
            // other value is shown as is.
            tvValue.text = if (item.value == "custom") {
                "${item.key}分钟"
            } else {
                item.value
            }
            executePendingBindings()
        }
    }

}
