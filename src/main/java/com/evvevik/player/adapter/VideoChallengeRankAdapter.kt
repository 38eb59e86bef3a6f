/*
 * Binds each VideoChallengeRankBean to a row by handing the whole bean to the layout's bean
 * variable, so the layout's own binding expressions decide what appears.
 */
package com.evvevik.player.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.player.R
import com.evvevik.player.bean.VideoChallengeRankBean
import com.evvevik.player.databinding.PFragmentVideochallengerankItemBinding

class VideoChallengeRankAdapter :
    BaseQuickAdapter<VideoChallengeRankBean, BaseDataBindingHolder<PFragmentVideochallengerankItemBinding>>(R.layout.p_fragment_videochallengerank_item) {
    override fun convert(
        holder: BaseDataBindingHolder<PFragmentVideochallengerankItemBinding>,
        item: VideoChallengeRankBean
    ) {
        with(holder.dataBinding) {
            this?.bean = item
            // Flushing at once keeps a recycled row from briefly showing the previous item's bean.
            this?.executePendingBindings()
        }
    }
}
