/*
 * Binds each HomeTodayGoalBean to one row of a vertical goal list, passing the item and the shared
 * isJyStatus value into the layout's binding variables. The connector line and the trend arrow are
 * shown or hidden on every bind, because holders are reused and would otherwise keep the last
 * row's state.
 */
package com.evvevik.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.home.R
import com.evvevik.home.bean.HomeTodayGoalBean
import com.evvevik.home.databinding.HFragmentTodayGoalItemBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * @description 首页-今日目标
 */
class HomeTodayGoalAdapter : BaseQuickAdapter<HomeTodayGoalBean, BaseDataBindingHolder<HFragmentTodayGoalItemBinding>>(
    R.layout.h_fragment_today_goal_item
) {

    override fun convert(holder: BaseDataBindingHolder<HFragmentTodayGoalItemBinding>, item: HomeTodayGoalBean) {
        holder.dataBinding?.apply {
            bean = item
            mIsJy = CommonApp.mCommonViewModel.isJyStatus.value
            // getItemPosition looks the item up in data, so with three goals only the one at index
            // 2 hides its line.
            if (getItemPosition(item) == data.lastIndex) {
                //最后一个，隐藏竖列线
                ivLine.vbGone()
            } else {
                ivLine.vbVisible()
            }

            // A varyStatus of 1 gets the up icon and 2 gets the down icon. Any other value, 0
            // included, hides the arrow. Both shown cases call vbVisible because a recycled holder
            // may have hidden the arrow.
            when (item.varyStatus) {
                1 -> {
                    //上升
                    ivVary.vbVisible()
                    ivVary.setImageResource(R.mipmap.h_icon_fat_up)
                }
                2 -> {
                    //下降
                    ivVary.vbVisible()
                    ivVary.setImageResource(R.mipmap.h_icon_fat_down)
                }
                else -> {
                    //持平
                    ivVary.vbGone()
                }
            }

            executePendingBindings()
        }
    }
}
