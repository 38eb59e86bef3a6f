/*
 * Reads a scale's broadcast packets on the background executor, passes them to the advertisement
 * dispatcher, and drives the outgoing broadcast. Each scan result is checked for length against
 * the device model, cut down to an 11-byte slice, matched against a sign, and then parsed.
 * Data-change listeners are registered on the same dispatcher singleton.
 */
package com.norveto.ppscale.device.PeripheralJambul

import com.norveto.ppscale.business.advertisement.AdvertisementDispatcher
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.Logger

class PPBlutoothPeripheralJambulController : PPBlutoothPeripheralBaseController() {

    override fun onSearchResponse(advData: String?) {
        executorService?.execute {

            if (advData != null) {
                // Without a device model there are no offsets to cut the packet by, so the packet
                // is dropped.
                val currentDeviceModel = deviceModel ?: return@execute
                //判断广播长度
                val hex = if (advData.length >= currentDeviceModel.advLength * 2) {
                    //从 macAddressStart 的下一个字节开始，截取 22 个十六进制字符
                    val startPosition: Int = (currentDeviceModel.macAddressStart  +1   ) * 2
                    // Each byte is two hex characters, so a macAddressStart of 3 gives a
                    // startPosition of 8. The packet must then reach character 29 to supply the
                    // 22-character (11-byte) slice; otherwise it is logged and dropped.
                    if ( advData.length>=startPosition +22){
                       advData.substring(startPosition, startPosition +22)
                   }else{
                        Logger.e("${tag} onSearchResponse len error data:${advData} startPosition:${startPosition}")
                        return@execute
                    }

                } else {
                    Logger.e("${tag} onSearchResponse len error data:${advData} advLength:${currentDeviceModel.advLength}")
                    return@execute
                }
                //如果能匹配到sign，则为我们的，然后开始解析广播
                if(AdvertisementDispatcher.getInstance().checkSign(hex)){
                    // Only a slice whose sign matches is parsed, and it is parsed against the same
                    // device model that supplied the offsets.
                    AdvertisementDispatcher.getInstance().parseAdvertisement(hex, this.deviceModel)
                }else{
                    Logger.e("onSearchResponse sign is error data:${advData}")


                }
            }
        }
    }

    fun registDataChangeListener(dataChangeListener: PPDataChangeListener?) {
        AdvertisementDispatcher.getInstance().registerDataChangeListener(dataChangeListener)

    }

    /**
     * Starting and stopping the broadcast both go through the send manager, which is fetched with
     * null arguments.
     */
    fun startBroadCast(userUnit: PPUnitType, mode:Int,address: String) {
        getBleSendManager(null,null).startBroadCast(userUnit, address,mode)
    }
    fun stopAdvertising(){
        getBleSendManager(null,null).stopAdvertising()

    }
}
