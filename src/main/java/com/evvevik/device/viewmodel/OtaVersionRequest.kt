/*
 * Fetches the latest firmware version, repeating attempts until the shared counter exceeds retry.
 * Each response goes to parseOtaVersion, which pushes the counter past the limit on success; any
 * failure, including the exception it throws for an unsuccessful response, goes to model.error,
 * whose return value becomes the new count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * 查询最新固件版本
 */
internal suspend fun requestOtaVersion(
    retry:Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any>,
    success: (Any?) -> Unit,
    showErrorToast: Boolean,
    map: MutableMap<String, Any>?){
    //请求参数重试次数
    val retryNum = Ref.IntRef()
    while (true) {
        if (retryNum.element > retry) {
            break
        }

        runCatching {
            if (dialog)
                model.loadingChange.showDialog.postValue("")

            val string = Network.getInstance().get("/app/product-model-firmware/getLatestFirmwareVersion", map)
            coroutineScope {
                parseOtaVersion(string, model, retryNum, retry, dialog, resultState, success)
            }
        }.onFailure {
            // Rethrown so cancellation ends the loop rather than counting as a failed attempt.
            if (it is CancellationException) throw it
            //请求失败
            retryNum.element = model.error(
                retry, retryNum.element, showErrorToast, dialog, it
            ) { }
        }
    }
}
