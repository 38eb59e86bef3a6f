/*
 * Sends a PUT with params to the sport target update endpoint, optionally posting a loading dialog
 * first, and hands the response to setTodayTargetInner together with the shared counter. Any
 * throwable goes to viewModel.error, whose return value replaces the counter, and
 * setTodayTargetError(e) is passed along as its callback.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

// Retries the update while the shared counter stays within count; success and error handling move the counter on.
suspend fun TargetViewModel.setTodayTargetRequest(
    count: Int,
    showLoadingDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<*>? = null,
    showErrorToast: Boolean = true,
    params: HashMap<String, Any>
) {
    // The counter starts at 0 and is passed by reference, so setTodayTargetInner can change the
    // same value this loop condition reads.
    val mCount = Ref.IntRef()
    // With count 0 the body still runs once; the loop exits only when the inner handler or error
    // raises the counter above count.
    while (mCount.element <= count) {
        try {
            if (showLoadingDialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val response = Network.instance.put<String>("/user/sport_target/updateSportTarget", params)
            coroutineScope {
                setTodayTargetInner(response, viewModel, null, mCount, count, showLoadingDialog, viewModel, resultState, this@setTodayTargetRequest)
            }
        } catch (e: Throwable) {
            // The returned value, not an increment made here, decides whether the next pass runs.
            mCount.element = viewModel.error(count, mCount.element, showErrorToast, showLoadingDialog, e) {
                setTodayTargetError(e)
            }
        }
    }
}
