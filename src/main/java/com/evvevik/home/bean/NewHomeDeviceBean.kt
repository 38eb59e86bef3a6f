/*
 * Pairs one DeviceListBean.Records with mutable selection, position, add-view and
 * connection-status values, and no defaults.
 */
package com.evvevik.home.bean

import com.cc.control.bean.DeviceListBean

data class NewHomeDeviceBean(
    var select: Boolean,
    var bean: DeviceListBean.Records,
    var position: Int,
    var isAddView: Boolean,
    var connectStatus: Int,
)
