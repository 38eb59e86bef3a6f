/*
 * Fetches the VIP promotion popup text with retries. Each pass can post a loading-dialog signal,
 * GETs the promotion endpoint and hands the raw string and the shared retry counter to
 * VipDiscountTextBeanInner in a child coroutine scope. Any throwable goes to BaseViewModel.error
 * along with a VipDiscountErrorCallback that wraps onErrorCallback. The value error returns
 * becomes the new count, which decides whether the loop runs again.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.VipDiscountTextBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// 定义一个类，用于请求VIP折扣文本
class VipDiscountTextBeanRequest constructor(
    // 请求重试次数
    private val retry: Int,
    // 是否显示对话框
    private val dialog: Boolean,
    // BaseViewModel实例
    private val model: BaseViewModel,
    // 是否显示错误提示
    private val showErrorToast: Boolean,
    // 成功回调，传入MemberProductBean实例
    private val onSuccess: (bean: VipDiscountTextBean) -> Unit,
    // 错误回调
    private val onError: () -> Unit,
    // 错误回调
    private val onErrorCallback: () -> Unit) {
    // 调用方法，传入CoroutineScope实例
    suspend operator fun invoke(scope: CoroutineScope) {
        // 重试计数，从0开始；请求成功后会被设为retry + 1以结束循环
        val retryNum = Ref.IntRef()
        // 循环请求
        while (retryNum.element <= retry) {
            // The counter is a Ref.IntRef so the inner handler can end the loop from outside. With
            // retry = 2, a pass runs while the count is 0, 1 or 2.
            try {
                // 如果dialog为true，则显示加载对话框
                if (dialog) model.loadingChange.showDialog.postValue("")
                // 获取VipDiscountTextBeanInner实例
                val inner = VipDiscountTextBeanInner(
                    // 发送GET请求，请求VIP折扣文本
                    string = Network.getInstance().get("/user/member-product/promotion/popup"),
                    model = model,
                    retryNum = retryNum,
                    retry = retry,
                    dialog = dialog,
                    viewModel = model,
                    onSuccess = onSuccess,
                    onError = onError
                )
                // 请求VIP折扣文本
                coroutineScope { inner(this) }
            } catch (error: Throwable) {
                // 请求失败，处理错误
                val errorCallback = VipDiscountErrorCallback(error = error, onError = onErrorCallback)
                // A returned count above retry ends the loop. Otherwise the next pass repeats the
                // request and may show the dialog again.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    error,
                    errorCallback
                )
            }
        }
    }
}
