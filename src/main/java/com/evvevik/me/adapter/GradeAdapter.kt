/*
 * Shows grade labels as toggleable chips and caps how many can be chosen. select(position) toggles
 * one label and reverts it with a toast when the cap is passed. convert redraws the chip colours
 * from the select flag, and getSelectList collects the names of selected labels that are not in
 * edit state.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.toast
import com.evvevik.me.R
import com.evvevik.me.bean.GradeLabelBean
import com.evvevik.me.databinding.MActivityGradeItemBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbDp2px2Float

class GradeAdapter : BaseQuickAdapter<GradeLabelBean,
        BaseDataBindingHolder<MActivityGradeItemBinding>>(R.layout.m_activity_grade_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MActivityGradeItemBinding>,
        item: GradeLabelBean
    ) {
        holder.dataBinding?.apply {
            bean = item
            // The background, text colour and icon tint all follow the same flag, so a toggled
            // item only needs its own row rebound.
            val drawable =  if (item.select) {
                 DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#EEFFFF"))
                    .setCornersRadius(4.vbDp2px2Float())
                    .build()

            } else {
                 DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#F3F5F9"))
                    .setCornersRadius(4.vbDp2px2Float())
                    .build()
            }
            layoutContent.background = drawable

            tvContent.setTextColor(Color.parseColor(if (item.select) "#17D2E3" else "#848A9B"))
            ivIcon.setColorFilter(Color.parseColor(if (item.select) "#17D2E3" else "#848A9B"))
            executePendingBindings()
        }
    }

    fun select(position: Int) {
        // The toggle happens before counting, so the new state is included. The last item is never
        // counted, so it can be selected without using up the limit. For example, with three
        // others selected, choosing a fourth gives count 4, which reverts it and shows the toast;
        // deselecting never goes over.
        data[position].select = !data[position].select
        var count = 0
        data.forEachIndexed { index, item ->
            if (item.select && index != data.lastIndex) {
                count++
            }
        }
        if (count > 3) {
            toast("标签最多只能选择3个")
            data[position].select = false
        }
        // Only this row is rebound, because the cap check may have set it back to unselected.
        notifyItemChanged(position)
    }

    fun getSelectList(): ArrayList<String> {
        val list = arrayListOf<String>()
        data.forEach {
            // Items flagged isEdit are left out even when selected.
            if (it.select && !it.isEdit) {
                list.add(it.name)
            }
        }
        return list
    }
}
