/*
 * Fetches member product data for one vipType, retrying on failure. Each pass optionally shows the
 * loading dialog, GETs the vip-product endpoint with vipType as a parameter, and hands the JSON to
 * VipViewModelGetMemberProductBeanInner along with the shared retryNum counter. A Throwable from
 * any step lets viewModel.error pick the next counter value.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class VipViewModelGetMemberProductBeanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<*>,
    private val showErrorToast: Boolean,
    private val vipType: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        getMemberProductBeanWithRetry(vipType)
    }

    private suspend fun getMemberProductBeanWithRetry(vipType: Int) {
        // The response handler sets retryNum past retry on success, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val json = Network.getInstance().get(
                    "/user/member-product/vip-product",
                    mapOf("vipType" to vipType)
                )
                // coroutineScope suspends until the inner handler and any child it starts have
                // finished, so their failures land in the catch below.
                coroutineScope {
                    VipViewModelGetMemberProductBeanInner(json, viewModel, retryNum, retry, dialog, viewModel, resultState).invoke(this)
                }
            } catch (e: Throwable) {
                retryNum.element = viewModel.error(retry, retryNum.element, showErrorToast, dialog, e, GetMemberProductBeanErrorCallback())
            }
        }
    }
}
