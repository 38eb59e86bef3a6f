/*
 * Fetches member info from "/user/user-member" in a retry loop, optionally showing a loading
 * dialog before each attempt. The raw reply goes to MemberInfoResponseHandler and failures go to
 * model.error, both working through one shared IntRef counter that decides when the loop ends.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class MemberInfoRequest(
        private val retry: Int, private val dialog: Boolean,
        private val model: BaseViewModel,
        private val resultState: MutableLiveData<Any>, private val showErrorToast: Boolean
) {
    @JvmName("invoke")
    suspend operator fun invoke() {
        val retryNum = Ref.IntRef()
        // The counter starts at 0 and the loop runs while it is at most retry, so retry 2 allows
        // counts 0, 1 and 2; any value above retry stops it.
        while (retryNum.element <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                val result = Network.getInstance().get("/user/user-member") as String
                coroutineScope { MemberInfoResponseHandler(result, model, retryNum, retry, dialog, model, resultState).invoke() }
            } catch (e: Throwable) {
                // The count returned by model.error replaces the shared one and so decides whether
                // another attempt follows.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, MemberInfoErrorCallback(e))
            }

        }
    }

}
