/*
 * Uploads a file through the network client in a retry loop, optionally signalling a loading
 * dialog before each attempt. Each response goes to UploadFileSuccessBlock inside a child
 * coroutine scope, and any thrown failure goes to the view model's error handler. Both share one
 * counter reference, the only value the loop condition checks.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * 网络请求回调
 */
class UploadFileRequest(//重试次数
    private val retry: Int, //是否展示加载框
    private val dialog: Boolean, //BaseViewModel
    private val viewModel: BaseViewModel, //加载LiveData 数据变化查到Activity/fragment
    private val resultState: MutableLiveData<Any>, //请求成功的回调
    private val success: (Any?) -> Unit, //是否展示错误提示
    private val showErrorToast: Boolean,
    private val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 计数由成功回调与 error() 共同推进
        val ref = Ref.IntRef()
        // With retry 2 the loop goes on until the shared counter exceeds 2; this method changes
        // the counter only through error()'s return value.
        while (ref.element <= retry) {
            runCatching {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                //网络请求
                val it = Network.getInstance().uploadFile(file)
                //协程 结构化并行 启动子协程  判断是否请求数据成功
                coroutineScope {
                    // The success block gets the counter reference itself, so any change it makes
                    // is seen by the loop condition.
                    UploadFileSuccessBlock(it, viewModel, ref, retry, dialog, viewModel, resultState, success).invoke(
                        this
                    )
                }
            }.onFailure {
                // error() gets the current count, and its return value becomes the new count,
                // deciding whether another attempt follows.
                ref.element = viewModel.error(retry, ref.element, showErrorToast, dialog, it, UploadFileErrorBlock(it))
            }
        }
    }
}
