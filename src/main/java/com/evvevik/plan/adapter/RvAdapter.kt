/*
 * Renders each outer item, a list of CalendarBean, as a seven-column grid inside its row and
 * passes taps on the grid cells to onClickCallback.
 */
package com.evvevik.plan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.plan.R
import com.evvevik.plan.bean.CalendarBean
import com.evvevik.plan.databinding.PMyrvLayoutBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid

class RvAdapter(
    var onClickCallback: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null,

    ):BaseQuickAdapter<ArrayList<CalendarBean>,BaseDataBindingHolder<PMyrvLayoutBinding>>(R.layout.p_myrv_layout,null){
    override fun convert(holder: BaseDataBindingHolder<PMyrvLayoutBinding>, item: ArrayList<CalendarBean>) {
        holder.dataBinding?.apply {
            // Every bind builds a new CalendarDialogAdapter for that row. The callback receives
            // this inner adapter and the position within the row's list, not the outer row index.
            mChildRv.vbGrid(CalendarDialogAdapter(item),7).vbConfig(
                onItemClick = {adapter, view, i ->  onClickCallback?.invoke(adapter, view, i) })
        }
    }

}
