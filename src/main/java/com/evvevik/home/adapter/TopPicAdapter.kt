/*
 * Shows course themes as rows, each holding a horizontal strip of up to three courses drawn by the
 * nested item adapter. Each row's inner adapter is created once per recycled view and kept in the
 * RecyclerView's tag, then reloaded with the current theme's courses on every bind. Taps on a
 * course go to onItem, while pulling to load more or tapping the cover both send the whole theme
 * to onMore.
 */
package com.evvevik.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.home.R
import com.evvevik.home.databinding.HFragmentHomeItemTopPicBinding
import com.evvevik.home.databinding.HFragmentHomeItemTopPicItemBinding
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class TopPicAdapter(
    private val onMore: (item: CourseThemeListBean.Record) -> Unit,
    private val onItem: (item: CourseThemeListBean.Record.ThemeCoursePOS) -> Unit
) :
    BaseQuickAdapter<CourseThemeListBean.Record, BaseDataBindingHolder<HFragmentHomeItemTopPicBinding>>(
        R.layout.h_fragment_home_item_top_pic
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<HFragmentHomeItemTopPicBinding>,
        item: CourseThemeListBean.Record
    ) {
        holder.dataBinding?.let {
            it.bean = item
            // Keeping the adapter in the tag lets a recycled holder reuse its adapter and layout
            // manager instead of attaching new ones on each bind.
            val adapter: TopPicItemAdapter =
                if (it.recyclerView.tag == null) {
                    TopPicItemAdapter().also { adapter1 ->
                        it.recyclerView.vbLinearHorizontal(adapter1)
                        it.recyclerView.tag = adapter1
                    }
                } else {
                    it.recyclerView.tag as TopPicItemAdapter
                }
            // Only the first three courses show, so a theme with 5 shows indices 0 to 2 and one
            // with 2 shows both.
            if (item.themeCoursePOS.size > 3) {
                adapter.vbLoad(item.themeCoursePOS.subList(0, 3))
            } else {
                adapter.vbLoad(item.themeCoursePOS)
            }
            // The listener is set again on each bind and reads the adapter's current data, so it
            // reports the course at the tapped position.
            adapter.setOnItemClickListener { adapter2, view, position ->
                val pos = adapter2.data[position] as CourseThemeListBean.Record.ThemeCoursePOS
                onItem.invoke(pos)
            }
            it.refreshLayout.setOnLoadMoreListener {
                onMore.invoke(item)
            }
            it.ivCover.setOnClickListener {
                onMore.invoke(item)
            }
            it.executePendingBindings()
        }
    }

    class TopPicItemAdapter :
        BaseQuickAdapter<CourseThemeListBean.Record.ThemeCoursePOS, BaseDataBindingHolder<HFragmentHomeItemTopPicItemBinding>>(
            R.layout.h_fragment_home_item_top_pic_item
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<HFragmentHomeItemTopPicItemBinding>,
            item: CourseThemeListBean.Record.ThemeCoursePOS
        ) {
            holder.dataBinding?.let {
                holder
                    .setText(R.id.tvMsg, "| ${item.gradeDesc}")
                    .setText(R.id.tvTitle, item.name)
                // The duration is shown in minutes, for example 30 becomes "30分钟".
                it.tvTime.text = "${item.courseTime}分钟"
                holder.getView<ImageView>(R.id.ivIcon)
                    .setDeviceIcon(item.equipmentId, "#FFFFFF")
                holder.getView<ImageView>(R.id.ivCover)
                    .vbLoad(item.cover, 4)
                it.executePendingBindings()
            }
        }
    }
}
