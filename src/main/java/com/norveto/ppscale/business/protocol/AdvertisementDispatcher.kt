package com.norveto.ppscale.business.protocol

import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel
import com.norveto.ppscale.vo.PPUserModel

/**
 * Stand-in for the scale vendor's data decoder: the frame format of the scales is not part of this
 * app, so received data is only logged and no measurement is reported.
 */
class AdvertisementDispatcher private constructor() {
    private var dataChangeListener: PPDataChangeListener? = null
    private var historyDataInterface: PPHistoryDataInterface? = null

    fun setDataChangeListener(listener: PPDataChangeListener?) {
        dataChangeListener = listener
    }

    fun setHistoryDataInterface(listener: PPHistoryDataInterface?) {
        historyDataInterface = listener
    }

    fun registerDataChangeListener(listener: PPDataChangeListener?) = setDataChangeListener(listener)

    /** 签名校验需厂商密钥, 未带时一律不通过 */
    fun isSignValid(data: String?): Boolean = false

    fun checkSign(data: String?): Boolean = isSignValid(data)

    fun dispatchData(data: String?, deviceModel: PPDeviceModel?) {
        Logger.d("dispatchData ${deviceModel?.deviceMac} $data")
    }

    fun onDataReceived(data: String?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    fun parseAdvertisement(data: String?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    fun parseData(data: String?, userModel: PPUserModel?, deviceModel: PPDeviceModel?) = dispatchData(data, deviceModel)

    companion object {
        private val sInstance by lazy { AdvertisementDispatcher() }

        @JvmStatic
        fun getInstance(): AdvertisementDispatcher = sInstance
    }
}
