/*
 * Fetches the cheapest member offer with retries. Each raw response goes to vipPriceResponse and
 * each failure goes to model.error. A shared Ref.IntRef counts attempts, and the loop runs while
 * it is at most retry. vipPriceResponse sets it to retry + 1 on success, and model.error returns
 * the value to continue from after a failure.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun requestVipPrice(
    retry:Int,
    showDialog:Boolean,
    model:BaseViewModel,
    resultState:MutableLiveData<Any>,
    showError:Boolean,
    success:() -> Unit,
)
{
    // 成功时由 vipPriceResponse 置为 retry + 1 以结束循环
    val retryNum = Ref.IntRef()
    // The counter starts at 0, so retry = 0 still allows one attempt.
    while(retryNum.element <= retry)
        try
        {
            if(showDialog)
                model.loadingChange.showDialog.postValue("")
            // The cast assumes get returns the body as a String; if it does not, the cast throws
            // and the catch below handles it like any other failure.
            val limitLiveData = (Network.getInstance().get("/user/member-product/get-cheapest-offer")) as String
            coroutineScope {
                vipPriceResponse(limitLiveData,model,retryNum,retry,showDialog,model,resultState,success)
            }
        }
        catch(e:Throwable)
        {
            // Any throw from the request, the cast or vipPriceResponse, including its
            // VBAppException, ends up here.
            retryNum.element = model.error(retry,retryNum.element,showError,showDialog,e,VipPriceErrorCallback(e))
        }
}
