/*
 * Fetches the heart-rate warning settings from a fixed GET endpoint, parses the reply and posts
 * the resulting HeartRateWarningBean to resultState, retrying on failure. Each pass of the loop
 * can show the shared loading dialog on model, then parses an outer ApiResponse whose data is raw
 * text before decoding that text into the bean. Success pushes retryNum past retry to end the
 * loop. A non-success envelope becomes a VBAppException, and every thrown error goes to
 * model.error, which returns the next retry count.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retry is the number of extra passes allowed: with retry = 2 the loop runs for retryNum 0, 1 and
 * 2, so three attempts if model.error advances the count by one per failure.
 */
class HeartRateWarningRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<HeartRateWarningBean>,
    private val showErrorToast: Boolean, // 是否展示默认的全局错误提示
) {
    suspend operator fun invoke() {
        var retryNum = 0
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    // Posted on every attempt, retries included, so the dialog is requested again
                    // before each request.
                    model.loadingChange.showDialog.postValue("")
                }
                val result = Network.getInstance().get("/equip/equipment/heart-rate-warning/getHeartRateWarning", emptyMap())
                coroutineScope {
                    // 解析数据
                    val mainType = object : TypeReference<ApiResponse<String>>() {}.type
                    // The envelope is parsed first with data left as raw text, so the bean is
                    // decoded separately below.
                    val resp = JSON.parseObject<Any>(result, mainType) as ApiResponse<String>
                    val msType = object : TypeReference<HeartRateWarningBean>() {}.type
                    if (resp.isSuccess) {
                        val response = ApiResponse<HeartRateWarningBean>()
                        // 提前初始化部分数据
                        response.status = resp.responseCode
                        response.message = resp.responseMsg
                        // 解析服务器返回数据
                        var targetData: Any? = null
                        // 有数据
                        if (resp.data != null) {
                            // Only text that model.isJson accepts is decoded; otherwise
                            // response.data stays null while targetData still holds the raw text.
                            if (model.isJson(resp.data as String)) {
                                // 开始解析数据
                                val data = JSON.parseObject<Any>(resp.data.toString(), msType)
                                response.data = data as HeartRateWarningBean
                            }
                            targetData = resp.data.toString()
                        }
                        // 执行回调函数
                        retryNum = retry + 1
                        // retryNum was just set past retry, so the while loop ends after this
                        // pass.
                        if (dialog) {
                            model.loadingChange.dismissDialog.postValue(false)
                        }
                        // Null is posted when data was absent or not JSON, so observers must
                        // handle a null bean.
                        resultState.postValue(response.data)
                        if (response.data == null) {
                            // 返回空数据
                            val mType = object : TypeReference<HeartRateWarningBean>() {}.type
                            // 处理空中基础数据 --  int 类型解析
                            val finalResultData = if (
                                mType == object : TypeReference<MutableLiveData<Int>>() {}.type || mType == object : TypeReference<Int>() {}.type
                            ) {
                                // Non-numeric text throws NumberFormatException here, which the
                                // outer catch passes to model.error.
                                val intData = if (targetData != null) targetData.toString().toInt() else 0
                                intData
                            } else if (
                                mType == object : TypeReference<MutableLiveData<Long>>() {}.type || mType == object : TypeReference<Long>() {}.type
                            ) {// 处理空中基础数据 --  long 类型解析
                                val longData = if (targetData != null) targetData.toString().toLong() else 0L
                                longData
                            } else if (
                                mType == object : TypeReference<MutableLiveData<String>>() {}.type || mType == object : TypeReference<String>() {}.type
                            ) {
                                // 处理空中基础数据 --  String 类型解析
                                val stringData = targetData?.toString() ?: ""
                                stringData
                            } else if (
                                mType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || mType == object : TypeReference<Boolean>() {}.type
                            ) {// 处理空中基础数据 --  Boolean 类型解析
                                val boolData = if (targetData != null) {
                                    // toBoolean gives true only for the text true in any letter
                                    // case, so anything else maps to 0.
                                    if (targetData.toString().toBoolean()) 1 else 0
                                } else 0
                                boolData == 1
                            } else {
                                // runCatching turns a parse failure into null instead of reaching
                                // the retry path.
                                val data = runCatching { JSON.parseObject<Any>(targetData.toString(), mType) }.getOrNull()
                                data
                            }
                            val data = finalResultData as? HeartRateWarningBean
                        }
                    } else {
                        // 获取堆栈信息
                        val element = Throwable().stackTrace.firstOrNull {
                            // Skips coroutine frames and class names containing requestDefault, so
                            // the first remaining frame names the caller for the error log.
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        val errorLog = element?.run { "$className.$methodName()" } ?: "Unknown"
                        // Thrown inside coroutineScope and caught below, so a server-side failure
                        // is handled by model.error just like a network error.
                        var exception = VBAppException(resp.responseCode, resp.responseMsg, errorLog)
                        throw exception
                    }
                }
            } catch (e: Throwable) {
                // model.error returns the next retryNum; the loop stops once that value exceeds
                // retry.
                retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                }
            }
        }
    }
}
