/*
 * Posts survey answers to /user/survey/result/create and retries on failure, with an attempt
 * counter driving the loop. Each attempt parses the reply as an ApiResponse<String>. On success it
 * publishes the payload to resultState and hands it to success. On a failed response it throws a
 * VBAppException so the shared catch path handles it. Dialog show and dismiss events are posted
 * only when dialog is true.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 描述　: 上传问卷答题结果,出错时按 retry 次数重试
 */
suspend fun uploadQuestionInfoRequest(
    retry: Int, //出现错误,重试的次数
    dialog: Boolean,  //是否显示加载框
    coroutineModel: BaseViewModel, resultState: MutableLiveData<String>,
    success: (String?) -> Unit,  //请求成功回调
    showErrorToast: Boolean,  //出错时是否提示
    map: Map<String, Any?>
) {
    // Counts attempts. With retry = 2 the loop allows counts 0, 1 and 2, so there are at most
    // three posts unless error returns a different count.
    var executeCount = 0
    while (executeCount <= retry) {
        try {
            if (dialog) coroutineModel.loadingChange.showDialog.postValue("")
            val repeat = Network.getInstance().post("/user/survey/result/create", map)
            // This is only a cast: a non-String reply throws ClassCastException, which reaches the
            // catch like any other failure.
            repeat as String?
            coroutineScope {
                val result = PowerTestViewModelUploadQuestionInfoResponseTypeRef().type
                val data2 =
                    JSON.parseObject<Any>(repeat, result) as ApiResponse<String>
                val secondJournalData1 =
                    PowerTestViewModelUploadQuestionInfoResultTypeRef().type
                if (data2.isSuccess) {
                    val dataType = ApiResponse<String>()
                    dataType.status = data2.responseCode
                    dataType.message = data2.responseMsg
                    var tempData = data2.data
                    if (data2.data != null) {
                        // dataType.data is replaced only when the payload passes isJson; otherwise
                        // it keeps whatever ApiResponse() set, while tempData still receives the
                        // raw text.
                        if (coroutineModel.isJson(data2.data)) {
                            dataType.data = JSON.parseObject<Any>(
                                data2.data.toString(),
                                secondJournalData1
                            ) as String
                        }
                        tempData = data2.data.toString()
                    }
                    // Pushing the counter past retry ends the while loop after this pass.
                    executeCount = retry + 1
                    if (dialog) coroutineModel.loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(dataType.data)
                    var successData = dataType.data
                    // When there is no parsed data, the fallback type picks how tempData is
                    // converted: the Int, Long and Boolean types parse the text, String keeps it,
                    // and any other type is parsed as JSON. Each branch's result is then cast to
                    // String.
                    if (successData == null) {
                        // 无数据时按目标类型给出默认值
                        val defaultType = PowerTestViewModelUploadQuestionInfoFallbackTypeRef().type
                        successData = (if (defaultType == PowerTestViewModelUploadQuestionInfoIntLiveDataTypeRef().type
                            || defaultType == PowerTestViewModelUploadQuestionInfoIntTypeRef().type
                        ) {
                            // A null tempData yields 0 here, while non-numeric text makes toInt
                            // throw into the catch.
                            tempData?.toInt() ?: 0
                        } else if (defaultType == PowerTestViewModelUploadQuestionInfoLongLiveDataTypeRef().type
                            || defaultType == PowerTestViewModelUploadQuestionInfoLongTypeRef().type
                        ) {
                            tempData?.toLong() ?: 0L
                        } else if (defaultType == PowerTestViewModelUploadQuestionInfoStringLiveDataTypeRef().type
                            || defaultType == PowerTestViewModelUploadQuestionInfoStringTypeRef().type
                        ) {
                            tempData ?: ""
                        } else if (defaultType == PowerTestViewModelUploadQuestionInfoBooleanLiveDataTypeRef().type
                            || defaultType == PowerTestViewModelUploadQuestionInfoBooleanTypeRef().type
                        ) {
                            tempData?.toBoolean() ?: false
                        } else {
                            JSON.parseObject<Any>(
                                tempData.toString(),
                                defaultType
                            )
                        }) as String
                    }
                    success(successData)
                } else {
                    // Picks the first stack frame outside kotlinx.coroutines and requestDefault so
                    // the exception names the calling method, falling back to "Unknown".
                    val errorInfo = kotlin.Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(data2.responseCode, data2.responseMsg, errorInfo)
                }
            }
        } catch (e: Throwable) {
            // The returned count replaces executeCount, so error decides whether the loop tries
            // again. Catching Throwable here also covers exceptions from success and from the
            // casts above.
            executeCount = coroutineModel.error(
                retry,
                executeCount,
                showErrorToast,
                dialog,
                e
            ) { }
        }
    }
}
