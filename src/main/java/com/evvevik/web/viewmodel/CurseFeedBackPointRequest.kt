/*
 * Posts the course id and three scores to /course/score in a coroutine on viewModelScope, retrying
 * up to retry extra times. Each attempt may show the loading dialog, passes the reply to
 * curseFeedBackPointSuccess, and sends any failure through error, whose return value becomes the
 * new attempt count.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 课程点评--请求
 * @param courseId String
 * @param coachScore Int 教练
 * @param styleScore Int 风格
 * @param powerScore Int
 */
internal fun BaseViewModel.curseFeedBackPointRequest(
    courseId: String,
    coachScore: Int,
    styleScore: Int,
    powerScore: Int,
    resultState: MutableLiveData<String?>,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean
) {
    viewModelScope.launch {
        val retryNum = Ref.IntRef()
        // Runs at most retry + 1 times, so retry = 0 gives a single attempt. Nothing here advances
        // the counter after a success, so the loop ends on success only if the callee moves it
        // past retry.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                val string = Network.getInstance().post(
                    "/course/score",
                    mapOf(
                        "courseId" to courseId,
                        "coachScore" to coachScore,
                        "styleScore" to styleScore,
                        "powerScore" to powerScore
                    )
                )
                // 请求成功 解析响应
                coroutineScope {
                    curseFeedBackPointSuccess(
                        string,
                        this@curseFeedBackPointRequest,
                        retryNum,
                        retry,
                        dialog,
                        this@curseFeedBackPointRequest,
                        resultState
                    )
                }
            } catch (e: Throwable) {
                // The returned count replaces the counter, so error decides how many more attempts
                // follow.
                retryNum.element = error(
                    retry,
                    retryNum.element, showErrorToast, dialog, e,
                    CurseFeedBackPointError(e)
                )
            }
        }
    }
}
