/*
 * Renders one leaderboard row: a medal icon or a numeric rank, the nickname, an optional time and
 * the avatar. The logged-in user's own row, when marked myData, is highlighted in cyan. flipSelf
 * is a one-shot flag set from outside. When the user's row binds while it is true, the row flips
 * vertically and back, and the animation's end action clears the flag.
 */
package com.evvevik.player.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.RankBean
import com.evvevik.player.R
import com.evvevik.player.databinding.PLayoutItemCourseRankListBinding
import com.evvevik.player.utils.ToolUtils
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible

class PCourseRankListAdapter :
    BaseQuickAdapter<RankBean, BaseDataBindingHolder<PLayoutItemCourseRankListBinding>>(
        R.layout.p_layout_item_course_rank_list
    ) {


    /**
     * Cleared only when the first flip's end action runs, not when the flip starts.
     */
    var flipSelf: Boolean = false

    override fun convert(
        holder: BaseDataBindingHolder<PLayoutItemCourseRankListBinding>,
        item: RankBean
    ) {
        holder.dataBinding?.apply {
            if (flipSelf && item.userId == CommonApp.instance.userInfoBean.userBasicDataDTO.accountId) {
                // scaleY -1 mirrors the row vertically. The end action then animates it back to 1.
                holder.itemView.animate().scaleY(-1f).withEndAction {
                    flipSelf = false
                    holder.itemView.animate().scaleY(1f).start()
                }.start()
            }
            // The medal choice uses the item's position in the adapter list, while the text rank
            // below uses item.rank. For example, position 4 with rank 4 shows "5".
            val rank = getItemPosition(item)

            // Both views are reset before the when branch because holders are recycled.
            ivRank.vbVisible()
            tvRank.vbGone()
            when (rank) {
                0 -> ivRank.setImageResource(R.mipmap.p_icon_rank_one)
                1 -> ivRank.setImageResource(R.mipmap.p_icon_rank_two)
                2 -> ivRank.setImageResource(R.mipmap.p_icon_rank_three)

                // Position 3 and later switch to the text rank. item.rank is zero-based, so rank 3
                // shows "4".
                else -> {
                    ivRank.vbGone()
                    tvRank.vbVisible()
                    tvRank.text = (item.rank + 1).toString()
                }

            }

            tvName.text = item.nickname

            // A blank data field hides the time. Otherwise data is parsed as whole seconds, and a
            // non-numeric value makes toInt throw NumberFormatException.
            if (item.data.isBlank()) {
                tvTime.vbGone()
            } else {
                tvTime.vbVisible()
                tvTime.text = ToolUtils.convertToMinutesAndSeconds(item.data.toInt())
            }

            // Both branches set the avatar border, the text colours and the background. This keeps
            // a recycled holder from carrying the highlight onto another user's row.
            if (item.userId == CommonApp.instance.userInfoBean.userBasicDataDTO.accountId && item.myData) {
                // A blank avatar falls back to the placeholder icon with no border.
                if (item.avatar.isBlank()) {
                    ivAvatar.vbLoad(R.mipmap.p_icon_no_rank)
                    ivAvatar.setBorderWidth(0)
                } else {
                    ivAvatar.vbLoadCircle(item.avatar)
                    ivAvatar.setBorderWidth(1f.vbDp2px2Int())
                    ivAvatar.setBorderColor(Color.parseColor("#31FBFF"))
                }
                tvName.text = item.nickname
                tvName.setTextColor(Color.parseColor("#31FBFF"))
                tvTime.setTextColor(Color.parseColor("#31FBFF"))
                tvRank.setTextColor(Color.parseColor("#ff31FBFF"))

                rlBg.setBackgroundResource(R.drawable.p_shape_challenge_rank_select_bg)

            } else {
                if (item.avatar.isBlank()) {
                    ivAvatar.vbLoad(R.mipmap.p_icon_no_rank)
                    ivAvatar.setBorderWidth(0)
                } else {
                    ivAvatar.vbLoadCircle(item.avatar)
                    ivAvatar.setBorderWidth(1f.vbDp2px2Int())
                    ivAvatar.setBorderColor(Color.WHITE)
                }

                tvName.text = item.nickname
                tvName.setTextColor(Color.parseColor("#ffB3B5B9"))
                tvTime.setTextColor(Color.parseColor("#ffB3B5B9"))
                tvRank.setTextColor(Color.parseColor("#ffFFFFFF"))

                rlBg.setBackgroundResource(R.drawable.p_shape_challenge_rank_unselect_bg)
            }


        }
    }


}
