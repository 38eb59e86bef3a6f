/*
 * Fetches the latest live course, parses the JSON into LatestCourseTable and posts it to
 * resultState, retrying failed attempts through the view model's error handler. When dialog is
 * set, a loading dialog is shown before each attempt and dismissed after success.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

//获取最新直播课程的请求，失败时交给 error() 决定是否重试
data class LatestCourseRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<*>,
    private val showErrorToast: Boolean,
    private val param: Map<String, String>
) {
    suspend fun run(scope: CoroutineScope) {
        var count = 0
        // With retry 2, success ends the loop by pushing count to 3; after a failure, model.error
        // supplies the next count.
        while (count <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val signatureResult = Network.getInstance().get("/course/getLatestLiveCourse", param)
                coroutineScope {
                    val data = Gson().fromJson(signatureResult, LatestCourseTable::class.java)
                    // The cast is needed because a star-projected LiveData cannot accept
                    // postValue.
                    @Suppress("UNCHECKED_CAST")
                    (resultState as MutableLiveData<Any?>).postValue(data)
                    //成功后结束重试循环
                    count = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable, including a parse failure, goes here with the current count.
                count = model.error(retry, count, showErrorToast, dialog, e, LatestCourseRetryError(e))
            }
        }
    }
}
