/*
 * Serializable record of one device's connection state and server-side ids; every field has a
 * default.
 */
package com.cc.control.bean

import java.io.Serializable

/**
 * 连接状态变化时经 LiveDataBus("CONNECT_BEAN_KEY"/"CONNECT_LISTENER_KEY") 发出的设备信息
 */
data class DeviceConnectBean(
    var address: String = "",
    var type: String = "",
    var name: String = "",
    var connectStatus: Boolean = false,
    /** 自动重连发起的连接 */
    var autoConnect: Boolean = false,
    /** 断开后是否开启自动重连 */
    var startAuto: Boolean = false,
    /** 连接中 */
    var connecting: Boolean = false,
    /** 连接成功后是否请求服务端绑定设备 */
    var requestDevice: Boolean = true,
    var isAuto: Boolean = false,
    var modelId: String = "",
    var deviceRelId: String = "",
    var deviceUserRelId: String = "",
    var communicationType: Int = 0,
    var communicationProtocol: Int = 0,
    var electric: Int = 0,
    var characteristic: List<CharacteristicBean> = emptyList(),
    var uniqueModelIdentify: List<CharacteristicBean>? = null,
) : Serializable {
    /**
     * Alias backed by connectStatus, so both names read and write one field. It is not a
     * constructor property, so copy, equals and toString go through connectStatus only.
     */
    var isConnect: Boolean
        get() = connectStatus
        set(value) {
            connectStatus = value
        }
}
