/*
 * Polls the member-product pay-result endpoint for one order, retrying up to retry extra times,
 * and hands each raw response to checkPayStatus.
 */
package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun payStatusRequest(retry:Int = 0, dialog:Boolean = false, model:BaseViewModel, success:(Any) -> Unit = { }, showErrorToast:Boolean = true, orderId:String){
    // Held in a Ref so that checkPayStatus and model.error can advance the count; the loop ends
    // only once one of them pushes it past retry.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if(dialog){
                model.loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().get("/user/member-product/pay-result/"+orderId) as String

            coroutineScope {
                checkPayStatus(result,model,retryNum,retry,dialog,model,success)
            }
        }catch (e:Throwable){
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, PayStatusRetryAction())
        }
    }
}
