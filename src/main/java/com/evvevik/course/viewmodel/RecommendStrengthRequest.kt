/*
 * Fetches the recommended strength for one player, retrying up to retry extra times. Each attempt
 * may post a loading-dialog event, sends a GET with playerId and hands the raw JSON to
 * RecommendStrengthResultHandler along with the shared Ref.IntRef counter. Any throwable goes to
 * viewModel.error, and its return value becomes the next counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class RecommendStrengthRequest(
    private val retry:Int,
    private val dialog:Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast:Boolean,
    private val playId:String,
) {
    suspend fun run() {
        // 请求成功后 retryNum 会被置为 retry + 1，以此结束循环
        val retryNum = Ref.IntRef()
        // The counter changes only through the handler or through viewModel.error. With retry = 2,
        // the loop allows counter values 0 through 2.
        while (retryNum.element<=retry){
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")

                var params = mutableMapOf<String,String>()
                params["playerId"] = playId
                val responseJson = Network.getInstance().get<String>("/user/heartRate/getRecommendStrength",params) as String

                coroutineScope {
                    RecommendStrengthResultHandler (
                        responseJson,
                        viewModel,

                        retryNum=retryNum,
                        retry = retry,
                        dialog = dialog,
                        viewModel = viewModel,
                        resultState=resultState,
                    ).run()
                }


            } catch (e: Throwable) {
                // The trailing lambda is empty, so no step runs on failure beyond what
                // viewModel.error does itself.
                retryNum.element = viewModel.error(retry, retryNum.element, showErrorToast,dialog, e){ }
            }

        }
    }
}
