/*
 * Requests the advert endpoint with the given params, retrying on failure. Each attempt can post a
 * loading-dialog signal, casts the response to a String, and hands it to GetAdBannerResult inside
 * a coroutineScope together with the shared counter. Any throwable goes to model.error, and the
 * value it returns becomes the new counter.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class GetAdBannerRequest(private val retry: Int, private val dialog: Boolean, private val model: BaseViewModel, private val resultState: MutableLiveData<Any>, private val showErrorToast: Boolean, private val params: MutableMap<*, *>) {

    suspend operator fun invoke() {
        // The result handler and the error handler move the counter past retry to stop the loop
        val ref = Ref.IntRef()
        // The loop runs while the counter is at most retry, so with retry 2 the counts 0, 1 and 2
        // each allow an attempt.
        while (ref.element <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                val bean =
                    Network.getInstance().get("app/AppAdvertisingController/getAdvert", params)
                // A response that is not a String fails this cast, and the catch below handles it
                // like any other error.
                val json = bean as String
                coroutineScope {
                    GetAdBannerResult(
                        json,
                        model,
                        null,
                        ref,
                        retry,
                        dialog,
                        model,
                        resultState
                    ).invoke()
                }
            } catch (e: Throwable) {
                ref.element = model.error(retry, ref.element, showErrorToast, dialog, e, {})
            }
        }
    }
}
