package com.evvevik.common.viewmodel

import com.evvevik.common.net.Network
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 获取消息中心未读数量；onSuccess 收到数量的文字（没有数据时为 ""），最多 retry + 1 次请求
 */
internal suspend fun BaseViewModel.requestMessageNum(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    onSuccess: (String) -> Unit
) {
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val json = Network.instance.get("/message/message/userMessageAssociated/getUnReadNum")
            coroutineScope { executeInlinedResponse(json, retryNum, retry, dialog, onSuccess).invoke(this) }
        } catch (e: Throwable) {
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e)
        }
    }
}
