/*
 * Binds each SelectDeviceRecordsBean into the row binding, which fills the row from the bean. Taps
 * on the connect button are routed to the adapter's child-click listener.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.databinding.DActivitySelectDeviceHeartItemBinding

class SelectDeviceAdapter :
    BaseQuickAdapter<SelectDeviceRecordsBean, BaseDataBindingHolder<DActivitySelectDeviceHeartItemBinding>>(
        R.layout.d_activity_select_device_heart_item, null
    ) {

    init {
        // Without this registration, taps on tvConnect never reach the child-click listener.
        addChildClickViewIds(R.id.tvConnect)
    }

    override fun convert(
        holder: BaseDataBindingHolder<DActivitySelectDeviceHeartItemBinding>,
        item: SelectDeviceRecordsBean
    ) {
        holder.dataBinding?.let {
            it.bean = item
            it.executePendingBindings()
        }
    }
}
