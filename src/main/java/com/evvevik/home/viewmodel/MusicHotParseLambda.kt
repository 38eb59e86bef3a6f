/*
 * Parses a response envelope whose data is a string, posts the decoded MusicHotBean list on
 * success, and throws VBAppException otherwise. Success also ends req's retry loop through the
 * shared counter and dismisses the dialog req may have shown, while a thrown failure goes to req's
 * runCatching.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicHotBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 当使用请求的时候，要做如下三件事情
 * 1-使用fastjson解析中的javabean信息
 * 2-做请求状态处理
 * 3-解析里面的data信息，分发给回调
 */
fun BaseViewModel.parseMusicHot(
    json: String?,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ArrayList<MusicHotBean>>
) {
    // The envelope keeps data as raw text, which is decoded separately below.
    val response = JSON.parseObject<Any>(json, MusicHotApiResponseRef().type) as ApiResponse<String>
    val javaType = MusicHotListResultRef().type
    if (response.isSuccess()) {
        var dataText: String? = null
        val dataInfoBean = ApiResponse<ArrayList<MusicHotBean>>().apply {
            status = response.responseCode
            message = response.responseMsg
        }
        if (response.data != null) {
            // Data that is not JSON leaves dataInfoBean.data null but is still kept in dataText.
            if (isJson(response.data as String)) {
                dataInfoBean.data =
                    JSON.parseObject<Any>(response.data.toString(), javaType) as ArrayList<MusicHotBean>
            }
            dataText = response.data.toString()
        }
        // 成功后结束重试循环
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        // Posts null when data was absent or was not JSON.
        resultState.postValue(dataInfoBean.data)
        if (dataInfoBean.data == null) {
            // 没有解析出的数据时，按目标类型转换原始文本
            val type = MusicHotListFallbackRef().type
            val value: Any? = when (type) {
                // For example, a dataText of "5" gives 5 and null gives 0; non-numeric text throws
                // NumberFormatException, which reaches req.
                MusicHotMutableIntRef().type, MusicHotIntRef().type -> dataText?.toInt() ?: 0
                MusicHotMutableLongRef().type, MusicHotLongRef().type -> dataText?.toLong() ?: 0L
                MusicHotMutableStringRef().type, MusicHotStringRef().type -> dataText ?: ""
                MusicHotMutableBooleanRef().type, MusicHotBooleanRef().type -> dataText?.toBoolean() ?: false
                else -> runCatching { JSON.parseObject<Any>(dataText.toString(), type) }.getOrNull()
            }
            value as? ArrayList<MusicHotBean>
        }
        return
    }
    /*当status不等于某些值时，需要抛出异常，让其进入catch
     */
    throw VBAppException(response.responseCode, response.responseMsg,
        Throwable().stackTrace.firstOrNull {
            // Picks the first frame outside coroutine internals and requestDefault, written as
            // Class.method(), as the exception's location text.
            it.className.contains("kotlinx.coroutines").not() && it.className.contains("requestDefault").not()
        }?.run {
            "${className}.${methodName}()"
        } ?: "Unknown")
}
