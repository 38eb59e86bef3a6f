/*
 * Shows each TrainModelPathBean.Record as a map name and a length with "km" appended. Both texts
 * are opaque white when the record's select flag is set and faint white otherwise. Because
 * selection is stored in the records, toggling it changes nothing until the row is rebound.
 */
package com.evvevik.device.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.formatDistanceDecimalPlaces
import com.evvevik.device.R
import com.evvevik.device.bean.TrainModelPathBean
import com.evvevik.device.databinding.DFragmentTrainModelPathItemBinding

class TrainModelPathAdapter :
    BaseQuickAdapter<TrainModelPathBean.Record, BaseDataBindingHolder<DFragmentTrainModelPathItemBinding>>(
        R.layout.d_fragment_train_model_path_item, null
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<DFragmentTrainModelPathItemBinding>,
        item: TrainModelPathBean.Record
    ) {
        holder.dataBinding?.let {
            it.tvTitle.text = item.mapName
            it.tvMsg.text = "${(item.length.formatDistanceDecimalPlaces(1))}km"
            // Color.parseColor reads #33FFFFFF as ARGB with alpha 0x33, about 20% opacity, so
            // unselected rows dim both lines.
            it.tvTitle.setTextColor(
                Color.parseColor(
                    if (item.select) "#FFFFFF" else "#33FFFFFF"
                )
            )
            it.tvMsg.setTextColor(
                Color.parseColor(
                    if (item.select) "#FFFFFF" else "#33FFFFFF"
                )
            )
            it.executePendingBindings()
        }
    }

}
