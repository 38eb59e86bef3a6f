/*
 * Turns a raw JSON response string into an EquipmentBean list and publishes it. It first parses
 * the envelope as ApiResponse<String>. On success it copies the status and message, parses the
 * data text if the model accepts it as JSON, ends the caller's retry loop through the shared
 * counter, closes the dialog and posts the list to resultState. On failure it throws
 * VBAppException, labelled with the calling frame.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.EquipmentBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class EquipmentListParseBlock(private val string:String, private val model:BaseViewModel, private val retryNum:Ref.IntRef, private val retry:Int, private val dialog:Boolean, private val viewModel:BaseViewModel, private val resultState:MutableLiveData<Any?>): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	//主方法块解析结果
	var parsedType: Type = EquipmentListApiResponseType().getType()
	// The envelope is read with String data first, so the payload is parsed against the list type
	// in a second step.
	val apiResponse = JSON.parseObject<Any>(string, parsedType) as ApiResponse<String>
	val listType: Type = EquipmentListBeanListType().getType()
	// 声明返回数据
	var Data: ApiResponse<ArrayList<EquipmentBean>>
	var dataString: String? = null

	if (apiResponse.isSuccess()) {
		Data = ApiResponse<ArrayList<EquipmentBean>>()
		Data.setStatus(apiResponse.getResponseCode())
		Data.setMessage(apiResponse.getResponseMsg())
		if (apiResponse.getData()!=null){
			// Data that is not JSON skips setData, but the raw text is still kept in dataString
			// below.
			if (this.model.isJson(apiResponse.getData() as String)){
				Data.setData(JSON.parseObject<Any>(apiResponse.getData().toString(), listType) as ArrayList<EquipmentBean>)
			}
			dataString = apiResponse.getData().toString()
		}

		// The counter is shared with the caller. For example, retry 2 sets it to 3, which ends a
		// loop guarded by retryNum <= retry.
		this.retryNum.element = this.retry + 1
		if (this.dialog) {
			this.viewModel.loadingChange.dismissDialog.postValue(false)
		}

		//主方法块执行状态回调
		this.resultState.postValue(Data.getData())
		if (Data.getData()==null){
			// 数据为空时按目标类型转换原始数据
			val checkType: Type = EquipmentListBeanListCheckType().getType()
			// checkType is a list type, so none of the scalar branches match and only the else
			// branch runs, parsing dataString as JSON or yielding null.
			val converted: Any? = when (checkType) {
				EquipmentListMutableIntType().getType(), EquipmentListIntType().getType() -> dataString?.toInt() ?: 0
				EquipmentListMutableLongType().getType(), EquipmentListLongType().getType() -> dataString?.toLong() ?: 0L
				EquipmentListMutableStringType().getType(), EquipmentListStringType().getType() -> dataString ?: ""
				EquipmentListMutableBooleanType().getType(), EquipmentListBooleanType().getType() -> dataString?.toBoolean() ?: false
				else -> if (dataString != null && this.model.isJson(dataString)) JSON.parseObject<Any>(dataString, checkType) else null
			}
			converted as ArrayList<EquipmentBean>?
		}

	} else {
		// A fresh Throwable captures the current stack. The first frame outside kotlinx.coroutines
		// whose class name lacks requestDefault names the request.
		var stackTraceItem = Throwable().getStackTrace().firstOrNull {
				var className = it.getClassName()
				if (className.contains("kotlinx.coroutines")) {
					return@firstOrNull false
				}
				className = it.getClassName()
				!className.contains("requestDefault")
			}
		var requestName = if (stackTraceItem == null) "Unknown" else stackTraceItem.getClassName() + "." + stackTraceItem.getMethodName() + "()"
		// The exception carries the server's code and message. If no frame matches, the request
		// name is Unknown.
		throw VBAppException(apiResponse.getResponseCode(), apiResponse.getResponseMsg(), requestName)
	}

	}
}
