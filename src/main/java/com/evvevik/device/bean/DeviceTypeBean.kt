/*
 * Wraps a list of equipment type records; the list defaults to empty rather than null.
 */
package com.evvevik.device.bean

/**
 * @Description:器械类型返回bean
 */
data class DeviceTypeBean(var records: List<Records> = emptyList()) {
    /**
     * All fields are mutable and default to empty or zero.
     */
    data class Records(
        var id: String = "",
        var iconImages: String = "",
        var bigIconImages: String = "",
        var typeName: String = "",
        var typeNum: Int = 0,
        var type: Int = 0
    )
}
