package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.coroutineScope

/**
 * 请求数据
 */
suspend fun familyListRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    type: Int
) {
    // Held in an IntRef so the called helpers and model.error can change the same count in place.
    val retryNum = Ref.IntRef() // 当前重试次数
    // Runs while the count is at most retry; with retry = 2, the counts 0, 1 and 2 are allowed.
    while (retryNum.element <= retry) {//规定次数内重试
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }

            val s = Network.instance.get(
                "/user/user-family/v1",
                mutableMapOf<String, Any>().apply {
                    put("type", type)
                    put("isNewVersion", true)
                }
            ) as String

            // Waits for any coroutines started inside, and their failures reach the catch below.
            coroutineScope {
                familyListResult(s, model, retryNum, retry, dialog, model, resultState)
            }
        } catch (e: Throwable) {
            val block = familyListErrorAction(e)
            // The count becomes whatever model.error returns, so that call decides whether another
            // pass runs.
            retryNum.element = model.error(
                retry, retryNum.element, showErrorToast, dialog, e, block
            )
        }
    }
}
