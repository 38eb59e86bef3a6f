/*
 * Shows the medal wall as one row per group, each with a title, a count of the group's medals and
 * a nested three-column grid driven by MedalWallContentAdapter. The isShare flag is passed
 * unchanged to each nested adapter this class creates.
 */
package com.evvevik.me.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MedalWallBean
import com.evvevik.me.databinding.MActivityMedalWallItemBinding
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGrid

/**
 * 勋章墙列表页adapter
 */
class MedalWallAdapter(private val isShare: Boolean = false) :
    BaseQuickAdapter<MedalWallBean, BaseDataBindingHolder<MActivityMedalWallItemBinding>>(
        R.layout.m_activity_medal_wall_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<MActivityMedalWallItemBinding>,
        item: MedalWallBean
    ) {
        holder.dataBinding?.apply {
            tvTime.text = item.title
            // The count comes from items.size, so five items show "点亮5枚".
            tvNum.text = "点亮" + item.items.size + "枚"
            recyclerView.vbDivider {
                setMargin(10, 10)
            }.vbGrid(
                MedalWallContentAdapter(item.items, isShare),
                3
            )
            // The nested grid does not scroll by itself, which leaves scrolling to the outer list.
            // Each bind also gives the grid a fresh recycled view pool and a cache of up to 600
            // item views.
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setItemViewCacheSize(600)
            val recycledViewPool = RecyclerView.RecycledViewPool()
            recyclerView.setRecycledViewPool(recycledViewPool)
            executePendingBindings()
        }
    }
}
