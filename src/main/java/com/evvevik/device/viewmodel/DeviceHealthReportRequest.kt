/*
 * Fetches the health report for the given parameters in a loop that repeats until a shared counter
 * passes interval. Each attempt may show a loading dialog, issues a GET, then hands the raw
 * response and the counter to the detail request. A thrown failure goes to model.error, whose
 * return value becomes the new counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

private suspend fun deviceHealthReportRequest(
    interval: Int,
    dialogFlag: Boolean,
    model: BaseViewModel,
    loading: MutableLiveData<*>,
    showError: Boolean,
    param: Map<String, Any>
) {

    // 重试计数，超过 interval 后结束循环
    val tempInterVal = Ref.IntRef()
    // The counter is held in a Ref so code that receives it can change the value this loop tests.
    while (tempInterVal.element <= interval) {
        Result.runCatching {
            if (dialogFlag) {
                model.loadingChange.showDialog.postValue("")
            }
            val deviceId = "/equip/record-user-association/healthReport";
            val responseStr = Network.getInstance().get(deviceId, param)
            coroutineScope {
                deviceHealthReportDetailRequest(
                    responseStr,
                    model,
                    tempInterVal,
                    interval,
                    dialogFlag,
                    model, loading
                )
            }
        }.onFailure { throwable ->
            tempInterVal.element = model.error(
                interval,
                tempInterVal.element,
                showError,
                dialogFlag,
                throwable,
                DeviceHealthReportErrorAction(throwable)
            )
        }
    }
}
