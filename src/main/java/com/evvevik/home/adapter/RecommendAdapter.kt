/*
 * Binds recommended courses for the home feed. The item goes to the binding and the device icon is
 * tinted. Only for course status 50 or 60 does a label show how long ago the live session ended,
 * worked out from liveTime against the current clock.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.home.R
import com.evvevik.home.databinding.HFragmentHomeItemRecommendBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class RecommendAdapter :
    BaseQuickAdapter<CourseRecommendForUBean, BaseDataBindingHolder<HFragmentHomeItemRecommendBinding>>(
        R.layout.h_fragment_home_item_recommend
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HFragmentHomeItemRecommendBinding>,
        item: CourseRecommendForUBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            bean = item
            ivDeviceIcon.setDeviceIcon(item.equipmentId, "#363A44")

            // The label is hidden first so a recycled row keeps no label when it is rebound to a
            // course with another status.
            tvStatus.vbGone()
            when (item.courseStatus) {
                50, 60 -> {
                    // minutes since the live course ended
                    val duration =
                        ((System.currentTimeMillis() - DateUtil.stringToDate2(item.liveTime).time) / 1000 / 60).toInt()
                    // Whole minutes choose the text: under 10 shows 刚刚结束; 10 to 59 shows "N分钟前结束";
                    // 60 or more shows whole hours by integer division, so 135 minutes shows
                    // "2小时前结束".
                    val desc = when {
                        duration < 10 -> {
                            "刚刚结束"
                        }

                        duration < 60 -> {
                            "${duration}分钟前结束"
                        }

                        else -> {
                            "${duration / 60}小时前结束"
                        }
                    }
                    tvStatus.vbVisible()
                    binding.tvStatus.text = desc
                }
            }

            executePendingBindings()
        }
    }

}
