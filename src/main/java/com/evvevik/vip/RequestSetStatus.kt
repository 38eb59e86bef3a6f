/*
 * Runs a status request: when dialog is true it posts loadingMsg to a BaseViewModel's loading
 * dialog, then calls postPromotionConfirm on the IO dispatcher, and any thrown failure is passed
 * to reportSetStatusError on the Main dispatcher.
 */
package com.evvevik.vip

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求业务。
 */
suspend fun requestSetStatus(
    dialog: Boolean,
    viewModel: Any?,
    loadingMsg: String,
    resultState: MutableLiveData<Boolean>,
    showErrorToast: Boolean,
    sceneCode: Int,
) {
    val result = kotlin.runCatching {
        // The loading message is posted only when viewModel is a BaseViewModel; any other value
        // makes the safe cast null and nothing is shown.
        if (dialog) {
            (viewModel as? BaseViewModel)?.loadingChange?.showDialog?.postValue(loadingMsg)
        }
        withContext(Dispatchers.IO) {
            postPromotionConfirm(
                dialog,
                viewModel,
                resultState,
                sceneCode,
            )
        }
    }
    result.onFailure { e ->
        withContext(Dispatchers.Main) {
            reportSetStatusError(viewModel, showErrorToast, dialog, e)
        }
    }

}
