/*
 * Passes the request error straight to the given onError callback.
 */
package com.evvevik.web.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel

internal fun BaseViewModel.cancelOrCollectCourseError(onError: (e: Throwable) -> Unit, e: Throwable) {
    onError(e)
}
