/*
 * Fetches body-chart data from the health-record endpoint and retries until the counter passes
 * retry. Each attempt can show the loading dialog and passes the response to BodyChartDataHandler.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * 请求身体数据图表
 */
internal suspend fun  requestBodyChartData(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    params: MutableMap<String, String>
) {
    // 成功后由解析方法把重试次数置为 retry + 1，从而结束循环
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val getData = Network.instance.get("/user/userHealthRecord/getBodyDataChart",params)
            coroutineScope {
                BodyChartDataHandler(getData,model,retryNum,retry,dialog,model,resultState).invoke()
            }
        } catch (throwable: Throwable) {
            // On failure, model.error receives the attempt count and returns the next one, which
            // decides whether the loop tries again.
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, throwable) {

            }
        }
    }
}
