/*
 * Decodes a /course/detail body as ApiResponse<String> and, on success, passes the
 * VideoDetailsBean built from its data to VideoPlayViewModel.getCoursePlanBean. Success also
 * pushes the shared counter past retry and dismisses the loading dialog. A failed response throws
 * VBAppException, which RequestLoop catches.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.bean.PlayDetails
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class ResponseParser(
    val json: String,
    val baseViewModel: BaseViewModel,
    val retryNum: Ref.IntRef,
    val retry: Int,
    val dialog: Boolean,
    val videoViewModel: VideoPlayViewModel,
    val playerType: TrainTypeEnum,
    val courseId: String,
) {


    fun run() {
        val type = ApiResponseStringType().type


        val parseObject = JSON.parseObject<ApiResponse<String>>(json, type)
        // The anonymous subclass keeps VideoDetailsBean as the runtime type for the JSON branch.
        val type1 = object : TypeReference<VideoDetailsBean>() {}.type

        if (parseObject.isSuccess) {
            val apiResponse = ApiResponse<Any>()
            apiResponse.status = parseObject.responseCode
            apiResponse.message = parseObject.responseMsg
            var value: String? = null
            if (parseObject.data != null) {
                // value keeps the raw data text in both cases, so the fallback below can still
                // decode it.
                value = if (baseViewModel.isJson(parseObject.data as  String)) {
                    apiResponse.data =
                        JSON.parseObject(parseObject.data.toString(), type1) as VideoDetailsBean
                    parseObject.data.toString()
                } else parseObject.data.toString()
            }
            // ends the retry loop
            retryNum.element = retry + 1

            // Dismiss is posted only after the parsing above has succeeded; an exception there
            // skips it.
            if (dialog) baseViewModel.loadingChange.dismissDialog.postValue(false)

            if (apiResponse.data == null) {
                val type2 = object : TypeReference<VideoDetailsBean>() {}.type
                // type2 is always VideoDetailsBean's type, so no primitive or LiveData branch
                // matches and the else branch parses value; a null value is passed as the text
                // "null".
                apiResponse.data = when (type2) {
                    IntLiveDataType().type,
                    IntType().type -> value?.toString()?.toInt() ?: 0
                    LongLiveDataType().type,
                    LongType().type -> value?.toString()?.toLong() ?: 0L
                    StringLiveDataType().type,
                    StringType().type -> value?.toString() ?: ""
                    BooleanLiveDataType().type,
                    BooleanType().type -> value?.toString()?.toBoolean() ?: false
                    else -> JSON.parseObject(value.toString(), type2)
                } as VideoDetailsBean?
            }
            apiResponse.data?.let {
                videoViewModel.getCoursePlanBean(playerType, it as PlayDetails, courseId,true)
            }
        } else {
            // first caller frame outside coroutine and request internals
            val className = Throwable().stackTrace
                .firstOrNull {
                    // The Throwable is created here, so its first frame is this run method and the
                    // label is normally com.evvevik.player.viewmodel.ResponseParser.run().
                    !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                }?.let {
                    "${it.className}.${it.methodName}()"
                } ?: "Unknown"

            // The server's code and message travel in this exception to BaseViewModel.error.
            throw VBAppException(
                parseObject.responseCode,
                parseObject.responseMsg,
                className
            )
        }
    }
}
