/*
 * Measurement callbacks. All eight have empty default bodies, so an implementer overrides only the
 * ones it needs. Most take the base model and the device; monitorLockDataByCalculateInScale takes
 * only a body-fat model.
 */
package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.vo.PPBodyBaseModel
import com.norveto.ppscale.vo.PPBodyFatModel
import com.norveto.ppscale.vo.PPDeviceModel

/**
 * 测量数据回调: 过程数据、锁定数据、超重等
 */
interface PPDataChangeListener {
    fun monitorProcessData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {}
    fun monitorLockData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {}
    fun monitorLockDataByCalculateInScale(model: PPBodyFatModel?) {}
    fun monitorDataFail(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {}
    fun monitorOverWeight() {}
    fun onImpedanceFatting() {}
    fun onDeviceShutdown() {}
    fun onHistoryDataChange() {}
}
