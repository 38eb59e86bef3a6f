/*
 * Binds special-topic records, each with a cover and a nested list of course items shown by
 * MusicSpecialChildAdapter. A cover tap reports MORE_SPECIAL with the whole record, and a child
 * tap reports that child's courseId. The nested adapter is created only the first time an item
 * view is bound and is then kept in recyclerView.tag. Later binds of the same recycled view only
 * reload the child data into it.
 */
package com.evvevik.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicSpecialBean
import com.evvevik.home.databinding.HActivityMusicItemSpecialBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MusicSpecialAdapter(val listener: MusicItemListener) :
    BaseQuickAdapter<MusicSpecialBean.Record, BaseDataBindingHolder<HActivityMusicItemSpecialBinding>>(
        R.layout.h_activity_music_item_special
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicItemSpecialBinding>,
        item: MusicSpecialBean.Record
    ) {
        holder.dataBinding?.apply {
            ivCover.setOnClickListener {
                listener.onMore(MusicItemMoreEnum.MORE_SPECIAL, item)
            }

            // A null tag means this item view has no child adapter yet. Once set up, the tag holds
            // that adapter, and the else branch casts it back. Because of that cast, the tag must
            // hold nothing else.
            if (recyclerView.tag == null) {
                // by lazy 懒加载初始化，参数的mAdapter可随意修改（数据更改时通过这个拿到之前设置的adapter）
                val mAdapter by lazy {
                    // The lazy body first runs when mAdapter is read in the vbLoad call below, so
                    // vbLinear attaches the adapter after the RecyclerView settings that follow.
                    // The fourth vbConfig argument reads the tapped child from the adapter's data
                    // by position.
                    recyclerView.vbLinear(MusicSpecialChildAdapter()).apply {
                        vbConfig(
                            null,
                            null,
                            null,
                            { adapter, view, position ->
                                val bean = adapter.data[position] as MusicSpecialBean.Record.Item
                                listener.onItem(bean.courseId)
                            }
                        )
                    }
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.setNestedScrollingEnabled(false)
                // Up to 600 off-screen child views are kept in this nested list's cache before
                // being handed to the recycled pool.
                recyclerView.setItemViewCacheSize(600)
                //定义一个视图回收池
                val pool = RecyclerView.RecycledViewPool()
                // Each nested list gets its own new pool, so child view holders are not shared
                // between rows.
                recyclerView.setRecycledViewPool(pool)
                mAdapter.vbLoad(item.items)
                recyclerView.tag = mAdapter
            } else {
                (recyclerView.tag as MusicSpecialChildAdapter).vbLoad(item.items)
            }
            // The record is bound after its children are loaded, and executePendingBindings
            // applies it before the row is shown.
            bean = item
            executePendingBindings()
        }
    }
}
