/*
 * Fetches member info from /user/user-member, retrying up to retry extra times and optionally
 * signalling a loading dialog before each try. The response string and a shared IntRef counter go
 * to GetMemberInfoBeanInner inside a coroutine scope. The loop runs while that counter is at most
 * retry.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberInfoBean
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class GetMemberInfoBeanRequest(
    private var retry: Int,
    private var dialog: Boolean,
    private var model: BaseViewModel,
    private var resultState: MutableLiveData<MemberInfoBean?>,
    private var showErrorToast: Boolean
) {
    suspend operator fun invoke() {
        val retryNum = Ref.IntRef()
        // A successful response moves retryNum past retry, which ends the loop
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val str = Network.instance.get("/user/user-member")
                coroutineScope {
                    GetMemberInfoBeanInner(str, model, retryNum, retry, dialog, model, resultState)()
                }
            } catch (e: Throwable) {
                // Any Throwable, including one thrown by the inner step, goes to model.error, and
                // its return value becomes the next counter value.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, {
                })
            }
        }
        return
    }
}
