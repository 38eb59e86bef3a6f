/*
 * Requests the advert for one fixed channel and position code, retrying on failure. Each attempt
 * can show the loading dialog, gets the raw response string from Network, and hands it to
 * BodyChartDataHandler along with the shared retry counter. On success the handler ends the loop.
 * On any throwable the counter is replaced by whatever viewModel.error returns.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * @Description:我的--请求
 */
class GetAdvertRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val showErrorToast: Boolean,
) {
    suspend fun invoke() {
        val retryNum = Ref.IntRef()//重试计数
        // With retry = 2, attempts run while the counter is 0, 1 or 2. How far each failure
        // advances the counter is decided by viewModel.error.
        while (retryNum.element <= retry) {//失败重试次数
            try {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }

                val meHeaderString = Network.getInstance()
                    .get(
                        "/app/AppAdvertisingController/getAdvert", mapOf(
                            "channel" to "lanvoria_app",
                            "positionCode" to "train_center_bodyScale_click"
                        )
                    )

                coroutineScope {
                    BodyChartDataHandler(
                        meHeaderString,
                        viewModel,
                        retryNum,
                        retry,
                        dialog,
                        viewModel,
                        resultState
                    ).invoke()
                }
            } catch (e: Throwable) {
                // This catches failures thrown by the network call and by BodyChartDataHandler
                // alike.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    BodyChartErrorCallback(e)
                )
            }
        }
    }
}
