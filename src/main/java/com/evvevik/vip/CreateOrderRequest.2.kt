package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any throw here, including from the IO work, lands in onFailure: toast, dismiss the loading view,
 * call onError, then report on Main.
 */
private suspend fun PayManger.createOrderRequest(
    dialog: Boolean,
    thisMrkRequest: Any,
    loadingMsg: String,
    resultState: MutableLiveData<Any?>?,
    showErrorToast: Boolean,
    manger: PayManger
) {
    kotlin.runCatching {
        if (dialog && thisMrkRequest is BaseViewModel) {
            thisMrkRequest.loadingChange.showDialog.postValue(loadingMsg)
        }

        withContext(Dispatchers.IO) {
            createOrderWork(dialog, thisMrkRequest, resultState, manger, manger)
        }

    }.onFailure { e ->
        "生成订单失败，请重试".toast()
        manger.loadingCreate.dismiss()
        manger.onError?.invoke()
        withContext(Dispatchers.Main) {
            createOrderError(thisMrkRequest, showErrorToast, dialog, e)
        }
    }


}
