/*
 * Fills home ranking rows from HomeCoursePopularBean: cover, name, a tinted device icon, the
 * participant count, a grade/duration tag and a medal image chosen by the item's place in the
 * list.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.home.R
import com.evvevik.home.bean.HomeCoursePopularBean
import com.evvevik.home.databinding.HLayoutHomeRankingItemBinding
import com.v.base.utils.vbGetScreenWidth
import com.v.base.utils.vbLoad

class RankingAdapter : BaseQuickAdapter<HomeCoursePopularBean, BaseDataBindingHolder<HLayoutHomeRankingItemBinding>>(
    R.layout.h_layout_home_ranking_item
) {

    private val avatarSize by lazy { context.vbGetScreenWidth() / 6 }

    /**
     * Medal images for first, second and third place, indexed by list position.
     */
    private val rankings = arrayOf(R.mipmap.h_icon_ranking1, R.mipmap.h_icon_ranking2,
        R.mipmap.h_icon_ranking3)

    override fun convert(holder: BaseDataBindingHolder<HLayoutHomeRankingItemBinding>, item: HomeCoursePopularBean) {
        val binding = holder.dataBinding
        binding?.apply {
            ivAvatar.vbLoad(item.cover, 8)
            tvName.text = item.name
            ivIcon.setDeviceIcon(item.productId, "#ff848A9B")
            // joinCount is shown followed by 人练过, so 120 shows "120人练过".
            tvMsg.text = item.joinCount.toString() + "人练过"
            // getItemPosition looks the item up in data, so index 0 gets the first medal. Only
            // indexes 0 to 2 exist in rankings, so this row layout relies on the list holding at
            // most three items.
            ivRanking.setImageResource(rankings[getItemPosition(item)])
            holder.setText(R.id.tvTag,"${item.gradeDesc} | ${item.courseTime}分钟")
            executePendingBindings()
        }
    }

}
