/*
 * Fetches the fat-scale summary text for the stored scale user and passes it to
 * viewModel.handleScaleSummary, retrying on failure. Each attempt may post a loading dialog and
 * then calls the endpoint. On success, the counter is pushed past the limit. On a non-cancellation
 * failure, the new counter is whatever viewModel.error returns.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

class ScaleSummaryRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<*>,
    private val showErrorToast: Boolean,
    private val activity: FatScaleActivity
) {

    /**
     * 通用请求方法
     * 请求体脂秤汇总文案，失败时最多重试 retry 次
     */
    suspend fun run() {
        // This local counter shadows the property, and this.retry is the limit. With retry = 2,
        // the loop runs attempts 0, 1 and 2, three in all.
        var retry = 0
        while (retry <= this.retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val data = Network.getInstance()
                    .get<String>(
                        "/equip/record-user-association/summarizeCopywriting", mapOf(
                            "scaleUserId" to mmkvGetScaleId(),
                        )
                    )
                coroutineScope {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.handleScaleSummary(data, kotlin.jvm.internal.Ref.IntRef(), this@ScaleSummaryRequest.retry, dialog, viewModel,
                        resultState as MutableLiveData<String>, activity, viewModel)
                    // 请求成功，结束重试
                    retry = this@ScaleSummaryRequest.retry + 1
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so it ends the request instead of counting as a failed
                // attempt.
                throw e
            } catch (e: Throwable) {
                retry = viewModel.error(this.retry, retry, showErrorToast, dialog, e) {
                    ScaleAccountErrorAction(e)()
                }
                continue
            }
        }
    }
}
