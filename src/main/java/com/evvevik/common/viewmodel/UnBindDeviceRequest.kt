/*
 * Sends a PUT with the given map and hands the reply to UnBindDeviceParse, looping while the
 * attempt counter stays within retry. Each attempt can show the loading dialog first, and a parsed
 * reply returns at once. Any throwable goes to the view model's error handler along with a
 * deferred error callback, and the handler's result becomes the next counter.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

class UnBindDeviceRequest(private val retry:Int, private val dialog:Boolean, private val viewModel: BaseViewModel, private val showErrorToast:Boolean, private val error:(Throwable)->Unit, private val map:Map<String, Any>, private val onSuccess:(Boolean)-> Unit) {
    suspend fun run() {
        var retryNum = 0
        // A handled response sets retryNum past retry; failures let the view model decide the next count
        while(retryNum <= retry) {
            try {
                if(dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val data= Network.getInstance().put("/app/device-user-rel/disconnectionDevice", map)
                // A VBAppException thrown by parse propagates out of coroutineScope and is caught
                // below, just like a network failure.
                coroutineScope {
                    UnBindDeviceParse(json = data, retry = retry, dialog = dialog, viewModel = viewModel, onSuccess = onSuccess, setRetryNum = {r->
                        retryNum = r
                    }).parse()
                }
                return
            } catch(e:Throwable) {
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e, UnBindDeviceError(error = error, throwable = e))
            }
        }
    }
}
