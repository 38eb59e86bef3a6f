/*
 * Fetches free-training detail for an id and retries failed attempts: each attempt requests JSON,
 * hands it to parseMusicHot, and routes any failure to error.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicHotBean
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun BaseViewModel.req(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    resultState: MutableLiveData<ArrayList<MusicHotBean>>,
    id: String
) {
    // Starts at 0 and is shared with parseMusicHot, which sets it past retry on success to end the
    // loop.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        //我们期望处理《整个》请求，包括发起请求、转换数据（反序列化）都放在统一的异常管控中
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance()
                .get("/course/free-training/detail", mapOf("freeTrainId" to id))
            coroutineScope {
                parseMusicHot(json, retryNum, retry, dialog, resultState)
            }
        }.exceptionOrNull()?.let {
            // The value error returns becomes the attempt count; with retry 2, the loop keeps
            // running while the count is 0, 1 or 2.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, it, requestErrorCallback(it))
        }
    }
}
