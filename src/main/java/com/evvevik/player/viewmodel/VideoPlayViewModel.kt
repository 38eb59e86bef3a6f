package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.PlayDetails
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

class VideoPlayViewModel : BaseViewModel() {
    private suspend fun requestCoursePlan(retry: Int, dialog: Boolean, showErrorToast: Boolean, map: Map<String, Any>, details: PlayDetails) {
        var i = 0
        // Allows up to retry + 1 attempts, e.g. retry = 2 gives attempts with i = 0, 1, 2.
        while (i <= retry) {
            try {
                if (dialog) {
                    // Shown at the start of every attempt; on success it is dismissed below, and
                    // error() receives the dialog flag for the failure path.
                    loadingChange.showDialog.postValue("")
                }
                val jsonStr = Network.getInstance().get("course/play", map) as String
                coroutineScope {
                    // The payload is first read as a raw string so it can be checked for JSON
                    // before typed parsing.
                    val dataoriginal = JSON.parseObject<ApiResponse<String?>>(jsonStr, object : TypeReference<ApiResponse<String?>>() {
                    }.getType()) as ApiResponse<String?>
                    val dataTemp: ApiResponse<CoursePlanBean> = ApiResponse<CoursePlanBean>()

                    var att: Any? = null
                    val type: Type = object : TypeReference<CoursePlanBean>() {}.getType()
                    if (dataoriginal.isSuccess()) {
                        val any = dataoriginal.getData()
                        if (any != null) {
                            if (isJson(any)) {
                                dataTemp.setData(
                                    JSON.parseObject<CoursePlanBean>(
                                        any.toString(),
                                        type
                                    ) as CoursePlanBean
                                )
                            }
                            // The raw text is kept even when it is not JSON, so the conversion
                            // below can still use it when no bean was parsed.
                            att = any.toString()
                        }
                        dataTemp.setStatus(dataoriginal.getResponseCode())
                        dataTemp.setMessage(dataoriginal.getResponseMsg())
                        // Pushing i past retry is what ends the while loop after a successful
                        // attempt; return@coroutineScope below leaves only the scope, not the
                        // loop.
                        i = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        var data = dataTemp.getData()
                        if (data == null) {
                            // No JSON payload: convert the raw value according to the target type
                            val dataType: Type = object : TypeReference<CoursePlanBean>() {}.getType()
                            data = when (dataType) {
                                object : TypeReference<MutableLiveData<Int>>() {}.getType(),
                                object : TypeReference<Int>() {}.getType() -> att?.toString()?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long>>() {}.getType(),
                                object : TypeReference<Long>() {}.getType() -> att?.toString()?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String>>() {}.getType(),
                                object : TypeReference<String>() {}.getType() -> att?.toString() ?: ""
                                object : TypeReference<MutableLiveData<Boolean>>() {}.getType(),
                                object : TypeReference<Boolean>() {}.getType() -> att?.toString()?.toBoolean() ?: false
                                else -> {
                                    val parsed: Any = JSON.parseObject<Any>(att.toString(), dataType)
                                    parsed
                                }
                            } as CoursePlanBean
                        }
                        initData(details, data)
                        return@coroutineScope
                    }
                    // 获取当前方法名
                    var method = Throwable()
                        .getStackTrace()

                        .firstOrNull { !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")) }
                        ?.let {
                            "${it.className}.${it.methodName}()"
                        } ?: "Unknown"
                    throw VBAppException(dataoriginal.getResponseCode(), dataoriginal.getResponseMsg(), method)
                }
            } catch (e: Throwable) {
                // Any failure, including the VBAppException for a non-success response, lands
                // here, and error() decides the next counter value, so whether another attempt
                // runs depends on what it returns.
                i = error(retry, i, showErrorToast, dialog, e, {
                })
            }
        }
    }
}
