/*
 * Binds each device record to a list row with its alias or Bluetooth name, its model, and a
 * connect button. The button's text, colour and background follow the live Bluetooth connection
 * state of the record's MAC address. The host gets taps on the unbind and connect buttons through
 * the adapter's child-click listener, because their ids are registered when the adapter is
 * created.
 */
package com.evvevik.device.adapter

import androidx.core.content.ContextCompat
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityHealthDeviceItemBinding

class DeviceListAdapter :
    BaseQuickAdapter<DeviceListBean.Records, BaseDataBindingHolder<DActivityHealthDeviceItemBinding>>(
        R.layout.d_activity_health_device_item
    ) {
    init {
        addChildClickViewIds(R.id.tvUnbind, R.id.tvConnect)
    }
    override fun convert(
        holder: BaseDataBindingHolder<DActivityHealthDeviceItemBinding>,
        item: DeviceListBean.Records
    ) {
        holder.dataBinding?.apply {
            bean = item
            // Connection state is read fresh on each bind, so the row only shows a change after it
            // is rebound, for example via notifyItemChanged.
            val isConnect = BluetoothManager.isConnect(item.mac, false)
            tvConnect.background = ContextCompat.getDrawable(context,
                if (isConnect)  R.drawable.shape25_stroke_ff53 else R.drawable.shape32_blue_17
            )
            tvConnect.setTextColor(ContextCompat.getColor(context,
                if (isConnect) R.color.red_ff53 else R.color.white))

            // An empty alias falls back to the Bluetooth name.
            tvDeviceName.text = item.deviceAlias.ifEmpty {
                item.bluetoothName
            }
            tvDeviceModel.text = String.format("设备型号：%s",item.modelName)
            tvConnect.text = if (isConnect)"断开连接" else "连接"

            // Applies the binding values now instead of on the next frame, so the row is complete
            // before it is measured.
            executePendingBindings()
        }
    }
}
