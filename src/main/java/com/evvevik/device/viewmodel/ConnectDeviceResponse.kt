/*
 * Handles the raw JSON reply of the device-connect request by parsing it into an ApiResponse with
 * String data. On success it ends the caller's retry loop, hides the loading dialog when asked,
 * stores any Bluetooth name in the shared CommonApp view model and posts the parsed device record
 * to deviceViewModel.deviceConnectBean. On failure it throws a VBAppException tagged with the
 * calling frame. loadingModel is used only for its isJson check.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean
import com.cc.control.vbToBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.log.util.logI

import kotlin.jvm.internal.Ref

fun connectDeviceResponse(
    string: String,
    loadingModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    dialogModel: BaseViewModel,
    deviceViewModel: DeviceViewModel
) {
    val listType = object : TypeReference<ApiResponse<String>>() {}.type
	val resultbean: ApiResponse<String> = JSON.parseObject(string, listType)
    var dataJson:String?=null
	val type = object : TypeReference<String>() {}.type

	if (resultbean.isSuccess) {
        var resultBean: ApiResponse<String?> = ApiResponse<String?>()
        resultBean.status = resultbean.responseCode
        resultBean.message = resultbean.responseMsg
        // When data is null, dataJson stays null.
        if (resultbean.data != null) {
            if (loadingModel.isJson(resultbean.data)) {
	            //返回的data是json字符串
                resultBean.data = JSON.parseObject(resultbean.data.toString(), type)
            }
            dataJson=resultbean.data.toString()
        }
		// ends the retry loop of the caller
		retryNum.element = retry + 1
		if (dialog) dialogModel.loadingChange.dismissDialog.postValue(false)

		// type is always String's type, so a null resultBean.data falls to the String branch:
		// dataJson, or "" when it is null.
		val data = resultBean.data ?: when (type) {
			object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> dataJson?.toInt() ?: 0
			object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> dataJson?.toLong() ?: 0L
			object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> dataJson?.toString() ?: ""
			object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> dataJson?.toBoolean() ?: false
			else ->{
				JSON.parseObject<Any>(dataJson.toString(),type)
			}

		} as String
        logI("设备连接接口connectionDevice成功::"+data)

        val objlist: JSONObject  = JSON.parseObject(data)
        var isBind:Int  = objlist.getIntValue("isBind")

        var bluetoothName:String?= objlist.getString("bluetoothName")
        // An empty or missing name leaves the previously stored bind name untouched.
        if (!bluetoothName.isNullOrEmpty()){
            CommonApp.mCommonViewModel.newBindDeviceName=bluetoothName
        }
		deviceViewModel.deviceConnectBean.postValue(vbToBean(data, DeviceListBean.Records::class.java)) //当前连接的设备


	}else{
		// Picks the first frame outside coroutine internals and requestDefault so the exception
		// names the real caller.
		val stackTrace = Throwable().stackTrace.firstOrNull {
			!it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
		}
		val fileName = stackTrace?.let {
			"${it.className}.${it.methodName}()"
		} ?: "Unknown"
		// Carries the server's responseCode and responseMsg together with the frame found above.
		throw VBAppException(resultbean.responseCode, resultbean.responseMsg, fileName)
	}
}
