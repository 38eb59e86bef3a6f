/*
 * Posts the share url and id to the course share endpoint and hands the response body to
 * ShareActivityResult, repeating while a shared counter stays at or below retry. Errors from the
 * request or from result handling go to model.error, which sets the counter for the next pass.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 用于实现网络请求的流程，并在其中插入数据请求前后所需要执行的操作
 */
internal class ShareActivityRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean,
    private val url: String,
    private val id: String,
) {

    suspend fun run() {

            val retryNum = Ref.IntRef()
            // a successful result sets retryNum past retry and ends the loop
            while (retryNum.element <= retry) {
                try {
                    if (dialog) {
                        model.loadingChange.showDialog.postValue("")
                    }
                    val string = Network.getInstance()
                        .post("/course/activityShareController/share", mapOf("url" to url, "id" to id)) as String
                    // ShareActivityResult receives retryNum by reference, so it can end the loop
                    // from inside this scope.
                    coroutineScope {
                        (ShareActivityResult(string, model, retryNum, retry, dialog, model, resultState))()
                    }
                } catch (e: Throwable) {
                    // model.error decides the next counter value, and the loop repeats only while
                    // that value stays at or below retry.
                    retryNum.element = model.error(
                        retry, retryNum.element,
                        showErrorToast,
                        dialog,
                        e,
                        { model.error(e) })
                }
            }


    }


}
