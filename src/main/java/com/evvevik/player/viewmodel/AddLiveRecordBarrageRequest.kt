/*
 * Posts a barrage with course id, time and content to the training-rank endpoint, repeating the
 * attempt while the retry counter allows. Each attempt can show a loading dialog, parses the reply
 * with fastjson and, on success, copies status, message and data into a new ApiResponse, closes
 * the dialog and posts the data to resultState. A failed reply becomes a VBAppException tagged
 * with the calling method, and every throwable goes to error, whose result sets the next counter
 * value.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 发送弹幕接口
 */
internal suspend fun BaseViewModel.addLiveRecordBarrageRequest(
	retry: Int,
	dialog: Boolean,
	resultState: MutableLiveData<String>,
	showErrorToast: Boolean,
	courseId: String,
	time: Long,
	content: String
) {
	// Attempts continue while retryNum <= retry, so retry 0 gives one attempt and retry 2 up to
	// three.
	var retryNum = 0
	while (retryNum <= retry) {
		try {
			if (dialog) {
				loadingChange.showDialog.postValue("")
			}
			val result = Network.getInstance().post("/course/training-rank/barrage",
				mapOf<String, Any>("courseId" to courseId, "time" to time, "content" to content))
			coroutineScope {
				val response = JSON.parseObject<ApiResponse<String>>(result,
					AddLiveRecordBarrageApiResponseStringType().type)
				val typeOT = AddLiveRecordBarrageDataStringType().type
				// Status and message are copied from responseCode and responseMsg.
				if (response.isSuccess()) {
					val ok = ApiResponse<String>()
					ok.status = response.responseCode
					ok.message = response.responseMsg
					// ok.data is set only when the text is JSON, while ot always keeps the raw
					// text.
					val ot = response.data?.let {
						if (isJson(it as String)) {
							ok.data = JSON.parseObject<Any>(it.toString(), typeOT) as String
						}
						it.toString()
					}
					// a successful response ends the retry loop
					retryNum = retry + 1
					if (dialog) {
						loadingChange.dismissDialog.postValue(false)
					}
					resultState.postValue(ok.data)
					// without data, build a default value for the expected type
					ok.data ?: run {
						val ty = AddLiveRecordBarrageDataStringType().type
						// The Int and Long branches call toInt or toLong on ot, so non-numeric
						// text throws NumberFormatException and reaches the catch.
						when {
							ty == AddLiveRecordBarrageMutableLiveDataIntType().type
									|| ty == AddLiveRecordBarrageIntType().type -> ot?.toString()?.toInt()
								?: 0
							ty == AddLiveRecordBarrageMutableLongType().type
									|| ty == AddLiveRecordBarrageLongType().type -> ot?.toString()
								?.toLong() ?: 0L
							ty == AddLiveRecordBarrageMutableStringType().type
									|| ty == AddLiveRecordBarrageStringType().type -> ot?.toString() ?: ""
							ty == AddLiveRecordBarrageMutableLiveDataBooleanType().type
									|| ty == AddLiveRecordBarrageBooleanType().type -> ot?.toString()
								?.toBoolean() ?: false
							else -> JSON.parseObject<String>(ot.toString(), ty)
						} as String
					}
				} else {
					// The label is the first stack frame outside kotlinx.coroutines and
					// requestDefault classes, formatted as Class.method(), or "Unknown" if none is
					// found.
					throw VBAppException(response.responseCode, response.responseMsg,
						Throwable().stackTrace.firstOrNull {
							!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
						}?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
				}
			}
		} catch (e: Throwable) {
			// Whatever error returns becomes retryNum, so it decides whether the loop tries again.
			retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
			}
		}
	}
}
