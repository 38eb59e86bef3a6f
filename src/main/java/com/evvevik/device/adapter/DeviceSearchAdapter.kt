/*
 * Binds scanned devices to search rows and passes taps on the connect status view to the host
 * through the child-click listener.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.device.databinding.DItemDeviceSearchBinding

//设备搜索列表的适配器
class DeviceSearchAdapter :
    BaseQuickAdapter<DeviceSearchBean, BaseDataBindingHolder<DItemDeviceSearchBinding>>(
        R.layout.d_item_device_search
    ) {

    init {
        // 添加需要响应点击事件的子视图 id
        addChildClickViewIds(R.id.tvConnectStatus)
    }

    override fun convert(
        holder: BaseDataBindingHolder<DItemDeviceSearchBinding>,
        item: DeviceSearchBean
    ) {
        holder.dataBinding?.apply {
            bean = item
            tvDeviceTag.text = item.description


            // Later checks override earlier ones, so connected beats connecting, which beats the
            // default label; an item with both flags set shows "已连接".
            tvConnectStatus.text = "连接"
            if (item.isConnecting){
                tvConnectStatus.text = "连接中"
            }
            if (item.isConnected){
                tvConnectStatus.text = "已连接"
            }
            executePendingBindings()
        }
    }
}
