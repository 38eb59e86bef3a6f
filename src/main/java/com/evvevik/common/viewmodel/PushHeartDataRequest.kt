/*
 * Uploads one heart-rate reading and may repeat the attempt. Each pass can show the loading
 * dialog, then posts the fields to the upload endpoint and passes the reply to PushHeartDataBlock.
 * A successful reply pushes the counter past retry.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

//实际网络请求
internal class PushHeartDataRequest(
    private val retry: Int,
	private val dialog: Boolean,
	private val viewModel: BaseViewModel,
	private val showErrorToast: Boolean,
	private val rate: String,
	private val deviceId: String,
	private val source: String,
	private val battery: String,
	private val blueName: String,
	private val sourceId: String
) {
	suspend operator fun invoke() {
		// Shared with PushHeartDataBlock, which ends the loop. For example, with retry 2 the
		// counter starts at 0 and the loop stops once it reaches 3.
		val retryNum = Ref.IntRef()
		while (retryNum.element <= retry) {
			try {
				if (dialog) viewModel.loadingChange.showDialog.postValue("")
				run {
                    val responseString = Network.getInstance().post<String>("/sport/heart-rate/upload", mapOf("rate" to rate,"deviceId" to deviceId,"source" to source,"battery" to battery,"bluetoothName" to blueName,"sourceId" to sourceId))

					coroutineScope {
						PushHeartDataBlock(responseString, viewModel, retryNum, retry, dialog, viewModel).run()
					}
                }
            } catch (e: Throwable) {
                // The loop runs again only if the value that viewModel.error returns is still at
                // most retry.
                retryNum.element = viewModel.error(retry, retryNum.element, showErrorToast, dialog, e, PushHeartDataError(e))
            }
        }
    }
}
