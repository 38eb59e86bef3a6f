/*
 * Posts the chart-trend request with map as the body and retries it, handing each raw JSON reply
 * to ScaleChartDataBody; that body and the error path both update one shared counter that decides
 * when to stop.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun BaseViewModel.requestScaleChartData(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any>, showErrorToast: Boolean, map: Map<String, Any>) {
    // A successful response moves retryNum past retry, which ends the loop
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance().post("/equip/record-user-association/chartTrend", map)
            coroutineScope {
                ScaleChartDataBody(json, model, retryNum, retry, dialog, model, resultState).run()
            }
        } catch (e: Throwable) {
            // Whatever model.error returns becomes the next attempt count, and the loop repeats
            // until that count exceeds retry.
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, ScaleChartDataErrorHandler(e))
        }
    }
}
