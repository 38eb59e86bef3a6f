/*
 * Binds one leaderboard row on the course detail page: circular avatar, optional frame, nickname
 * with a VIP badge drawable on its right, merit percentage and flame count. Ranks 1 to 3 show a
 * medal image in ivTop and hide tvTop. Any other rank shows its number as text and hides the
 * image, so exactly one of the two is visible per row.
 */
package com.evvevik.course.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.common.utils.invisible
import com.evvevik.common.utils.visible
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutItemCourseDetailRankBinding
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible

/**
 * 课程详情-排行榜
 */
class CourseDetailRankAdapter : BaseQuickAdapter<CourseDetailBean.CourseRank, BaseDataBindingHolder<CLayoutItemCourseDetailRankBinding>>(R.layout.c_layout_item_course_detail_rank) {

    override fun convert(holder: BaseDataBindingHolder<CLayoutItemCourseDetailRankBinding>, item: CourseDetailBean.CourseRank) {
        holder.dataBinding?.run {

            ivHead.vbLoadCircle(item.avatar)

            // Visibility follows whether avatarBox is null or empty, and vbLoad is still called in
            // both cases.
            if (item.avatarBox.isNullOrEmpty()) ivAvatarBox.vbInvisible() else ivAvatarBox.vbVisible()
            ivAvatarBox.vbLoad(item.avatarBox)

            tvName.text = item.nickName

            // The badge comes from formatVipDiamondLabel on vipType and is sized with a right
            // height of 19 and a right width of 45.
            tvName.vbDrawable(
                right = item.vipType.formatVipDiamondLabel(),
                rightHeight = 19,
                rightWidth = 45
            )

            tvPercent.text = "${item.meritRate}%"

            tvFireNum.text = item.flameNum.toString()

            ivTop.setRankBitmap(tvTop, item.rank)
        }
    }

    /**
     * 设置排名
     */
    private fun ImageView.setRankBitmap(tvTop: TextView, position: Int) {
        // Every branch sets the visibility of both views, so a recycled holder does not keep the
        // state of the rank it showed before.
        when (position) {
            1 -> {
                vbLoadCircle(R.mipmap.c_icon_course_detail_rank_first)
                visible()
                tvTop.invisible()
            }
            2 -> {
                vbLoadCircle(R.mipmap.c_icon_course_detail_rank_second)
                visible()
                tvTop.invisible()
            }
            3 -> {
                vbLoadCircle(R.mipmap.c_icon_course_detail_rank_third)
                visible()
                tvTop.invisible()
            }
            else -> {
                tvTop.text = position.toString()
                invisible()
                tvTop.visible()
            }
        }
    }
}
