/*
 * History callbacks with empty defaults, so an implementer overrides only the record, end or
 * failure events it needs.
 */
package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.vo.PPBodyBaseModel

/**
 * 历史数据回调
 */
interface PPHistoryDataInterface {
    fun monitorHistoryData(bodyBaseModel: PPBodyBaseModel?, dateTime: String?) {}
    fun monitorHistoryEnd() {}
    fun monitorHistoryFail() {}
}
