/*
 * A function object with no arguments that asks DRouter for the IOrderService registered under the
 * alias "DeviceService"; the result may be null.
 */
package com.evvevik.heartrate.heart

import com.didi.drouter.api.DRouter
import com.evvevik.common.interfaces.IOrderService

/** 通过 DRouter 获取设备服务。 */
internal object DeviceServiceLookup : () -> IOrderService? {
    override fun invoke(): IOrderService? {
        return DRouter.build(IOrderService::class.java).setAlias("DeviceService").getService()
    }
}
