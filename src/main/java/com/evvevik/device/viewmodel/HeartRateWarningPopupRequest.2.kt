package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun heartRateWarningPopupRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any>,
    success: (Any?) -> Unit,
    showErrorToast: Boolean,
    error: (Throwable) -> Unit,
) {
    // the block sets retryNum past retry once the request succeeded
    val retryNum = Ref.IntRef()
    // The count starts at 0, so retry 2 allows attempts while the count is 0, 1 or 2.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                // This is posted on every pass, so each retry asks for the loading dialog again.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance()
                .put("/equip/equipment/heart-rate-warning/heartRateWarningPopup", mapOf<String, String>()) as String
            coroutineScope {
                heartRateWarningPopupBlock(
                    json,
                    viewModel,
                    retryNum,
                    retry,
                    dialog,
                    viewModel,
                    resultState,
                    success
                )
            }
        } catch (e: Throwable) {
            val callback = heartRateWarningPopupCallback(error, e)
            // The loop goes on only while the value returned here stays at or below retry.
            retryNum.element = viewModel.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                callback
            )
        }
    }
}
