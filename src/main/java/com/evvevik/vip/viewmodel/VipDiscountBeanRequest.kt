/*
 * Fetches the coupon list from one endpoint in a loop that runs while errorRetry is at most retry;
 * on success the parser raises the counter past retry, which ends the loop.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.VipFunctionBean
import kotlinx.coroutines.coroutineScope

suspend fun requestVipDiscountBean(
	retry: Int,
	dialog: Boolean,
	model: BaseViewModel,
	resultState: MutableLiveData<ArrayList<VipFunctionBean>>,
	showErrorToast: Boolean,
	vipViewModel: VipViewModel,
	vipType: Int,
	vipTypeError: Int,
) {
	var errorRetry: Int = 0
	while (true) {
		if (errorRetry > retry) break
		try {
			if (dialog) {
				model.loadingChange.showDialog.postValue("")
			}
			val result = Network.instance.get("/user/member-product/coupon")
			coroutineScope {
				parseVipFunction(result as String, model, retry, dialog, resultState) { errorRetry = it }
			}

		} catch (e: Throwable) {
    // Any failure, including a non-String result or an exception thrown by the parser, hands the
    // counter to model.error, and its return value decides whether the loop tries again.
    errorRetry = model.error(retry, errorRetry, showErrorToast, dialog, e) {
        vipViewModel.getVipPrice(vipType, vipTypeError)
    }
		}
	}
}
