package com.evvevik.share.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingLandmarkBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.requestLandmarkBean(
    retry: Int, reload: Boolean, viewModel: BaseViewModel,
    isShowErrorToast: Boolean, msg: DataViewModel, equipmentId: String, onSuccess: (TrainingLandmarkBean, String) -> Unit
) {
    // Held in a Ref so the response handler can push it past retry and end the loop. It starts at
    // 0, so retry = 2 allows up to three attempts.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (reload) {
                viewModel.loadingChange.showDialog.postValue("")
            }

            val params = mapOf<String, Any>(
                "timeCycle" to 3,
                "beginDate" to msg.getFirstDayOfMonth(),
                "endDate" to msg.getLastDayOfMonth()
            )
            val jsonRsp = Network.getInstance().post(
                "/user/train-detail/v1/training", params
            ) as String

            coroutineScope {
                LandmarkBeanResponseHandler(
                    json = jsonRsp,
                    baseViewModel = viewModel,
                    retryNum = retryNum,
                    retry = retry,
                    dialog = reload,
                    dataViewModel = msg,
                    equipmentId = equipmentId,
                    onSuccess = onSuccess
                ).handle()
            }
        } catch (e: Throwable) {
            // Whatever viewModel.error returns becomes the attempt count, so it alone decides
            // whether another attempt follows.
            retryNum.element = viewModel.error(retry, retryNum.element, isShowErrorToast, reload, e, LandmarkBeanRetryCallback())
        }
    }
}
