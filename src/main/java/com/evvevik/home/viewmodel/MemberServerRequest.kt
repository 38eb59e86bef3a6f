/*
 * Asks the server to grant an AI benefit and posts the Boolean result to resultState, retrying on
 * failure. Each attempt can show a loading dialog, fetches the endpoint and parses the body as
 * ApiResponse<String>, then turns its data string into a Boolean. A success code ends the loop and
 * dismisses the dialog. A failure code throws VBAppException, and any throwable goes to error,
 * which returns the next counter value.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 是否有会员权益请求
 * @param retry Int 重试次数
 * @param dialog Boolean 是否显示对话框
 * @param resultState MutableLiveData<Any?> 结果状态
 * @param showErrorToast Boolean 是否吐司异常
 */
internal suspend fun BaseViewModel.memberServerRequest(
	retry: Int,
	dialog: Boolean,
	resultState: MutableLiveData<Any?>,
	showErrorToast: Boolean
): Unit {
	// Attempt counter: the loop runs while i is at most retry, so with retry = 2 and error adding
	// one per failure, attempts happen at i = 0, 1 and 2.
	var i = 0
	while (true) {
		if (i <= retry) {
			try {
				if (dialog) {
					loadingChange.showDialog.postValue("")
				}
				
				var res = Network.getInstance().get("/user/user-benefit/grant-ai-benefit")
				coroutineScope {
					// 重写覆盖解决不同情况下的返回
					var responseType = object : TypeReference<ApiResponse<String>>() {}.type
					val r = JSON.parseObject<ApiResponse<String>>(res, responseType)
					var objectType = object : TypeReference<Boolean>() {}.type
					
					// The server's status and message are copied over so callers see the server's
					// own codes.
					if (r.isSuccess) {
						val responseObj = ApiResponse<Boolean>()
						responseObj.status = r.responseCode
						responseObj.message = r.responseMsg
						var o: Any? = null
						val obj1 = r.data
						if (obj1 != null) {
							// data becomes a Boolean only if isJson accepts the string; otherwise
							// responseObj.data stays null and null is posted.
							val json1 = isJson(obj1)
							if (json1) {
								o = JSON.parseObject(obj1.toString(), objectType)
								responseObj.data = (o as Boolean)
							}
							o = obj1.toString()
						}
						
						// 成功后跳出重试循环
						i = retry + 1
						// i was just set past retry, so the while loop exits after this block.
						if (dialog) {
							loadingChange.dismissDialog.postValue(false)
						}
						resultState.postValue(responseObj.data)
						
						if (responseObj.data == null) {
							var tmpValue: Any = false
							
							// objectType was built from TypeReference<Boolean>, so only the
							// Boolean branch matches here, where a null o gives false.
							if (objectType == object : TypeReference<MutableLiveData<Int>>() {}.type || objectType == object :
									TypeReference<Int>() {}.type
							) {
								tmpValue = if (o == null) 0 else o.toString().toInt()
							} else if (objectType == object : TypeReference<MutableLiveData<Long>>() {}.type || objectType == object :
									TypeReference<Long>() {}.type
							) {
								tmpValue = if (o == null) 0L else o.toString().toLong()
							} else if (objectType == object : TypeReference<MutableLiveData<String>>() {}.type || objectType == object :
									TypeReference<String>() {}.type
							) {
								tmpValue = if ((o == null)) "" else (o.toString())
							} else if (objectType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || objectType == object :
									TypeReference<Boolean>() {}.type
							) {
								tmpValue = if (o == null) false else o.toString().toBoolean()
							} else {
								tmpValue = JSON.parseObject(o.toString(), objectType)
							}
							tmpValue as Boolean
						}
					} else {
						run {
							// Labels the exception with the first stack frame whose class name
							// contains neither kotlinx.coroutines nor requestDefault, or Unknown
							// if none.
							val elementList = Throwable().stackTrace.toList()
							val element = elementList.firstOrNull {
								!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
							}
							val callStackString =
								element?.className?.plus(".")?.plus(element.methodName)?.plus("()") ?: "Unknown"
							
							throw VBAppException(r.responseCode, r.responseMsg, callStackString)
						}
					}
				}
			} catch (e: Throwable) {
				// error gets the current counter and returns the next one; the empty lambda adds
				// no extra handling.
				i = error(retry, i, showErrorToast, dialog, e) {
					
				}
			}
		} else {
			break
		}
	}
}
