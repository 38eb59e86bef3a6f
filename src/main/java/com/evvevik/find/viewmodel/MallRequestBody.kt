/*
 * Parses a JSON reply envelope and, on success, turns its string payload into a MallBean, posts it
 * to resultState and caches it under key; on failure it throws VBAppException carrying the code,
 * the message and a caller location. The caller's retry loop shares count, and setting it past
 * retry ends that loop. The loading dialog is dismissed only when showLoading is true. LiveData is
 * updated with postValue, so this can run off the main thread.
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.MallBean
import com.v.base.net.VBAppException
import com.v.base.utils.vbToJson
import kotlin.jvm.internal.Ref

/**
 * 请求方法
 */
suspend fun mallRequestBody(
    json:String,
    context: BaseViewModel,
    count:Ref.IntRef,
    retry: Int,
    showLoading:Boolean,
    vm: BaseViewModel,
    resultState: MutableLiveData<MallBean>,
    key: String
){
    // The envelope's data stays a raw string here, so it can be parsed into MallBean in a second
    // step.
    val mResponse: ApiResponse<String> = JSON.parseObject(
        json,
        MallResponseType().type
    )
    val type = MallBeanType().type
    if (mResponse.isSuccess) {
        var string: String? = null
        val data = ApiResponse<MallBean>().apply {
            status = mResponse.responseCode
            message = mResponse.responseMsg
            if (mResponse.data!=null){
                if (context.isJson(mResponse.data)){
                    // Parsing happens only when isJson accepts the payload; otherwise this.data
                    // stays null but string still keeps the raw text.
                    this.data = JSON.parseObject(mResponse.data.toString(),type) as MallBean
                }
                string = mResponse.data.toString()
            }
        }
        //请求成功，结束重试
        count.element = retry + 1
        if (showLoading) vm.loadingChange.dismissDialog.postValue(false) //关闭弹窗
        //页面如果可见就更新ui
        resultState.postValue(data.data)
        var d = data.data
        //没有数据时按类型取默认值
        if (d == null){
            val nullType = MallBeanFallbackType().type
            // nullType is MallBean's type, so none of the listed Int, Long, String or Boolean
            // types match and the else branch runs.
            d = when (nullType) {
                MutableLiveDataIntType().type, IntType().type -> string?.toInt() ?: 0
                MutableLiveDataLongType().type, LongType().type -> string?.toLong() ?: 0L
                MutableLiveDataStringType().type, StringType().type -> string ?: ""
                MutableLiveDataBooleanType().type, BooleanType().type -> string?.toBoolean() ?: false
                else -> {
                    // If string is null, toString() yields "null" for the parser; a payload that
                    // cannot be parsed leaves the value null.
                    runCatching { JSON.parseObject<MallBean>(string.toString(), nullType) }.getOrNull()
                }
            } as MallBean?
        }
        //请求完成，保存到本地
        if (d != null) mmkvSaveNetData(key, vbToJson(d))
    } else {
        //输出异常是在哪个类
        val duration: String = Throwable().stackTrace
            .firstOrNull {
                // Coroutine frames and requestDefault frames are skipped so the caller is
                // reported; a frame of class a.B, method load gives "a.B.load()".
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }
            ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

        throw VBAppException(
            mResponse.responseCode,
            mResponse.responseMsg,
            duration
        )
    }


}
