/*
 * Posts the training-plan upgrade request and repeats it while retryNum stays at or below retry.
 * Each response goes to AiPlanUpgradeParseLambda, which ends the loop on success.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.net.Network
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class AiPlanUpgradeRequestLambda(private val retry:Int, private val dialog:Boolean, private val model: BaseViewModel,private val success: (Boolean)->Unit,private val showErrorToast:Boolean, private val onSuccess: (Boolean) -> Unit) {

    suspend fun run(){
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry){
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val string = Network.instance.post("/course/training-plan/v2/upgrade")
                coroutineScope {
                    AiPlanUpgradeParseLambda(string,model,retryNum,retry,dialog,model,success).run()
                }
            }catch (e:Throwable){
                // model.error returns the next attempt count, and that count decides whether the
                // loop tries again.
                retryNum.element = model.error(retry,retryNum.element,showErrorToast,dialog,e, AiPlanUpgradeErrorCallback(e,onSuccess))
            }

        }
    }

}
