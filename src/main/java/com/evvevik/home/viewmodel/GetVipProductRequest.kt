/*
 * Fetches the VIP product data with vipType 10 and the given sceneCode, retrying failed calls and
 * showing the view model's loading dialog when dialog is true. A success pushes requestNum past
 * retry to stop the loop. A failure lets viewModel.error set the next count.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

/**
 * 获取VIP商品，失败后按retry次数重试
 */
suspend fun getVipProductRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    showErrorToast: Boolean,
    sceneCode: Int,
    successCallback: (Any) -> Unit,
    errorCallback: () -> Unit
){
    var requestNum = 0 //失败后请求次数
    // If error raises the count by one per failure, retry = 2 allows three attempts.
    while (requestNum <= retry) {
        try {
            if (dialog) {
                // This is posted on every attempt, so each retry posts it again.
                viewModel.loadingChange.showDialog.postValue("")
            }
            val network = Network.instance
            val processVipInfo = network.get("user/member-product/vip-product", mapOf("vipType" to 10, "sceneCode" to sceneCode))

            coroutineScope {
                //请求成功，结束重试
                requestNum = retry + 1
                if (dialog) {
                    viewModel.loadingChange.dismissDialog.postValue(false)
                }
                successCallback(processVipInfo)
            }
        } catch (e: Throwable) {
            //由viewModel处理失败并返回新的请求次数
            requestNum = viewModel.error(retry, requestNum, showErrorToast, dialog, e) {
                // Whether errorCallback runs is left to viewModel.error.
                errorCallback()
            }
        }
    }
}
