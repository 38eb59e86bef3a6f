/*
 * Turns the raw device-list response string into an ApiResponse<DeviceListBean> and hands the bean
 * to success, or throws a VBAppException when the server reports failure. On success it also
 * writes retry + 1 into the shared retryNum so the caller's retry loop stops, and dismisses the
 * loading dialog when dialog is set. The caller must pass the response body as a String.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getDeviceListBlock(
    any: Any, baseViewModel: BaseViewModel, retryNum : Ref.IntRef, retry : Int,
    dialog: Boolean,
    viewModel: BaseViewModel, success: (Any?) -> Unit
) {
    val responseType = object : TypeReference<ApiResponse<String>>() {

    }.type
    // A non-String any fails this cast with ClassCastException, which reaches the caller's catch
    // like any other failure.
    val rawResponse = JSON.parseObject(any as String, responseType) as ApiResponse<String>
    val dataType = object : TypeReference<DeviceListBean>() {}.type
    //http请求是否成功
    if (rawResponse.isSuccess) {
        //请求成功
        //创建与网络对应的 T 对象
        val result = ApiResponse<DeviceListBean>()
        //将请求结果 code,赋值
        result.status = rawResponse.responseCode
        //将请求信息 msg,赋值
        result.message = rawResponse.responseMsg
        var dataStr: String? = null
        //如果请求的数据不为空
        if (rawResponse.data != null) {
            // Non-JSON data leaves result.data null, so the fallback branch below handles it.
            if (baseViewModel.isJson(rawResponse.data)) {
                result.data = JSON.parseObject(
                    rawResponse.data.toString(),
                    dataType
                ) as DeviceListBean
            }
            dataStr = rawResponse.data.toString()
        }
        // Pushes the counter past retry to end the caller's loop: with retry = 2 it becomes 3, and
        // 3 <= 2 is false.
        retryNum.element = retry + 1
        if (dialog){
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // A parsed bean goes straight to success; otherwise the fallback reparses dataStr and may
        // pass null.
        result.data?.let {
            success(it)
        } ?: run {
            @Suppress("UNCHECKED_CAST")
            val data = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object :
                    TypeReference<Int>() {}.type -> {
                    dataStr?.toInt() ?: 0
                }

                object : TypeReference<MutableLiveData<Long>>() {}.type, object :
                    TypeReference<Long>() {}.type -> {
                    dataStr?.toLong() ?: 0L
                }

                object : TypeReference<MutableLiveData<String>>() {}.type, object :
                    TypeReference<String>() {}.type -> {
                    dataStr ?: ""
                }

                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                    TypeReference<Boolean>() {}.type -> {
                    dataStr?.toBoolean() ?: false
                }

                else -> {
                    // dataType is DeviceListBean, so this is the branch taken, reparsing dataStr;
                    // absent or non-JSON data yields null.
                    if (baseViewModel.isJson(dataStr)) JSON.parseObject(dataStr.toString(), dataType) else null
                }
            } as DeviceListBean?
            success(data)

        }
    } else {
        //关键代码  得到协程当前的报错信息，抛出异常。
        //会被上一层的 try ，catch 捕获到，这样就达到了统一处理错误的能力。
        val element = Throwable().stackTrace.firstOrNull {
            with(it.className) {
                !contains("kotlinx.coroutines") && !contains("requestDefault")
            }
        }
        // Names the first stack frame whose class is neither coroutine machinery nor
        // requestDefault, or Unknown when no frame matches.
        val exceptionMessage = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // Carries the server's code and message so the caller's catch can handle it.
        throw VBAppException(rawResponse.responseCode, rawResponse.responseMsg, exceptionMessage)
    }
}
