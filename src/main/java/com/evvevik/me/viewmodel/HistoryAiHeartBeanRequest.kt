/*
 * Fetches one page of ten heart-rate course plans and posts the parsed plan bean to resultState,
 * retrying on failure. The response is decoded twice: first as an ApiResponse whose data is a
 * string, then that string is parsed into HistoryAiPlanBean. The loading dialog is shown at the
 * start of each attempt and dismissed on success.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryAiPlanBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 通用协程请求，自带错误处理
 * retry 重试次数
 * isShowDialog 是否显示对话框
 * resultState 请求结果返回
 * showErrorToast 是否提示错误
 * page 页码
 */
suspend fun requestHistoryAiHeartBean(
	retry: Int = 0,
	isShowDialog: Boolean = false,
	model: BaseViewModel,
	resultState: MutableLiveData<HistoryAiPlanBean>,
	showErrorToast: Boolean,
	page: Int,
) {
	var retryCount:Int = 0
	// The loop stops only once retryCount is greater than retry. A successful attempt forces this,
	// and after a failure the next count comes from model.error.
	while(retryCount<=retry) {
		try {
			if(isShowDialog)model.loadingChange.showDialog.postValue("")
			val data = Network.getInstance().get("/course/heart-rate-course/plan/page",mapOf("size" to 10,"current" to page))
			coroutineScope{

				val responseType = object : TypeReference<ApiResponse<String>>(){}.getType()
				val response = JSON.parseObject<ApiResponse<String>>(data.toString(),responseType)

				val type = object : TypeReference<HistoryAiPlanBean>(){}.getType()

				if (response.isSuccess) {
					var bean = ApiResponse<HistoryAiPlanBean>()
					bean.status = response.responseCode
					bean.message = response.responseMsg
					var resultStr: String? = null
					response.data?.let {
						if (model.isJson(it)){
							bean.data = JSON.parseObject<HistoryAiPlanBean>(response.data.toString(), type) as HistoryAiPlanBean
						}
						resultStr = it
					}
					// Setting the count to retry + 1 makes this successful attempt the last one.
					retryCount = retry+1
					if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
					if (bean.data == null){
						val returnType = object : TypeReference<HistoryAiPlanBean>() {}.getType()
						// returnType is HistoryAiPlanBean, so only the else branch applies and it
						// parses resultStr. Any parse or cast failure becomes null through
						// getOrNull.
						val parsedData = runCatching { when {
							returnType == object : TypeReference<MutableLiveData<Int>>() {}.getType() ||
									returnType == object : TypeReference<Int>() {}.getType() ->
								resultStr?.toInt() ?: 0

							returnType == object : TypeReference<MutableLiveData<Long>>() {}.getType() ||
									returnType == object : TypeReference<Long>() {}.getType() ->
								resultStr?.toLong() ?: 0L

							returnType == object : TypeReference<MutableLiveData<String>>() {}.getType() ||
									returnType == object : TypeReference<String>() {}.getType() ->
								resultStr ?: ""

							returnType == object : TypeReference<MutableLiveData<Boolean>>() {}.getType() ||
									returnType == object : TypeReference<Boolean>() {}.getType() ->
								resultStr?.toBoolean() ?: false

							else -> {
								// 支持自定义类对象
								JSON.parseObject(resultStr.toString(), returnType)
							}
						} as HistoryAiPlanBean }.getOrNull()
						bean.data = parsedData
					}
					// Posted after the fallback, so observers receive null only when no value
					// could be parsed.
					resultState.postValue(bean.data)
				} else {
					// Labels the error with the first stack frame outside coroutine and
					// requestDefault classes, or "Unknown" if there is none.
					val throwableStr = Throwable().stackTrace.find { it ->
						!it.className.contains("kotlinx.coroutines") &&
								!it.className.contains("requestDefault")
					}.let {
						if (it == null)
							"Unknown"
						else
							"${it.className}.${it.methodName}()"
					}
					// Thrown inside the try, so an unsuccessful response takes the same catch and
					// retry path as a network error.
					throw VBAppException(response.responseCode, response.responseMsg,throwableStr)
				}
			}
		} catch (e: Throwable) {
			// model.error returns the updated retry count.
			retryCount = model.error(retry, retryCount, showErrorToast, isShowDialog, e){}
		}
	}
}
