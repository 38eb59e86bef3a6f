/*
 * Passes each received DeviceDetailBean to an optional callback; when the callback is null the
 * bean is dropped.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.DeviceDetailBean

internal class DeviceInfoReceived(
    private val callback: ((DeviceDetailBean) -> Unit)?
) : (DeviceDetailBean) -> Unit {
    override fun invoke(it: DeviceDetailBean) {
        callback?.invoke(it)
    }
}
