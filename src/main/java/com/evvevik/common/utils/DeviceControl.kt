/*
 * A singleton holds one device-function object chosen by product type. createDevice must run
 * first, because every other call does nothing while the object is null. clear drops the object.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import com.cc.control.enums.PowerControlType
import com.cc.control.protocol.getDeviceFunction
import com.v.log.util.log

object DeviceControl {
    private var deviceFunc: BaseDeviceFunction? = null
    /**
     * Returns the singleton so that calls can be chained.
     */
    fun createDevice(productType: String): DeviceControl {
        deviceFunc = getDeviceFunction(productType)
        return this
    }

    fun toPowerRegister(onCallBack: ((type: PowerControlType, status: Boolean) -> Unit)? = null) {
        deviceFunc?.apply {
            // Each call registers another listener. Each event is logged and then forwarded to
            // onCallBack.
            registerPowerControlListener { type, status ->
                "type:$type status:$status".log("20250214")
                onCallBack?.invoke(type, status)
            }
        }
    }

    fun toSetPowerWeight(num: Int) {
        deviceFunc?.apply {
            setWeightNum(num)
        }
    }

    fun toEndPowerWeight() {
        deviceFunc?.apply {
            setWeightNumEnd()
        }
    }

    fun clear() {
        deviceFunc = null
    }
}
