/*
 * Fetches the player heart-rate info from the server inside a retry loop, on behalf of
 * HomeViewModel. Each pass can show a loading dialog and reads the raw reply. The reply is parsed
 * as an ApiResponse that wraps a string, and on success that string is decoded into a
 * RateQuestionUserInfoBean and posted to resultState. A failed response is thrown as a
 * VBAppException, and every throwable goes to error, whose returned count decides whether another
 * pass runs.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

suspend fun HomeViewModel.requestHealthUserInfo(
	retry: Int,
	dialog: Boolean,
	resultState: MutableLiveData<RateQuestionUserInfoBean?>,
	showErrorToast: Boolean,
) {
	var retry_count = 0
	// Passes run while retry_count is at most retry, so with retry = 2 and a count that advances
	// by one per failure, up to three requests are made.
	while (retry_count <= retry) {
		try {

			if (dialog) {
				loadingChange.showDialog.postValue("")
			}

			val s=Network.getInstance().get("/user/heartRate/getPlayerInfo")
			coroutineScope {
				val apiResponse = JSON.parseObject(
					s,HealthUserInfoResponseType().type
				) as ApiResponse<String>

				//获得泛型的class
				val mType: Type =HealthUserInfoResultType().type

				//判断请求是否成功
				if (apiResponse.isSuccess) {
					val bean = ApiResponse<RateQuestionUserInfoBean?>().apply {
						status = apiResponse.responseCode
						message = apiResponse.responseMsg
					}

					val serverResponse = apiResponse.data
					var json: String? = null
					// The data string is decoded only when isJson accepts it; otherwise bean.data
					// stays null, and null is what gets posted.
					serverResponse?.let { response ->
						if (isJson(response)){
							bean.data = JSON.parseObject(response.toString(), mType) as RateQuestionUserInfoBean
						}
						json = response.toString()
					}

					// Ends the retry loop
					retry_count = retry + 1

					if (dialog) {
						loadingChange.dismissDialog.postValue(false)
					}

					resultState.postValue(bean.data)
					if (bean.data == null) {
						val hType: Type = HealthUserInfoFallbackType().type
						val results = when {
							hType == HealthUserInfoIntLiveDataType().type || hType == HealthUserInfoIntType().type -> json?.toString()?.toInt()
								?: 0
							hType == HealthUserInfoLongLiveDataType().type || hType == HealthUserInfoLongType().type -> json?.toString()?.toLong()
								?: 0L
							hType == HealthUserInfoStringLiveDataType().type || hType == HealthUserInfoStringType().type -> json?.toString()
								?: ""
							hType == HealthUserInfoBooleanLiveDataType().type || hType == HealthUserInfoBooleanType().type -> json?.toString()
								?.toBoolean() ?: false
							else -> {
								JSON.parseObject<Any>(json.toString(),hType)
							}
						} as RateQuestionUserInfoBean?

					}

					return@coroutineScope
				}
				// Takes the first stack frame outside coroutine machinery and requestDefault, so
				// the exception names the calling method, or Unknown if there is none.
				val stackTraceElement = Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }

				throw VBAppException(
					apiResponse.responseCode,
					apiResponse.responseMsg,
					stackTraceElement?.let { "${it.className}.${it.methodName}()" }
						?: "Unknown"
				)
			}
			//请求成功，终止循环
			return
		} catch (e: Throwable) {
			retry_count = error(
					retry,
					retry_count,
					showErrorToast,
					dialog,
					e
			) { }
		}
	}
}
