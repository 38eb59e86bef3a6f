/*
 * Requests device details with retries: each attempt may post a loading-dialog signal, fetches a
 * string from the equipment-info endpoint with map as parameters, and passes it to
 * parseDeviceDetail, sharing one IntRef counter with the parser and the model's error handler.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class DeviceDetailRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val success: (Any?) -> Unit,
    private val showErrorToast: Boolean,
    private val error: (Throwable) -> Unit,
    private val map: MutableMap<String, Any?>,
) {
    suspend operator fun invoke() {
        // the parser sets retryNum past retry once a response has been handled
        val retryNum = Ref.IntRef()
        // IntRef starts at 0, so retry = 2 allows up to three attempts unless the counter is
        // raised sooner.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val requestDefault = Network.instance.get<String>("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
                coroutineScope {
                    parseDeviceDetail(requestDefault, model, retryNum, retry, dialog, model, resultState, success)
                }
            } catch (e: Throwable) {
                // The handler's return value replaces the counter; a value at or below retry
                // repeats the request.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e) { error(e) }
            }
        }
    }
}
