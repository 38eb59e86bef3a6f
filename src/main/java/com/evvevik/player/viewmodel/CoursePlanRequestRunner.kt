/*
 * Runs the resistance conversion request with retries, showing an optional loading dialog and
 * passing each response to CoursePlanResponseHandler. Any throwable, including the handler's
 * VBAppException, goes to model.error together with a CoursePlanErrorCallback, and the shared
 * IntRef counter is what ends the loop.
 */
package com.evvevik.player.viewmodel

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.coroutineScope

internal class CoursePlanRequestRunner(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val map: Map<String, Any?>,
    private val generation: Long,
    private val viewModel: VideoPlayViewModel,
    private val deviceDetail: DeviceDetailBean,
    private val isStair: Boolean,
    private val errorGeneration: Long,
    private val errorDeviceDetail: DeviceDetailBean
) {
    suspend fun request() {
        val retryNum = Ref.IntRef()
        // The counter starts at 0, so retry = 2 allows up to three attempts, and the handler sets
        // it to retry + 1 on success.
        while (retryNum.element <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                val responseJson = Network.instance.get("/course/play/convert/Resistance", map)
                coroutineScope {
                    CoursePlanResponseHandler(responseJson, model, retryNum, retry, dialog, model, generation, viewModel, deviceDetail).handle()
                }
            } catch (e: Throwable) {
                // The count returned by model.error replaces the counter.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, CoursePlanErrorCallback(e, isStair, errorGeneration, viewModel, errorDeviceDetail))
            }
        }
    }
}
