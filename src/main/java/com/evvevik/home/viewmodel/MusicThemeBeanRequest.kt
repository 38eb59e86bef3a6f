/*
 * Fetches the course theme list for one equipment id and hands the raw body to parseThemeMoreBean,
 * retrying after failures. One Ref.IntRef counter is shared by this loop, the parser and
 * model.error. The parser pushes it past retry on success, and after a throwable it takes whatever
 * model.error returns. When dialog is true the loading dialog is requested before every attempt.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicThemeMoreBean
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun requestThemeBean(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<MusicThemeMoreBean>,
    showErrorToast: Boolean,
    equipmentId: String,
) {
    // Boxed so parseThemeMoreBean can advance this same counter.
    val retryNum = Ref.IntRef()
    retryNum.element = 0
    // The loop ends once the response handler moves retryNum past retry
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            // The paging values are fixed: page 1 with size 100.
            var apiResponse = Network.instance.get(
                "/course/theme/v1",
                mapOf(
                    "equipmentId" to equipmentId,
                    "display" to 3,
                    "current" to 1,
                    "courseNum" to 6,
                    "size" to 100
                )
            )
            // A non-success status makes the parser throw VBAppException, which the catch below
            // handles like a network error.
            coroutineScope {
                parseThemeMoreBean(
                    apiResponse,
                    model,
                    model,
                    retryNum,
                    retry,
                    dialog,
                    resultState,
                )
            }
        } catch (e: Throwable) {
            val safeFinally = { }
            run {
                // The loop runs again only while the returned count stays at or below retry.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    safeFinally
                )
            }
        }
    }
}
