/*
 * Fetches the equipment search list for the given query map and retries on failure. Each pass of
 * run optionally posts a loading-dialog signal, then sends a GET through Network. It hands the raw
 * response to DeviceSelectListResult inside a coroutineScope. A thrown error goes to model.error,
 * whose return value becomes the new attempt count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class DeviceSelectListRequest(     private val retry: Int, private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean,
    private val map: MutableMap<String, Any?>,

) {
    suspend fun run() {
        // The counter is a Ref.IntRef so DeviceSelectListResult receives the same mutable holder.
        // The loop ends only once its element exceeds retry; for example, retry = 2 keeps looping
        // while it is 0, 1 or 2.
        val retryNum: Ref.IntRef = Ref.IntRef()
        retryNum.element = 0
        while (retryNum.element <= retry) {
            try {
                if (this@DeviceSelectListRequest.dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val string: String? =
                    Network.getInstance().get("/equip/equipment/equipmentTypeController/equipSearchList",map)
                coroutineScope {
                    DeviceSelectListResult(
                        string,
                        model,
                        retryNum,
                        this@DeviceSelectListRequest.retry,
                        this@DeviceSelectListRequest.dialog,
                        model,
                        resultState,
                    )
                        .run()
                }
            } catch (throwable: Throwable) {
                retryNum.element =
                    model.error<Any>(
                        retry,
                        retryNum.element,
                        showErrorToast,
                        this@DeviceSelectListRequest.dialog,
                        throwable
                    ) {}!!

            }
        }
    }


}
