/*
 * Takes food scale readings from scan advertising strings. Each string is length-checked against
 * the device model, cut to a 22-character window after the MAC address, and passed to the shared
 * FoodScaleDataProcessor. The work runs on executorService, so readings reach the listener from
 * registDataChangeListener on that executor.
 */
package com.norveto.ppscale.device.PeripheralHamburger

import com.norveto.ppscale.business.ble.data.foodscale.FoodScaleDataProcessor
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.Logger

class PPBlutoothPeripheralHamburgerController : PPBlutoothPeripheralBaseController() {
    override fun onSearchResponse(data: String?) {
        data?.let {
            executorService?.execute {
                deviceModel?.also {
                    // The length is compared with advLength * 2 because each byte is two hex
                    // characters; shorter or empty strings are only logged.
                    if (data.isNotEmpty() && data.length >= (it.advLength * 2)) {
                        val startPosition = (it.macAddressStart + 1) * 2
                        // the payload is 22 hex characters after the MAC address
                        val endPosition = startPosition + 22
                        // Guards the substring, which would throw if the window ran past the end
                        // of the string.
                        if (endPosition <= data.length) {
                            val subData = data.substring(startPosition, endPosition)
                            FoodScaleDataProcessor.getInstance().processData(subData, deviceModel)
                        } else {
                            Logger.e("$tag onSearchResponse len error data:$data startPosition:$startPosition")
                        }
                    } else {
                        Logger.e("$tag onSearchResponse len error data:$data advLength:${it.advLength}")
                    }
                }
            }
        }
    }

    /**
     * A nullable listener is accepted and handed straight to the shared processor.
     */
    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener?) {
        FoodScaleDataProcessor.getInstance().setDataChangeListener(dataChangeListener)
    }
}
