/*
 * Renders one theme row per MusicThemeBean.Record, with a title, a "more" link and a horizontal
 * nested list of the theme's items. The nested adapter is built once per RecyclerView and kept in
 * that view's tag. Later binds of a recycled row only reload its data. Clicks on "more" and on
 * nested items go to the MusicItemListener passed to the constructor.
 */
package com.evvevik.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.home.R
import com.evvevik.home.bean.MusicThemeBean
import com.evvevik.home.databinding.HActivityMusicItemThemeBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class MusicThemeAdapter(val listener: MusicItemListener, private val className: String) :
    BaseQuickAdapter<MusicThemeBean.Record, BaseDataBindingHolder<HActivityMusicItemThemeBinding>>(
        R.layout.h_activity_music_item_theme
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HActivityMusicItemThemeBinding>,
        item: MusicThemeBean.Record
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            tvTitle.text = item.themeName
            tvMore.setOnClickListener {
                listener.onMore(MusicItemMoreEnum.MORE_THEME, item)
            }

            // The "more" link appears only when there are more than five items: 5 items hide it
            // and 6 show it.
            tvMore.visibility = if (item.items.size <= 5) View.GONE else View.VISIBLE

            // A null tag means this nested RecyclerView has never been set up, so the divider,
            // child adapter, cache and pool are configured only on the first bind.
            if (recyclerView.tag == null) {
                val mAdapter by lazy {
                    recyclerView.vbDivider {
                        setDivider(14)
                        setCludeVisible(true) // 是否包含插图
                    }.vbLinearHorizontal<MusicThemeChildAdapter>(MusicThemeChildAdapter()).apply {
                        vbConfig(onItemClick = { adapter, view, position ->
                            listener.onItem((adapter.data[position] as MusicThemeBean.Record.Item).courseId)
                        })
                    }
                }

                binding.recyclerView.apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    setItemViewCacheSize(600)
                    val recycledViewPool = RecyclerView.RecycledViewPool()
                    setRecycledViewPool(recycledViewPool)
                }
                mAdapter.vbLoad(item.items)
                // Storing the adapter in the tag lets the else branch cast it back and reload it;
                // any other tag value would fail that cast.
                recyclerView.tag = mAdapter
            } else {
                (recyclerView.tag as MusicThemeChildAdapter).vbLoad(item.items)
            }

            executePendingBindings()
        }
    }
}
