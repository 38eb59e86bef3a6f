/*
 * Requests the goods list for one course and status, parses the wrapped response with fastjson,
 * and posts the resulting VideoMallBean list to resultState. Each attempt can show the loading
 * dialog through model.loadingChange, and a successful response dismisses it. A response that is
 * not successful is thrown as a VBAppException carrying the first caller frame outside coroutine
 * code. It is caught together with network and parse errors, and model.error returns the next
 * attempt counter until the retry limit stops the loop.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.VideoMallBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun <T : Any> T.requestDefault(
    retry: Int,
    model: BaseViewModel,
    resultState: MutableLiveData<List<VideoMallBean>>,
    showErrorToast: Boolean,
    isShowDialog: Boolean ,
    courseId: String,
    status: String
) {
 // Attempt counter: model.error supplies its next value after a failure, and success moves it past
 // retry, so the check below ends the loop.
 var i = 0
    do {
       // For example, with retry = 2, any i of 3 or more returns here before another request is
       // made.
       if (i>retry){
          return
       }
        try {
            //加载对话框
            if (isShowDialog) model.loadingChange.showDialog.postValue("")
            val map = mapOf("courseId" to courseId,"status" to status)
            // The GET sends courseId and status as query parameters; the body is read as nullable
            // text.
            val json = Network.getInstance().get("/course/course_goods", map) as String?
            coroutineScope {
                val typeReference = ApiResponseStringType()
                // The envelope is parsed first with data kept as raw text, so data can be checked
                // before list parsing.
                val responseData = com.alibaba.fastjson.JSON.parseObject(json,typeReference.type) as ApiResponse<String>

                val mallListData =MallResultTypeRef()

                if (responseData.isSuccess) {

                    // Raw data text, kept for the fallback conversion below
                    var rawData: String? = null
                    val listResponse = ApiResponse<List<VideoMallBean>>().apply {
                        this.status = responseData.responseCode
                        this.message = responseData.responseMsg
                        if (responseData.data != null) {
                            // data becomes a list only when model.isJson accepts it; otherwise
                            // listResponse.data stays null.
                            if (model.isJson(responseData.data)){
                                this.data = com.alibaba.fastjson.JSON.parseObject(responseData.data.toString(), mallListData.type)as List<VideoMallBean>
                            }
                            rawData = responseData.data.toString()

                        }
                    }
                    // The while condition still holds at retry + 1, so the next pass returns at
                    // the i > retry check instead of requesting again.
                    i=(retry + 1)

                    //关闭对话框
                    if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)
                    //通过校验，请求成功
                    resultState.postValue(listResponse.data)


                    if (listResponse.data == null) {
                        val type = MallResultTypeRef().type
                        // Chooses a conversion of rawData by comparing the list type with the
                        // single-value type tokens, with default values when rawData is null.
                        when {
                            type == MutableLiveDataIntType().type || type == IntType().type -> rawData?.toInt() ?: 0
                            type == MutableLiveDataLongType().type || type == LongType().type -> rawData?.toLong() ?: 0L
                            type == MutableLiveDataStringType().type || type == StringType().type -> rawData ?: ""
                            type == MutableLiveDataBooleanType().type || type == BooleanType().type -> rawData?.toBoolean() ?: false
                            else -> runCatching { JSON.parseObject<Any>(rawData.toString(), type) }.getOrNull()
                        } as? List<VideoMallBean>
                    }

                    return@coroutineScope
                } else {
                    //不过true则抛出异常，走到catch
                    throw VBAppException(
                        responseData.responseCode,
                        responseData.responseMsg,
                        Throwable().stackTrace.firstOrNull { element ->
                            !element.className.contains("kotlinx.coroutines") &&
                                    !element.className.contains("requestDefault")
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches both thrown VBAppException and request or parse failures; the returned value
            // decides whether another attempt runs.
            i = model.error(
                retry =retry,
                retryNum=i,
                showErrorToast = showErrorToast,
                dialog = isShowDialog,
                throwable = e,
                error = {}
            )
        }
    }while (i <= retry+1)
}
