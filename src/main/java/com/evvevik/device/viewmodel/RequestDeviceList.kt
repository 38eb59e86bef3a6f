/*
 * Posts the request parameters to the device paging endpoint and passes the raw response, with a
 * shared retry counter, to deviceListResult inside a coroutine scope. Any throwable from the post
 * or the parsing goes to model.error, and its return value becomes the new counter. The loop
 * repeats while the counter is at most retry, and the optional loading dialog is requested again
 * on each pass.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceListBean
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * Request Data
 * @param isShowErrorToast 是否显示错误吐司
 * @param error 网络返回错误回调方法
 * @param map 接口请求参数
 */
suspend fun requestDeviceList(retry: Int, dialog: Boolean, model: BaseViewModel,
                          success: (listData:MutableList<DeviceListBean.DeviceRecord>) -> Unit,
                          isShowErrorToast: Boolean, error: (e: Throwable) -> Unit, map: Map<String, String>) {
    // a successful result sets retryNum past retry, which ends the loop
    val retryNum = Ref.IntRef()
    // The body runs for counter values 0 through retry. With retry 2, that allows the values 0, 1
    // and 2.
    while (retryNum.element <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val s = Network.getInstance().post("/app/device-user-rel/pageMyDevices", map)
            coroutineScope {
                deviceListResult(s, model, retryNum, retry, dialog,model, success)
            }
        } catch (e: Throwable) { //捕获上面协程内的异常
            // The callback passed here binds this throwable to the caller's error handler, so
            // model.error can report it later without arguments.
            retryNum.element = model.error(
                retry,
                retryNum.element,
                isShowErrorToast,
                dialog,
                e,
                DeviceListErrorCallback(error, e)
            )
        }
    }
}

/**
 * Turns the caller's one-argument error handler into a no-argument callback bound to a single
 * throwable.
 */
class DeviceListErrorCallback(private val error: (e: Throwable) -> Unit, private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        error.invoke(throwable)
    }
}
