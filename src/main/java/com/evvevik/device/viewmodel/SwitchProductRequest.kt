/*
 * Runs the switch-product network call in a retry loop. Each pass may post a loading dialog,
 * fetches the response text and hands it to switchProductResult along with the shared retry
 * counter. Any failure goes to model.error, which returns the next counter value.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 切换产品请求，失败时按重试次数重试
 */
class SwitchProductRequest(
    private val retry:Int,
    private val dialog:Boolean,
    private val model: BaseViewModel,
    private val showErrorToast:Boolean,
    private val error:(Throwable)->Unit,
    private val deviceUserRelId:String,
    private val onSuccess:(Product?)->Unit
){
    public suspend fun run()
    {
        val retryNum = Ref.IntRef()
        // The loop stops once the counter exceeds retry, so retry = 2 gives at most three attempts
        // if each failure adds one.
        while (retryNum.element <= retry) {
            try {
                // 显示加载框
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val string = Network.getInstance().get(
                    "/app/product-model/switchProduct",
                    mapOf(Pair("deviceUserRelId",deviceUserRelId))
                )

                coroutineScope {
                    switchProductResult(string,model,retryNum,retry,dialog,model,
                        onSuccess)
                }
            }catch (e:Throwable)
            {
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e) {
                    error(e)
                }
            }
        }
    }



}
