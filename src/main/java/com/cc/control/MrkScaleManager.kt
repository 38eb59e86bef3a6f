/*
 * Singleton front end for body scales: init picks one brand implementation from a protocol number,
 * and search, connect, disconnect and reset calls are forwarded to it. Only one implementation is
 * held at a time, and switching brands clears the old one first. Listeners registered against a
 * Lifecycle live in a shared manager that outlives brand switches and is emptied only through
 * clear. Until init has run, the forwarding calls do nothing because function is null.
 */
package com.cc.control

import androidx.lifecycle.Lifecycle
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.bean.ScaleUserBean
import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.cc.control.scale.DeviceScaleBaseFunction
import com.cc.control.scale.DeviceScaleLf
import com.cc.control.scale.DeviceScaleListener
import com.cc.control.scale.DeviceScaleListenerManager
import com.cc.control.scale.DeviceScaleWl

object MrkScaleManager {
    private var function: DeviceScaleBaseFunction? = null
    /**
     * User profile applied to measurements; the default stays in use until a caller assigns one
     * here or through resetScale.
     */
    var scaleUserBean: ScaleUserBean =
        ScaleUserBean(sex = 1, targetHeight = 172.0)
        set(value) {
            field = value
            logD("DeviceScaleBaseFunction", "[CONNECT] type=Scale status=SET_USER reason=设置用户信息:$value")
        }
    /**
     * Kept across brand switches; init never touches it, only clear with isClearListener true
     * empties it.
     */
    internal val listenerManager = DeviceScaleListenerManager()

    fun init(communicationProtocol: Int) {
        // For example, 101 selects WL and 104 selects LF; any other number throws inside
        // getDeviceBrand before any state changes.
        when (getDeviceBrand(communicationProtocol)) {
            DeviceScaleBrandEnum.BRAND_WL -> {
                // Calling init again with the same brand keeps the existing instance and whatever
                // state it holds.
                if (function is DeviceScaleWl) {
                    return
                }
                // The previous brand is cleared before it is replaced, so only one implementation
                // is ever active.
                function?.clear()
                function = DeviceScaleWl()
                function?.init()
            }

            DeviceScaleBrandEnum.BRAND_LF -> {
                if (function is DeviceScaleLf) {
                    return
                }
                function?.clear()
                function = DeviceScaleLf()
                function?.init()
            }

            else -> {}
        }
    }

    fun addScaleListener(
        owner: Lifecycle,
        listener: DeviceScaleListener
    ): MrkScaleManager {
        // Returns this so several registrations can be chained.
        listenerManager.addListener(owner, listener)
        return this
    }

    fun startSearch() {
        function?.startSearch()
    }

    fun stopSearch() {
        function?.stopSearch()
    }

    fun connect(bean: DeviceScaleSearchBean) {
        function?.connect(bean)
    }

    fun connect(deviceName: String, deviceMac: String, typeEnum: DeviceScaleTypeEnum) {
        // The bean arguments are evaluated only when function is non-null, so the !! below cannot
        // fail; the brand comes from the active implementation and the state starts as OFF.
        function?.connect(
            DeviceScaleSearchBean(
                deviceName,
                deviceMac,
                function!!.brandEnum,
                typeEnum,
                DeviceScaleConnectEnum.OFF
            )
        )
    }

    fun disConnect() {
        function?.disConnect()
    }

    fun isConnect() = function?.isConnect()!!

    /**
     * Passing false keeps the registered listeners, so a later init reuses them.
     */
    fun clear(isClearListener: Boolean = true) {
        function?.clear()
        function = null
        if (isClearListener) {
            listenerManager.clear()
        }
    }

    fun resetScale(
        scaleUserBean: ScaleUserBean? = null,
        resetScaleListener: ((ScaleDataBean) -> Unit)? = null
    ) {
        // A null profile keeps the current one; a non-null one goes through the logging setter
        // before the device reset.
        scaleUserBean?.let {
            this.scaleUserBean = it
        }
        function?.resetScale(resetScaleListener)
    }

    /**
     * Only protocols 101 and 104 are mapped; every other value throws NullPointerException.
     */
    fun getDeviceBrand(communicationProtocol: Int): DeviceScaleBrandEnum =
        when (communicationProtocol) {
            101 -> DeviceScaleBrandEnum.BRAND_WL
            104 -> DeviceScaleBrandEnum.BRAND_LF
            else -> throw NullPointerException("不支持的体重秤协议")
        }
}
