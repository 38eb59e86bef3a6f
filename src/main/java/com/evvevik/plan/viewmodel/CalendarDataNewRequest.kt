/*
 * Fetches the health calendar over the network and posts the decoded list of CalendarDataBean to
 * resultState, retrying whenever an attempt fails. Each attempt can show the loading dialog, then
 * GETs the endpoint and parses the reply as an ApiResponse<String> envelope. On success, the data
 * string is decoded with CalendarDataListType only if viewModel.isJson accepts it. The dialog is
 * then dismissed and the result is posted. A failed envelope is thrown as VBAppException, so it
 * takes the same onFailure path as network or parse errors. In that path viewModel.error decides
 * whether the loop runs again.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.CalendarDataBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

/**
 * The loop runs while retryNum is between 0 and retry. If error() adds one each time, retry = 2
 * allows up to three attempts.
 */
internal class CalendarDataNewRequest(
    private val retry:Int,
    private val dialog: Boolean,
    private val viewModel:BaseViewModel,
    private val resultState:MutableLiveData<Any>,
    private val showErrorToast:Boolean,
) {
    suspend operator fun invoke() {
        // error() returns the next retry count; a successful response ends the loop
        var retryNum = 0
        while (retryNum <= retry) {
            runCatching {
                // The dialog is requested again on every attempt. postValue is used so the call
                // also works off the main thread.
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                val response = Network.instance.get("/user/health-calendar")
                coroutineScope<Unit> {
                    //如果返回成功
                    val res = JSON.parseObject<ApiResponse<String>>(response, ApiResponseStringType().type)
                    val type = CalendarDataListType().type
                    if (res.isSuccess) {
                        // A fresh ApiResponse copies only the status and message. Its data stays
                        // null unless the branch below fills it.
                        val response = ApiResponse<Any>()
                        var dataStr:String? = null
                        response.status = res.responseCode
                        response.message = res.responseMsg
                        // dataStr keeps the raw data string, because apply returns its receiver
                        // unchanged.
                        if(res.data!=null)dataStr= res.data!!.apply {
                            // Data that isJson rejects leaves response.data null, so resultState
                            // receives null.
                            if(viewModel.isJson(this)){//是json字符串
                                val list = JSON.parseObject<Any>(
                                    this,
                                   type
                                )

                                response.data = list as ArrayList<CalendarDataBean>
                            }
                        }.toString()
                        // Pushing retryNum past retry makes the while condition fail once this
                        // attempt ends.
                        retryNum = retry + 1
                        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
                        // Either the decoded list or null is posted to the LiveData.
                        resultState.postValue(response.data)
                        if (response.data == null) runCatching {
                            val jsonData:Any?
                            val classType: Type = CalendarDataListType().type
                            if (classType == MutableLiveDataIntType().type|| classType ==IntType().type) jsonData =
                                dataStr?.toInt() ?: 0
                            else if (classType == MutableLiveDataLongType().type || classType == LongType().type) jsonData =
                                dataStr?.toLong() ?: 0L
                            else if (classType == MutableLiveDataStringType().type || classType ==  StringType().type) jsonData =
                                dataStr ?: ""
                            else if (classType == MutableLiveDataBooleanType().type || classType ==  BooleanType().type) jsonData =
                                dataStr?.toBoolean() ?: false
                            else{
                                jsonData = JSON.parseObject<Any>(dataStr.toString(), classType)
                            }
                            jsonData as ArrayList<CalendarDataBean>
                        }
                    } else {
                        // Turning a non-success envelope into an exception sends it through
                        // runCatching to error(), just like a thrown failure.
                        throw VBAppException(
                            res.responseCode,
                            res.responseMsg,
                            Throwable().stackTrace.firstOrNull {
                                // Takes the first stack frame outside coroutine machinery and
                                // requestDefault and labels it "Class.method()". Falls back to
                                // "Unknown" when no frame matches.
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }
            }.onFailure {
                // Every failure goes here, including parse errors and VBAppException. The returned
                // count alone decides whether another attempt runs.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, it){}
            }
        }
    }
}
