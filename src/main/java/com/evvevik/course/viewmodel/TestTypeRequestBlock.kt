/*
 * Fetches the test type for a device from /user/athleticismAssess/type and passes each body to
 * TestTypeParseBlock inside a retry loop. The loop counter lives in an IntRef shared with the
 * parse block. On success the parse block pushes the counter past retry; on failure
 * viewModel.error chooses the counter's next value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class TestTypeRequestBlock(
    private val retry: Int, private val dialog: Boolean, private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Int?>, private val success: (Int) -> Unit,
    private val showErrorToast: Boolean,
    private val deviceId: String
) {
    suspend operator fun invoke(){
        // a successful parse sets retryNum past retry, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog)
                    // The dialog is shown at the start of every attempt, and the parse block
                    // dismisses it on success.
                    viewModel.loadingChange.showDialog.postValue("")
                val params = mapOf(
                    "deviceId" to deviceId,
                )
                val json = Network.getInstance().get("/user/athleticismAssess/type", params)
                // Anything thrown by the parse block, including VBAppException, leaves
                // coroutineScope and lands in the catch below.
                coroutineScope {
                    TestTypeParseBlock(
                        json,
                        viewModel,
                        retryNum,
                        retry,
                        dialog,
                        viewModel,
                        resultState,
                        this@TestTypeRequestBlock.success
                    ).invoke()
                }
            } catch (e: Throwable) {
                // The returned count replaces retryNum, so error decides whether the loop makes
                // another attempt.
                retryNum.element = viewModel.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    TestTypeErrorCallback(e)
                )
            }
        }

    }
}
