/*
 * Fetches the user-centre popup advert, retrying on failure. Each attempt can show the loading
 * dialog, sends a GET with fixed channel and position parameters, and hands the body to
 * PopupAdvertParseBlock. Success moves the shared counter past retry, which ends the loop, and any
 * throwable goes to model.error.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class PopupAdvertRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<AdvertBean>,
    private val showErrorToast: Boolean,
) {
    suspend fun run() {
        // Starts at 0, and the loop runs while the counter is at most retry.
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val params = mapOf("channel" to "lanvoria_app", "positionCode" to "ucenter_popup_click")
                val string = Network.instance.get(
                    "/app/AppAdvertisingController/getAdvert",
                    params
                )
                coroutineScope {
                    PopupAdvertParseBlock(string, model, retryNum, retry, dialog, model, resultState).run()
                }
            } catch (e: Throwable) {
                val errorCallback = PopupAdvertErrorCallback(e)
                // On failure, the loop ends only if the value that model.error returns exceeds
                // retry.
                retryNum.element = model.error(
                    retry, retryNum.element, showErrorToast, dialog, e, errorCallback
                )
            }
        }
    }
}
