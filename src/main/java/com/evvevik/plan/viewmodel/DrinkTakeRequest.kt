/*
 * Requests the drink record for one date, parses the fastjson envelope into a DrinkTakeBean and
 * posts it to resultState. run repeats attempts while the counter stays within retry: a success
 * response returns, while a failed code, bad cast or network error reaches the catch, where
 * model.error sets the next counter. The loading dialog is shown at each attempt and dismissed
 * only on success.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.DrinkTakeBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

//按日期请求饮水记录，失败时按重试次数重新请求
class DrinkTakeRequest(//失败重试次数
    private val retry: Int,
    //请求加载框
    private val dialog: Boolean,
    //请求的viewModel
    private val model: BaseViewModel,
    //请求的返回值
    private val resultState: MutableLiveData<DrinkTakeBean>,
    //是否需要显示错误弹窗
    private val showErrorToast: Boolean,
    private val date:String,
){
    suspend fun run(){
        var totalRetry = 0
        // The counter starts at 0 and the test is inclusive, so retry 0 still makes one attempt.
        while (totalRetry <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                //发起请求
                val response =
                    Network.instance.get("/user/drink/record-by-date", mapOf("date" to date))
                // Exceptions thrown inside this scope propagate to the catch below, so they count
                // as failed attempts.
                coroutineScope {
                    // A non-String response fails this cast with ClassCastException, which is
                    // handled as a failed attempt.
                    val apiResponse = JSON.parseObject(
                        response as String,
                        ApiResponseStringType().type
                    ) as ApiResponse<String>
                    val dataType = object : TypeReference<DrinkTakeBean>() {}.type
                    if (apiResponse.isSuccess()) {
                        val responseData = ApiResponse<DrinkTakeBean>()
                        responseData.status = apiResponse.responseCode
                        responseData.message = apiResponse.responseMsg
                        var data:String? = null
                        // data stays null when the envelope carries no data; non-JSON text is kept
                        // as a string but never parsed into responseData.
                        apiResponse.data?.let {
                            //如果返回数据是JSON串则解析
                            if (model.isJson(it)) {
                                responseData.data = (JSON.parseObject(
                                    it.toString(),
                                    dataType
                                )) as DrinkTakeBean
                            }
                            //获取数据对象字符串
                            data = it.toString()
                        }
                        totalRetry = retry + 1
                        //销毁请求框
                        if (dialog) model.loadingChange.dismissDialog.postValue(false)
                        // Posted even when null, so observers also receive null for an empty or
                        // non-JSON payload.
                        resultState.postValue(responseData.data)

                        when (responseData.data) {
                            is DrinkTakeBean -> {
                            }
                            null -> {
                                //数据为空时按过渡类型转换，基本类型取默认值

                                //获取ResponseData的Data数据过渡类型
                                val type = object : TypeReference<DrinkTakeBean>() {}.type

                                // A payload that parses to something other than DrinkTakeBean
                                // fails the cast below and is handled in the catch as a failed
                                // attempt.
                                val value: Any? = when (type) {
                                    IntegerLiveDataType().type,
                                    IntegerType().type -> { data?.toInt() ?: 0 }
                                    LongLiveDataType().type,
                                    LongType().type -> { data?.toLong() ?: 0L }
                                    StringLiveDataType().type,
                                    StringType().type -> { data ?: "" }
                                    BooleanLiveDataType().type,
                                    BooleanType().type -> { data?.toBoolean() ?: false }
                                    else -> { if (model.isJson(data.toString())) JSON.parseObject(data.toString(), type) else null }
                                }

                                //类型不符时抛出异常
                                value as DrinkTakeBean?
                            }
                        }
                    } else {
                        //请求不成功抛出异常
                        // 获取当前请求的方法名
                        val stackTrace = Throwable().stackTrace
                        // The stack is read top-down, so the first frame outside coroutine
                        // machinery and requestDefault names the method reported in the error; if
                        // none matches, the name is Unknown.
                        val callerFrame = stackTrace.firstOrNull { stackTraceElement ->
                            // 过滤掉一些框架内的调用
                            !stackTraceElement.className.contains("kotlinx.coroutines") &&
                            !stackTraceElement.className.contains("requestDefault")
                        }
                        val functionName = callerFrame?.let { frame ->
                            "${frame.className}.${frame.methodName}()" 
                        } ?: "Unknown"
                        
                        // Thrown inside coroutineScope, this is caught below, so a rejected
                        // response code is handled by model.error like any other failure.
                        throw VBAppException(
                            apiResponse.responseCode, apiResponse.responseMsg, 
                            functionName
                        )
                    }
                }
                return
            } catch (e: Throwable) {
                // model.error receives the current counter and returns the next one; the loop ends
                // once it exceeds retry.
                totalRetry = model.error(
                    retry,
                    totalRetry,
                    showErrorToast,
                    dialog,
                    e
                ) {
                }
            }
        }
    }

}
