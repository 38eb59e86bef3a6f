/*
 * Sends a user's adjusted weekly plan template to the repository and retries failed attempts. Each
 * pass of run() optionally shows the shared loading dialog, posts the plan id, template and apply
 * scope, then parses the reply as ApiResponse<String>. A successful reply ends the loop, closes
 * the dialog and posts Unit to adjustPlanByUserSuccess. A failed reply, or any thrown error, goes
 * to baseViewModel.error, which returns the next retry counter and is handed a callback that posts
 * to adjustPlanByUserError.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class AdjustPlanByUserRequest(private val retry: Int,
                              private val dialog: Boolean,
                              private val baseViewModel: BaseViewModel,
                              private val showErrorToast: Boolean,
                              private val viewModel: HeartPlanViewModel,
                              private val planId: String,
                              private val normalizedTemplate: List<*>,
                              private val applyScope: Int) {
	suspend fun run() {
		var retryNum = 0
		// The loop runs while the counter is at most retry, so retry = 2 allows up to three
		// attempts with counter values 0, 1 and 2.
		while (retryNum <= retry) {
			var exception: Throwable? = null
			try {
				if(dialog) baseViewModel.loadingChange.showDialog.postValue("")
				// LinkedHashMap keeps the keys in insertion order: planId, weekTemplate,
				// applyScope.
				val map = LinkedHashMap<String, Any>()
				map["planId"] = planId
				map["weekTemplate"] = normalizedTemplate
				map["applyScope"] = applyScope
				val response = viewModel.repository().adjustPlanByUser(map)
				coroutineScope {
					// The reply string is cast unchecked to ApiResponse<String>.
					val result =  JSON.parseObject<Any>(response,object :TypeReference<ApiResponse<String>>(){}.type) as ApiResponse<String>
					val type = object :TypeReference<String>(){}.type
					if (result.isSuccess) {
						val apiResponse = ApiResponse<String>()
						apiResponse.status = result.responseCode
						apiResponse.message = result.responseMsg
						var dData: String ?= null

						if (result.data != null) {
							if (baseViewModel.isJson(result.data as String)) {
								apiResponse.data = JSON.parseObject<Any>(result.data.toString(),type) as String
							}
							dData = result.data.toString()
						}

						// 成功后不再重试
						retryNum = retry + 1
						// The counter was just set past retry, so the while loop ends after this
						// pass.
						if (dialog) baseViewModel.loadingChange.dismissDialog.postValue(false)

						// 这个地方开始进行处理数据
						// 规则：优先使用 apiResponse 的 data，否则转换原始 data
						var resultData: String? = if (apiResponse.data != null) {
							apiResponse.data
						} else {
							// 根据 TypeReference 的实际类型参数进行转换
							val rawData: Any = when (type) {
								object : TypeReference<MutableLiveData<Int>>() {}.type,
								object : TypeReference<Int>() {}.type -> dData?.toInt() ?: 0
								object : TypeReference<MutableLiveData<Long>>() {}.type,
								object : TypeReference<Long>() {}.type -> dData?.toLong() ?: 0L
								object : TypeReference<MutableLiveData<String>>() {}.type,
								object : TypeReference<String>() {}.type -> dData ?: ""
								object : TypeReference<MutableLiveData<Boolean>>() {}.type,
								object : TypeReference<Boolean>() {}.type -> dData?.toBoolean() ?: false
								else -> {
									JSON.parseObject<Any>(dData.toString(), type) // 复杂对象类型使用 TypeReference
								}
							}
							rawData as String
						}

						// Observers get only Unit, not the parsed data.
						viewModel.adjustPlanByUserSuccess.postValue(Unit)
					} else {
						// 安全地获取堆栈信息
						val stackTrace = Throwable().stackTrace.firstOrNull {
							!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
						}?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
						// Throwing here lets the catch below treat a server-reported failure like
						// any other error.
						throw VBAppException(result.responseCode, result.responseMsg,stackTrace)
					}
				}
				exception = null
			} catch (throwable: Throwable) {
				exception = throwable
			}

			if (exception != null) {
				// The value error returns replaces the counter, so it decides whether another
				// attempt runs.
				retryNum = baseViewModel.error(retry, retryNum, showErrorToast, dialog, exception) { viewModel.adjustPlanByUserError.postValue(Unit) }
			}
		}
	}
}
