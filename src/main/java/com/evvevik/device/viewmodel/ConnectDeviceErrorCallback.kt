/*
 * Wraps a failure so that calling it hands the throwable to onError and then logs its message.
 */
package com.evvevik.device.viewmodel

import com.v.log.util.logI

class ConnectDeviceErrorCallback(private val e: Throwable, val onError:(e:Throwable)->Unit) : () -> Unit {
	override fun invoke() {
		onError(e)
        logI("设备连接接口connectionDevice报错::"+e.message)

    }
}
