/*
 * Binds each live action record into a row showing its title, cover, VIP label and, when ranking
 * data exists, a small leaderboard fed to a CourseRankListAdapter made for that row. The title's
 * end constraint switches between the rank block and the challenge button, depending on whether
 * rankInfo is null, whether it has top ranks, and the equipment type. Taps on the challenge button
 * go to the adapter's child click listener.
 */
package com.evvevik.course.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.bean.RankBean
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutItemCourseLiveActionBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class CourseLiveActionDetailAdapter:
    BaseQuickAdapter<LiveActionBean.Records, BaseDataBindingHolder<CLayoutItemCourseLiveActionBinding>>(R.layout.c_layout_item_course_live_action) {
    init {
        // Registers tvChallenge so its taps reach whatever OnItemChildClickListener is set on this
        // adapter.
        addChildClickViewIds(R.id.tvChallenge)
    }

    override fun convert(
        holder: BaseDataBindingHolder<CLayoutItemCourseLiveActionBinding>,
        item: LiveActionBean.Records
    ) {
        // A fresh rank adapter is created on every bind, so each row's leaderboard holds only this
        // item's ranks.
        val rankListAdapter = CourseRankListAdapter()
        holder.dataBinding?.let {
            it.tvTitle.text = item.title
            it.ivCover.vbLoad(item.image, 8)
            it.tvVip.formatVipCourseLabel(item.vipType)
            it.includeRank.rv.vbLinear(rankListAdapter)
            item.rankInfo?.let {rankInfo->
                var rankList:MutableList<RankBean> = mutableListOf()
                rankList.addAll(rankInfo.topRanks)
                if(rankList.isNotEmpty()) {
                    val layoutParams = (it.tvTitle.layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.endToStart = R.id.includeRank
                    it.includeRank.rlRank.vbVisible()
                    it.tvChallenge.vbGone()
                    // Pad the ranking with placeholder entries up to MAX_RANK
                    if(rankInfo.topRanks.size < MAX_RANK) {
                        // The range is fixed when the loop starts, so it runs MAX_RANK minus the
                        // current size times; with one top rank it adds three placeholders ranked
                        // 2, 3 and 4.
                        for (index in 0 until MAX_RANK - rankList.size - 1 + 1){
                            rankList.add(
                                RankBean("","虚位以待","","","",rank = rankList.size + 1)
                            )
                        }
                    }
                    // Looks for the logged-in account among the padded entries by matching userId
                    // to the current user's accountId.
                    val myRank = rankList.firstOrNull { rankBean->
                        rankBean.userId == CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
                    }
                    // When the user is not listed and a myRank exists, the last slot (a
                    // placeholder or the lowest top rank) is swapped for the user's own entry, so
                    // the count stays the same.
                    if(myRank == null) {
                        rankInfo.myRank?.let { myRank->
                            rankList.removeLast()
                            rankList.add(myRank)
                        }
                    }
                    rankListAdapter.vbLoad(rankList)
                } else {
                    it.includeRank.rlRank.vbGone()
                    // With no top ranks, equipment type "2" hides the challenge button and anchors
                    // the title to the hidden rank block; any other type shows the button and ends
                    // the title at it.
                    if(item.equipTypeId == "2") {
                        val layoutParams = (it.tvTitle.layoutParams as ConstraintLayout.LayoutParams)
                        layoutParams.endToStart = R.id.includeRank
                        it.tvChallenge.vbGone()
                    } else {
                        val layoutParams = (it.tvTitle.layoutParams as ConstraintLayout.LayoutParams)
                        layoutParams.endToStart = R.id.tvChallenge
                        it.tvChallenge.vbVisible()
                    }
                }
            }
            // A null rankInfo skips the whole block above, so the rank block and the challenge
            // button are both hidden here.
            if (item.rankInfo == null) {
                it.includeRank.rlRank.vbGone()
                it.tvChallenge.vbGone()
                (it.tvTitle.layoutParams as ConstraintLayout.LayoutParams).endToStart = R.id.includeRank
            }
            it.executePendingBindings()
        }
    }
}
