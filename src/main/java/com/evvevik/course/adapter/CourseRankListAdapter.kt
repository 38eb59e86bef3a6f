/*
 * Binds each RankBean to one leaderboard row. Places 1 to 3 show a medal image and any other rank
 * shows as text. The row whose userId matches the logged-in account's accountId gets highlight
 * colors and the selected background. The data field, read as whole seconds, is shown as minutes
 * and seconds. Visibility, text colors, avatar border and background are set in both the own-row
 * and other-row branches, so a recycled row takes its whole look from the current item.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.RankBean
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutItemCourseRankListBinding
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible

class CourseRankListAdapter :
    BaseQuickAdapter<RankBean, BaseDataBindingHolder<CLayoutItemCourseRankListBinding>>(R.layout.c_layout_item_course_rank_list) {
    override fun convert(
        holder: BaseDataBindingHolder<CLayoutItemCourseRankListBinding>,
        item: RankBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            // reset a recycled row before choosing icon or number
            ivRank.vbVisible()
            tvRank.vbGone()
            // Only 1, 2 and 3 map to images; every other value, including 0 or a negative rank,
            // falls to the text branch.
            when(item.rank){
                1->{
                    ivRank.setImageResource(R.mipmap.c_icon_rank_one)
                }
                2->{
                    ivRank.setImageResource(R.mipmap.c_icon_rank_two)
                }
                3->{
                    ivRank.setImageResource(R.mipmap.c_icon_rank_three)
                }
                else->{
                    ivRank.vbGone()
                    tvRank.vbVisible()
                    // Ranks above 99 collapse to a fixed label, so 150 shows "99+" at 10sp while
                    // 42 shows "42" at 14sp. Both branches set the size because a recycled row may
                    // still hold the other one.
                    if(item.rank>99){
                        tvRank.text = "99+"
                        tvRank.textSize = 10f
                    }else{
                        tvRank.text = item.rank.toString()
                        tvRank.textSize = 14f
                    }

                }
            }

            // The account is read from the app-wide user info on every bind, so the highlight
            // follows whoever is logged in when the row is drawn.
            if(item.userId== CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId){//自己
                // A blank avatar (empty or whitespace) gets the placeholder with border width 0;
                // otherwise the URL loads as a circle with a 1dp border.
                if(item.avatar.isBlank()){
                    ivAvatar.vbLoad(R.mipmap.c_icon_no_rank)
                    ivAvatar.borderWidth = 0
                }else{
                    ivAvatar.vbLoadCircle(item.avatar)
                    ivAvatar.borderWidth = 1f.vbDp2px2Int()
                    ivAvatar.borderColor = Color.parseColor("#31FBFF")
                }
                tvName.text = item.nickname
                tvName.setTextColor(Color.parseColor("#31FBFF"))
                tvTime.setTextColor(Color.parseColor("#31FBFF"))
                tvRank.setTextColor(Color.parseColor("#ff31FBFF"))
                rlBg.setBackgroundResource(R.drawable.c_shape_challenge_rank_select_bg)
            }else{
                if(item.avatar.isBlank()){
                    ivAvatar.vbLoad(R.mipmap.c_icon_no_rank)
                    ivAvatar.borderWidth = 0
                }else{
                    ivAvatar.vbLoadCircle(item.avatar)
                    ivAvatar.borderWidth = 1f.vbDp2px2Int()
                    ivAvatar.borderColor = Color.WHITE
                }

                tvName.text = item.nickname
                tvName.setTextColor(Color.parseColor("#ffB3B5B9"))
                tvTime.setTextColor(Color.parseColor("#ff31FBFF"))
                tvTime.setTextColor(Color.parseColor("#ffB3B5B9"))
                rlBg.setBackgroundResource(R.drawable.c_shape_challenge_rank_unselect_bg)
                tvRank.setTextColor(Color.parseColor("#ffFFFFFF"))
            }
            tvName.text = item.nickname
            // data holds a duration in seconds as a string; blank hides the time view, and
            // non-numeric text makes toInt throw NumberFormatException.
            if (item.data.isBlank()){
                tvTime.vbGone()
            }else{
                tvTime.vbVisible()
                tvTime.text = convertToMinutesAndSeconds(item.data.toInt())
            }

        }
    }

    /**
     * Splits whole seconds with integer division and remainder, then pads each part to at least
     * two digits: 125 gives "02'05" and 6000 gives "100'00".
     */
    private fun convertToMinutesAndSeconds(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        val minutesFormatted = String.format("%02d", minutes)
        val secondsFormatted = String.format("%02d", remainingSeconds)

        return "$minutesFormatted'$secondsFormatted"
    }

}
