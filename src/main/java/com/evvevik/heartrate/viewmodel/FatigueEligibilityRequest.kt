/*
 * Fetches training fatigue eligibility from the repository, unwraps the string-data API envelope
 * and passes a HeartTrainingFatigueEligibilityBean to the success callback. execute makes repeated
 * attempts in a loop, and each attempt can post show and dismiss loading-dialog events on
 * baseModel. An unsuccessful response becomes a VBAppException tagged with the calling stack
 * frame. Any throwable goes to baseModel.error, which returns the next loop count and receives
 * onFailure as its callback.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal class FatigueEligibilityRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val baseModel: BaseViewModel,
    private val success: (HeartTrainingFatigueEligibilityBean) -> Unit,
    private val showErrorToast: Boolean,
    private val viewModel: HeartTrainViewModel,
    private val params: Map<String, Any?>,
    private val onFailure: () -> Unit
) {
    suspend fun execute() {
        var count = 0
        // With retry = 2, count runs 0, 1, 2, so there are at most three attempts unless
        // baseModel.error returns a count above retry.
        while (count <= retry) {
            try {
                if (dialog) {
                    baseModel.loadingChange.showDialog.postValue("")
                }
                // Null-valued params are filtered out before the call, so the repository gets only
                // non-null entries.
                val response = viewModel.repository().getTrainingFatigueEligibility(params.filterValues { it != null } as Map<String, Any>)
                coroutineScope {
                    // The response data is read first as a raw string so it can be checked for
                    // JSON before typed parsing.
                    val resp = JSON.parseObject(response, ApiStringResponseType()) as ApiResponse<String>
                    val t = object : TypeReference<HeartTrainingFatigueEligibilityBean>() {}.type
                    if (resp.isSuccess) {
                        val data = ApiResponse<HeartTrainingFatigueEligibilityBean>()
                        data.status = resp.responseCode
                        data.message = resp.responseMsg
                        var backToString: String? = null
                        if (resp.data != null) {
                            // Only data that looks like JSON is parsed into the bean; otherwise
                            // data.data stays null and the fallback below uses the raw string.
                            if (baseModel.isJson(resp.data)) {
                                data.data = JSON.parseObject(resp.data.toString(), t) as HeartTrainingFatigueEligibilityBean
                            }
                            backToString = resp.data.toString()
                        }
                        count = retry + 1
                        if (dialog) {
                            baseModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // The fallback picks a conversion by comparing t with the type tokens,
                        // e.g. a raw "5" would become 5 for an Int target.
                        val result = data.data ?: run {
                            // No parsed body: derive a value from the raw string according to the target type
                            val fallback: Any = when (t) {
                                IntLiveDataType().type, IntType().type -> backToString?.toInt() ?: 0
                                LongLiveDataType().type, LongType().type -> backToString?.toLong() ?: 0L
                                StringLiveDataType().type, StringType().type -> backToString ?: ""
                                BooleanLiveDataType().type, BooleanType().type -> backToString?.toBoolean() ?: false
                                else -> JSON.parseObject<Any>(backToString.toString(), t)
                            }
                            fallback as HeartTrainingFatigueEligibilityBean
                        }
                        success(result)
                    } else {
                        // The first stack frame outside coroutine code and requestDefault names
                        // the caller, e.g. "pkg.Cls.method()", or "Unknown" if no frame matches.
                        val stackTrace = Throwable().stackTrace
                        val element = stackTrace.firstOrNull { entry ->
                            !entry.className.contains("kotlinx.coroutines") && !entry.className.contains("requestDefault")
                        }
                        val currentTag = element?.let {
                            val fullCls = it.className
                            "$fullCls.${it.methodName}()"
                        } ?: "Unknown"
                        throw VBAppException(
                            resp.responseCode,
                            resp.responseMsg,
                            currentTag
                        )
                    }
                }
                return
            } catch (e: Throwable) {
                // The count this returns replaces the loop counter, so baseModel.error decides
                // whether another attempt runs; onFailure is passed to it rather than called here.
                count = baseModel.error(retry, count, showErrorToast, dialog, e) {
                    onFailure()
                }
            }
        }
    }
}
