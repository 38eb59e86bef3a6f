/*
 * Fetches paged training-history lists from the server and exposes each result as LiveData. Every
 * public call in HistoryViewModel hands a GET lambda and its target LiveData to the inherited
 * request helper, asking for ten records of the given page with a loading dialog. A private helper
 * performs the course-plan fetch itself, retrying in a loop and posting the raw response to a
 * caller-supplied LiveData.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryAiHeartBean
import com.evvevik.me.bean.HistoryAiPlanBean
import com.evvevik.me.bean.HistoryCourseBean
import com.evvevik.me.bean.HistoryMotionBean
import com.evvevik.me.bean.HistoryPlanBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private suspend inline fun CoroutineScope.getHistoryPlanBean(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    page: Int
) {
    // The attempt counter is advanced by the error handler and pushed past the limit on success
    var count = 0
    // With retry = 2 this allows three attempts, provided each failure raises count by one.
    while (count <= retry) {
        try {
            if (dialog) {
                // The dialog is posted again before every attempt.
                model.loadingChange.showDialog.postValue("")
            }
            val data = Network.instance.get(
                "course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage",
                mapOf(
                    "useType" to 1,
                    "size" to 10,
                    "current" to page
                )
            )
            coroutineScope {
                // The response is posted untyped, as Any.
                resultState.postValue(data)
                count = retry + 1
            }
        } catch (ex: Throwable) {
            // The handler returns the next count and runs the lambda to print the stack trace.
            count = model.error(retry, count, showErrorToast, dialog, ex) {
                ex.printStackTrace()
            }
        }
    }
}

class HistoryViewModel : BaseViewModel() {
    /**
     * Each LiveData holds the latest page of one history list, filled by its matching get method.
     */
    val historyCourseBean = MutableLiveData<HistoryCourseBean>()
    val historyMotionBean = MutableLiveData<HistoryMotionBean>()
    val historyAiPlanBean = MutableLiveData<HistoryAiPlanBean>()
    val historyPlanBean = MutableLiveData<HistoryPlanBean>()
    val historyAiHeartBean = MutableLiveData<HistoryAiHeartBean>()

    fun getHistoryCourseBean(page : Int) {
        request({ Network.instance.get("user/training/training-history/page", mapOf("type" to 1, "size" to 10, "current" to page)) }, historyCourseBean, dialog = true)
    }

    fun getHistoryMotionBean(page : Int,type : Int) {
        // Same endpoint as course history, but with the caller's type in place of the fixed 1.
        request({ Network.instance.get("user/training/training-history/page", mapOf("type" to type, "size" to 10, "current" to page)) }, historyMotionBean, dialog = true)
    }

    fun getHistoryAiPlanBean(page : Int) {
        request({ Network.instance.get("course/training-plan/v2/page", mapOf("size" to 10, "current" to page)) }, historyAiPlanBean, dialog = true)
    }

    fun getHistoryAiHeartBean(page : Int) {
        request({ Network.instance.get("/course/heart-rate-course/plan/page", mapOf("size" to 10, "current" to page)) }, historyAiHeartBean, dialog = true)
    }

    fun getHistoryPlanBean(page : Int) {
        // Same endpoint and parameters as the private retry helper.
        request({ Network.instance.get("course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage", mapOf("useType" to 1, "size" to 10, "current" to page)) }, historyPlanBean, dialog = true)
    }

}
