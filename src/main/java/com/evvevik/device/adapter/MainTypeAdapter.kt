/*
 * Binds a device type entry to a grid cell, loading its big icon image and showing its type name.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.databinding.DItemMainTypeBinding
import com.v.base.utils.vbLoad

class MainTypeAdapter :
    BaseQuickAdapter<DeviceTypeBean.Records, BaseDataBindingHolder<DItemMainTypeBinding>>(R.layout.d_item_main_type) {
    override fun convert(
        holder: BaseDataBindingHolder<DItemMainTypeBinding>,
        item: DeviceTypeBean.Records
    ) {
        holder.dataBinding?.apply {
            // No binding variables are set or executed here; the icon and name are written
            // straight to the views.
            typeIv.vbLoad(item.bigIconImages)
            typeTv.text = item.typeName
        }
    }
}
