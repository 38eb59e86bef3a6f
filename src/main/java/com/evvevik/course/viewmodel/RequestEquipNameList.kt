/*
 * Requests the equipment name list from the course endpoint and passes each reply to
 * handleEquipNameListResponse. The loop runs while the shared counter is at most retry. A success
 * stops it, because the handler sets the counter to retry + 1. On a failure, the counter becomes
 * whatever error returns.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.EquipmentNameBean
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun BaseViewModel.requestEquipNameList(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<List<EquipmentNameBean>>,
    showErrorToast: Boolean
) {
    // The counter starts at 0. With retry 2, a success sets it to 3 and the loop ends.
    val retryNum = Ref.IntRef()
    run {
        while (retryNum.element <= retry) {
            try {
                if (dialog) loadingChange.showDialog.postValue("")
                val string = Network.instance.get("course/LiveVideoController/equipNameList")
                coroutineScope {
                    handleEquipNameListResponse(string, retryNum, retry, dialog, resultState)
                }
            } catch (e: Throwable) {
                // After a failure, the loop continues or stops only according to the count that
                // error returns.
                retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) {}
            }
        }

    }
}
