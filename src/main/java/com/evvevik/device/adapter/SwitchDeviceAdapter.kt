/*
 * Lists DeviceListBean.Records rows, each with switch and weight-manager buttons that report taps
 * through the child-click listener. The row whose bluetoothName equals that of
 * CommonApp.mCommonViewModel.currentHomeDevice is labelled as current and disabled.
 */
package com.evvevik.device.adapter

import android.view.View
import com.cc.control.bean.DeviceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.CommonApp
import com.evvevik.device.R
import com.evvevik.device.databinding.DAdapterSwitchBinding

class SwitchDeviceAdapter :
    BaseQuickAdapter<DeviceListBean.Records, BaseDataBindingHolder<DAdapterSwitchBinding>>(
        R.layout.d_adapter_switch,
        null
    ) {

    init {
        addChildClickViewIds(R.id.tvWeightManager,R.id.tvSwitch)
    }

    override fun convert(holder: BaseDataBindingHolder<DAdapterSwitchBinding>, item: DeviceListBean.Records) {
        holder.dataBinding?.let {
            it.bean = item
            // Only productType 1 shows the switch button. Other rows still get its text and
            // enabled state, but the button stays hidden.
            it.tvSwitch.visibility = if (item.productType == 1) View.VISIBLE else View.GONE
            it.tvDeviceName.text = item.deviceAlias.ifEmpty { item.bluetoothName }
            // The current device is read on every bind, so after a switch the labels update only
            // when rows are rebound.
            val currentHomeDevice = CommonApp.mCommonViewModel.currentHomeDevice
            if (currentHomeDevice?.bluetoothName == item.bluetoothName) {
                it.tvSwitch.text = "当前设备"
                it.tvSwitch.isEnabled = false
            } else {
                it.tvSwitch.text = "切换设备"
                it.tvSwitch.isEnabled = true
            }
            it.executePendingBindings()
        }
    }

}
