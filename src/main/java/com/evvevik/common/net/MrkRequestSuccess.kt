/*
 * Finishes a successful request: if dialog is set it closes a ViewModel's loading dialog, then it
 * reports state 1, posts the bean to resultState and passes it to success.
 */
package com.evvevik.common.net

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.viewmodel.BaseViewModel

internal
suspend fun mrkRequestSuccess(
    dialog: Boolean,
    thisMrkRequest: Any?,
    state: (Int) -> Unit,
    resultState: MutableLiveData<Any>?,
    bean: Any?,
    success: (Any?) -> Unit
) {
    when {
        dialog -> {
            // Only a BaseViewModel has loadingChange, so other callers skip closing the dialog.
            if(thisMrkRequest != null && thisMrkRequest is BaseViewModel) {
                thisMrkRequest.loadingChange.dismissDialog.postValue(false)
            }
        }
    }
    state(1)  //网络状态：成功
    resultState?.postValue(bean) //通知状态更新：成功
    success(bean)  //把Bean返回通知成功回调
}
