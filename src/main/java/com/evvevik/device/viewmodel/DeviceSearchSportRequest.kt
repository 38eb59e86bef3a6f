/*
 * Sends the binding lookup GET with the device filters, hands the raw response to
 * parseDeviceSearchSport inside a coroutine scope, and repeats while the shared counter stays at
 * or below retry. The counter is a Ref.IntRef so that both the parser and the error path can move
 * it. On a throw, the counter becomes whatever viewModel.error returns, and ec is handed on
 * wrapped with the caught throwable.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.coroutineScope

suspend fun deviceSearchSportRequest(
    retry: Int,
    showLoading: Boolean,
    viewModel: BaseViewModel,
    result: MutableLiveData<Any?>,
    isShowErrorToast: Boolean,
    ec: (Throwable) -> Unit,
    oneLevelTypeId: String,
    equipName: String,
    equipModelId: Long?,
    isNfc: Int
) {
    // The response handler ends the loop by moving retryNum past retry
    val retryNum = Ref.IntRef()
    // With retry 2 and a counter starting at 0, attempts can run at counts 0, 1 and 2.
    while (retryNum.element <= retry) {
        try {
            // The loading dialog is requested again on every attempt, not only the first.
            if (showLoading) viewModel.loadingChange.showDialog.postValue("")
            // A null equipModelId still adds a map entry, with an empty key and an empty value.
            val response = Network.instance.get(
                "/equip/equipment/equipmentInfoController/getBinding/",
                mapOf(
                    "oneLevelTypeId" to oneLevelTypeId,
                    "equipName" to equipName,
                    equipModelId?.let { "equipModelId" to it } ?: ("" to ""),
                    "isNfc" to isNfc,
                )
            )
            coroutineScope {
                parseDeviceSearchSport(
                    response,
                    viewModel,
                    retryNum,
                    retry,
                    showLoading,
                    viewModel,
                    result
                )
            }
        } catch (throwable: Throwable) {
            // Whether the loop runs again depends only on the count returned here.
            retryNum.element = viewModel.error(
                retry,
                retryNum.element,
                isShowErrorToast,
                showLoading,
                throwable,
                { ec(throwable) })
        }
    }
}
