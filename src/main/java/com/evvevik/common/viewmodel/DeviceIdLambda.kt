/*
 * Builds a callback that reports the first mac-matching record's deviceId, or an empty string.
 */
package com.evvevik.common.viewmodel

import com.cc.control.bean.DeviceListBean

fun DeviceIdLambda(
    onSuccess: ((String) -> Unit)?,
    mac: String
): (DeviceListBean) -> Unit = {
    onSuccess?.invoke(
        it.records.firstOrNull { info -> info.mac == mac }?.deviceId ?: ""
    )
}
