/*
 * Shows a ranking list and, through setMyRankData, a separate row for the current user. On each
 * bind, convert takes the rank from the item's position and writes it into the bean. setRankData
 * then fills the avatar, the nickname and the value as a percent or kcal, depending on type. It
 * also highlights the row whose userId matches the logged-in account and swaps ranks 1 to 3 for
 * medal images. refreshRank re-sorts and trims the list. Call setType before binding, because type
 * is read only when a row is bound.
 */
package com.evvevik.player.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.formatKcal
import com.evvevik.player.R
import com.evvevik.player.bean.RankingBean
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemBinding
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingMyItemBinding
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle

class VideoPlayerRankingAdapter(itemLayout: Int = R.layout.p_fragment_video_player_ranking_item) :
    BaseQuickAdapter<RankingBean.RankBO, BaseDataBindingHolder<PFragmentVideoPlayerRankingItemBinding>>(
        itemLayout
    ) {

    var myRankListener: ((RankingBean.RankBO?) -> Unit)? = null

    /**
     * Any value other than 1 is formatted as kcal.
     */
    private var type = 0 // 0：大卡  1：%

    // 前三颜色
    private val colors = listOf("#CEA251", "#D4CACA", "#DE8F47")
    /**
     * Indexed by rank minus one, so it is only read for ranks 1 to 3.
     */
    private val ranks = listOf(
        R.mipmap.p_live_img_first,
        R.mipmap.p_live_img_second,
        R.mipmap.p_live_img_third
    )

    private val myColor = Color.parseColor("#00E1F5")
    /**
     * Read from the app's user info on the first isSelf call, so that user info must be loaded
     * before the first row binds.
     */
    private val myUserId: String by lazy {
        CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId
    }

    /**
     * The new JVM name avoids a clash with the property's generated setter, which would have the
     * same erased signature.
     */
    @JvmName("applyMyRankListener")
    fun setMyRankListener(myRankListener: (RankingBean.RankBO?) -> Unit) {
        this.myRankListener = myRankListener
    }

    override fun convert(
        holder: BaseDataBindingHolder<PFragmentVideoPlayerRankingItemBinding>,
        item: RankingBean.RankBO
    ) {
        holder.dataBinding?.run {
            bean = item
            // The rank is the item's index plus one, so index 4 gives rank 5, overwriting any rank
            // already in the bean.
            rankFormat(this, item, getItemPosition(item) + 1)
            executePendingBindings()
        }
    }

    fun refreshRank(){
        // Sorting uses RankBO's own ordering. Only one trailing entry is dropped per call, so 51
        // entries become 50.
        data.sort()
        if (data.size>50){
            data.removeAt(data.lastIndex)
        }
        notifyDataSetChanged()
    }

    private fun rankFormat(binding:PFragmentVideoPlayerRankingItemBinding?,bean: RankingBean.RankBO, position: Int) {
        bean.rank=position
        setRankData(binding,bean)
    }

    private fun setRankData(binding:PFragmentVideoPlayerRankingItemBinding?,bean: RankingBean.RankBO) {
        binding?.ivAvatar?.vbLoadCircle(bean.avatar)
        binding?.tvNickName?.text = bean.nickname
        binding?.tvContent?.text = if (type==1) bean.data +"%" else bean.data.formatKcal()
        val userSelf = isSelf(bean.userId)
        // Hidden first because recycled rows keep the previous item's visibility. It is shown
        // again only for a non-empty avatarBox.
        binding?.ivAvatarBox?.visibility = View.INVISIBLE
        if (bean.avatarBox.isNullOrEmpty().not()) {
            binding?.ivAvatarBox?.visibility = View.VISIBLE
            binding?.ivAvatarBox?.vbLoad(bean.avatarBox)
        }
        if (userSelf) {
            binding?.ivRankBg?.visibility = View.VISIBLE
            binding?.tvRank?.setTextColor(myColor)
            binding?.tvNickName?.setTextColor(myColor)
            binding?.ivAvatarBg?.visibility = View.VISIBLE
        } else {
            binding?.ivRankBg?.visibility = View.INVISIBLE
            binding?.tvRank?.setTextColor(context.resources.getColor(R.color.white))
            binding?.tvNickName?.setTextColor(context.resources.getColor(R.color.white))
            binding?.ivAvatarBg?.visibility = View.INVISIBLE
        }
        // Only the user's own row shows "50+" for a rank of 0 or less, or above 50. Other rows
        // show the number as it is.
        if (((userSelf && bean.rank<=0) || (userSelf && bean.rank > 50))) {
            binding?.tvRank?.text = "50+"
        } else {
            binding?.tvRank?.text = "${bean.rank}"
            // 判断rank是否在1到3之间
            if (bean.rank in 1..3) {
                binding?.ivRank?.visibility = View.VISIBLE
                binding?.tvRank?.visibility = View.INVISIBLE
                // For example, rank 2 reads ranks[1], the second-place image.
                binding?.ivRank?.setImageResource(ranks[bean.rank -1])
            } else {
                binding?.ivRank?.visibility = View.INVISIBLE
                binding?.tvRank?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 当前用户排名
     */
    fun setMyRankData(dataBinding:PFragmentVideoPlayerRankingMyItemBinding, bean: RankingBean.RankBO){
        dataBinding.ivAvatar.vbLoadCircle(bean.avatar)
        dataBinding.tvNickName.text = bean.nickname
        // A value of zero or less shows "-" instead of a figure.
        dataBinding.tvContent.text = if (bean.data.toDouble() > 0.0)  {
            if (type==1) bean.data +"%" else bean.data.formatKcal()
        } else {
            "-"
        }
        // Ranks 1 to 50 are shown as numbers or medals. Anything else, including 0, shows "50+".
        if (((bean.rank>0) && (bean.rank<=50))) {
            dataBinding.tvRank.text = "${bean.rank}"
            // 判断rank是否在1到3之间
            if (bean.rank in 1..3) {
                dataBinding.ivRank.visibility = View.VISIBLE
                dataBinding.tvRank.visibility = View.INVISIBLE
                dataBinding.ivRank.setImageResource(ranks[bean.rank-1])
            } else {
                dataBinding.ivRank.visibility = View.INVISIBLE
                dataBinding.tvRank.visibility = View.VISIBLE
            }
        } else {
            dataBinding.ivRank.visibility = View.INVISIBLE
            dataBinding.tvRank.visibility = View.VISIBLE
            dataBinding.tvRank.text = "50+"
        }
    }

    /**
     * 高亮我自己
     */
    fun isSelf(userId: String): Boolean {
        return userId == myUserId
    }

    /**
     * Rows already on screen keep their old format until they are rebound.
     */
    fun setType(type: Int) {
        this.type = type
    }

}
