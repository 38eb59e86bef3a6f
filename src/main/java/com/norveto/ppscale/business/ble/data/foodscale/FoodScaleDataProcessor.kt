/*
 * Shared kitchen-scale decoder, created lazily on the first getInstance call. Both parseData
 * overloads end in processData, which logs the device MAC with the data text; byte input is first
 * converted by ByteUtil. The unit-command builders return empty arrays.
 */
package com.norveto.ppscale.business.ble.data.foodscale

import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel

/**
 * Stand-in for the vendor's kitchen-scale decoder: the frame format is not part of this app, so
 * data is only logged and unit commands are empty.
 */
class FoodScaleDataProcessor private constructor() {
    private var dataChangeListener: FoodScaleDataChangeListener? = null

    fun setDataChangeListener(listener: FoodScaleDataChangeListener?) {
        dataChangeListener = listener
    }

    fun processData(data: String?, deviceModel: PPDeviceModel?) {
        Logger.d("food scale data ${deviceModel?.deviceMac} $data")
    }

    fun parseData(data: ByteArray?, deviceModel: PPDeviceModel?) = processData(ByteUtil.byteToString(data), deviceModel)

    fun parseData(data: String?, deviceModel: PPDeviceModel?) = processData(data, deviceModel)

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
        private val sInstance by lazy { FoodScaleDataProcessor() }

        @JvmStatic
        fun getInstance(): FoodScaleDataProcessor = sInstance

        // Returns a new empty array for every unit, null included.
        @JvmStatic
        fun changeUnitData(unitType: PPUnitType?): ByteArray = ByteArray(0)

        // Same as changeUnitData: an empty array for every unit.
        @JvmStatic
        fun buildUnitCommand(unitType: PPUnitType?): ByteArray = ByteArray(0)
    }
}
