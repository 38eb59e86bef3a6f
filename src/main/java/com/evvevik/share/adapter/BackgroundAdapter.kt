/*
 * Lists selectable background images with a single selection. convert marks the selected item with
 * a colored title and a visible border. setSelect moves the select flag to one position and
 * redraws the whole list, and getSelectBean returns the current choice.
 */
package com.evvevik.share.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.share.R
import com.evvevik.share.bean.BackgroundBean
import com.evvevik.share.databinding.SBackgroundItemBinding
import com.v.base.utils.vbImgUrl

/**
 * 背景图
 */
class BackgroundAdapter :
    BaseQuickAdapter<BackgroundBean, BaseDataBindingHolder<SBackgroundItemBinding>>(
        R.layout.s_background_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<SBackgroundItemBinding>,
        item: BackgroundBean
    ) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            dataBinding.titleTv.text = item.title
            dataBinding.titleTv.setTextColor(if (item.select) {
                Color.parseColor("#FF16D2E3")
            } else {
                Color.parseColor("#99FFFFFF")
            })

            dataBinding.imageIv.vbImgUrl(item.url)

            dataBinding.borderView.visibility = if (item.select) View.VISIBLE else View.GONE

            dataBinding.executePendingBindings()
        }
    }

    /**
     * Every flag is cleared before one is set, so at most one item is selected; a position outside
     * the list throws after the flags are already cleared.
     */
    fun setSelect(position: Int): BackgroundBean {
        data.forEach {
            it.select = false
        }

        data[position].select = true

        notifyDataSetChanged()

        return data[position]
    }

    /**
     * Falls back to the first item, without marking it, when none is selected. A found selection
     * is reapplied through setSelect, which redraws the list. An empty list throws.
     */
    fun getSelectBean(): BackgroundBean {
        var backgroundBean = data[0]

        for (position in 0 until data.size) {
            if (data[position].select) {
                backgroundBean = setSelect(position)
                break
            }
        }

        return backgroundBean
    }
}
