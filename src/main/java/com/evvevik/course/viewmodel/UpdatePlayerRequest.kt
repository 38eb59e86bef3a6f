package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 更新心率播放器请求,失败时按 retry 次数重试
 * @param retry 重试次数
 * @param showDialog 是否显示进度条
 * @param showErrorToast 是否弹出错误吐司
 * @param map 参数
 * @param resultState 请求结果
 */
suspend fun  BaseViewModel. updatePlayerRequest(
    retry: Int,
    showDialog: Boolean=false,
    showErrorToast: Boolean = true,
    map: MutableMap<String, Any?>,
    resultState: MutableLiveData<String>
) {
    // An IntRef lets the success path end the loop by writing through it.
    val retryNum = Ref.IntRef()
    // With retry = 2, counts 0, 1 and 2 each send a request.
    while (retryNum.element <= retry){
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val response: String = Network.getInstance().put("/user/heartRate/player", map)
            //成功后 retryNum 会被置为 retry + 1,结束循环
            coroutineScope {
                uploadQuestionsRequest(response, retryNum, retry, showDialog, resultState) { }
            }
        }catch (e: Throwable){
            // The loop only ends once the value returned here exceeds retry.
            retryNum.element = error(retry, retryNum.element, showErrorToast, showDialog, e) { }
        }
    }
}
