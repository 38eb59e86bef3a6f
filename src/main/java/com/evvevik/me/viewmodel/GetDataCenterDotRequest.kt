/*
 * Requests a fixed path through Network as a string and hands it, with a shared retry counter, to
 * postDotResult inside a coroutineScope, optionally showing a loading dialog first. The loop
 * repeats while the counter is at most retry. Any Throwable goes to model.error, whose return
 * value becomes the new counter.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class GetDataCenterDotRequest(private val retry:Int, private val dialog:Boolean, private val model:BaseViewModel, private val resultState:MutableLiveData<Boolean>, private val showErrorToast:Boolean): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	val retryNum: Ref.IntRef = Ref.IntRef()
	retryNum.element = 0

	// With retry 0, one pass runs unless the counter stays at 0.
	while(retryNum.element <= this.retry) {
		try {
			if (dialog) {
				this.model.loadingChange.showDialog.postValue("")
			}

			val ApiResult = Network.getInstance().get<String?>("/user/train-detail/v1/has-read")
				as String

			coroutineScope { postDotResult(ApiResult,this@GetDataCenterDotRequest.model,retryNum,this@GetDataCenterDotRequest.retry,this@GetDataCenterDotRequest.dialog,this@GetDataCenterDotRequest.model,this@GetDataCenterDotRequest.resultState) }

		} catch (e: Throwable) {
			// 失败时交由 error 处理，并取回新的重试次数
			retryNum.element = this.model.error(this.retry, retryNum.element, this.showErrorToast, this.dialog, e) {}
		}
	}
	}
}
