package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel

/**
 * Success side of a request loop: closes the loading dialog the loop opened (only when it showed
 * one), as BaseViewModel.request does; currentRetry is the attempt that succeeded.
 */
internal fun BaseViewModel.dismissLoadingState(currentRetry: Int, isShowDialog: Boolean) {
    if (isShowDialog) loadingChange.dismissDialog.postValue(false)
}
