/*
 * Sends a device connection request with retries. invokeSuspend may first post a loading dialog.
 * It then posts the product, model, Bluetooth name and mac fields to the connection endpoint and
 * hands the reply to canSuccess, whose callback passes the parsed Boolean to success. Any
 * throwable goes to baseViewModel.error, and the count it returns drives the retry loop.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class BindScaleFatRequest(
	private val retry: Int,
	private val dialog: Boolean,
	private val baseViewModel: BaseViewModel,
	private val resultState: MutableLiveData<ResultState<Boolean>>,
	private val success: (Boolean?) -> Unit,
	private val showErrorToast: Boolean,
	private val error: (value: Throwable?) -> Unit,
	private val oneLevelTypeId: String,
	private val modelId: String,
	private val name: String,
	private val code: String
) {
	suspend fun invokeSuspend(scope: CoroutineScope) {
		var curRetry = 0
		// The loop ends at the break after a handled reply, or once the count from error() passes
		// retry. For example, with retry = 2 and error() adding one per failure, counts 0, 1 and 2
		// allow three attempts.
		while (curRetry <= retry) {
			try {
				if (dialog) {
					baseViewModel.loadingChange.showDialog.postValue("")
				}
				var json =
					Network.getInstance().post<String>(
						"/app/device-user-rel/connectionDevice",
						mapOf(
							"productId" to oneLevelTypeId,
							"modelId" to modelId,
							"deviceUserRelId" to "",
							"bluetoothName" to name,
							"mac" to code,
							"autoReward" to 0,
							"characteristic" to listOf<String>(),
							"uniqueModelIdentify" to listOf<String>(),
						)
					)
				// A throw from canSuccess or from success is caught below and counts as a failed
				// attempt, so the request is sent again.
				var bool = coroutineScope{
					json.canSuccess<Boolean>(
						baseViewModel,
						resultState
					) { bool ->
						success(bool)
						bool
					}
				}
				// Reached only when the post and canSuccess both returned without throwing.
				break
			} catch (throwable: Throwable) {
				// error() returns the next retry count
				curRetry = baseViewModel.error(retry, curRetry, showErrorToast, dialog, throwable) { error(throwable) }
			}
		}
	}
}
