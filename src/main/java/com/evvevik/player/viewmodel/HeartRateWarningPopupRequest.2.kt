package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class HeartRateWarningPopupRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val onSuccess: (String?) -> Unit,
    private val showErrorToast: Boolean,
    private val onError: (Throwable) -> Unit,
) {
    private val api =
        "/equip/equipment/heart-rate-warning/heartRateWarningPopup"

    suspend fun run() {
        // A successful parse sets the counter past the retry limit, which ends the loop
        val retryNum = Ref.IntRef()
        // The counter starts at 0, so retry = 2 permits attempts while it is 0, 1 or 2.
        while (retryNum.element <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                // A reply that is not a String fails the cast and is handled as a failure below.
                val async =
                    Network.instance.put(
                        api,
                        emptyMap<String, Any>()
                    )
                coroutineScope {
                    HeartRateWarningPopupParser(
                        string = async as String,
                        viewModel = viewModel,
                        retryNum = retryNum,
                        retry = retry,
                        dialog = dialog,
                        resultState = resultState,
                        onSuccess = onSuccess
                    ).parse()
                }
            } catch (e: Throwable) {
                // Any throwable lands here, including the parser's exception for a non-success
                // reply. The counter becomes whatever viewModel.error returns.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    RequestErrorCallback(onError = onError, throwable = e)
                )
            }
        }
    }
}
