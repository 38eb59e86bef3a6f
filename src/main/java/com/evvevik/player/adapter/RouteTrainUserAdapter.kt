/*
 * Displays a list of plain strings as rows of p_fragment_route_train_user_item, with each string
 * shown as that row's user name.
 */
package com.evvevik.player.adapter

import android.animation.Animator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.player.R
import com.evvevik.player.databinding.PFragmentRouteTrainUserItemBinding

class RouteTrainUserAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<PFragmentRouteTrainUserItemBinding>>(R.layout.p_fragment_route_train_user_item) {
    override fun startAnim(anim: Animator, index: Int) {
        super.startAnim(anim, index)
    }

    override fun convert(
        holder: BaseDataBindingHolder<PFragmentRouteTrainUserItemBinding>,
        item: String
    ) {
        with(holder.dataBinding) {
            // The safe calls skip a row whose binding is null. Running the pending bindings at
            // once means a recycled row shows its new name before it is drawn.
            this?.tvUserName?.text = item
            this?.executePendingBindings()
        }
    }
}
