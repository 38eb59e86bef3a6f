/*
 * Handles the reply to a coach follow request on the dialog. It parses the JSON into
 * ApiResponse<String> and throws VBAppException on failure. On success it derives a Boolean from
 * the data through a JSON parse, a type-based default and then a raw-string fallback. It then
 * switches to the main dispatcher to dismiss the loading dialog, post the result, restyle
 * tvAttention and store coachFollowStatus. It must be called from a coroutine, and the parsing
 * runs on the caller's dispatcher before the switch.
 */
package com.evvevik.motion.dialog

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.isJson
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.viewmodel.BaseViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MotionExplanationDialog.coachCollectRequest(
    json: String,
    dialog: Boolean,
    mViewModel: Any,
    resultState: MutableLiveData<Any>?,
    operation: Int
) {
    // 解析响应并转换为 Boolean 结果
    val block = { self: Unit? ->
        val response = JSON.parseObject(
            json, ApiResponseStringTypeRef().type
        ) as ApiResponse<String>

        val dataType: Type =
            BooleanResultTypeRef().type

        // 检查响应是否成功
        if (!response.isSuccess) {
            // 获取调用点信息用于错误跟踪
            val callerInfo = Throwable().stackTrace.firstOrNull {
                // 忽略Kotlin协程相关调用和 requestDefault
                !it.className.contains("kotlinx.coroutines") &&
                        !it.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

            // 业务逻辑错误
            throw VBAppException(
                response.responseCode, response.responseMsg, callerInfo
            )
        }

        // Convert to ApiResponse<Any?>
        val apiResponse = ApiResponse<Any?>()
        apiResponse.status = response.responseCode
        apiResponse.message = response.responseMsg

        // 首先尝试使用具体类型
        val responseData = response.data
        if (responseData != null) {
            // A non-null string that isJson rejects leaves data null here, so the fallback step
            // below converts the raw text instead.
            if (responseData.isJson()) {
                // 如果存在 JSON 数据，使用具体类型解析
                val typedData = JSON.parseObject(responseData, dataType) as Boolean
                apiResponse.data = typedData
            }
        } else {
            // 数据为空时按类型提供默认值
            val defaultValue: Any? = when (BooleanDefaultSelectorTypeRef().type) {
                // The selector type is compared by equality with each default type, and the first
                // match supplies the default; no match leaves data null.
                IntegerDefaultTypeRef().type -> 0
                LongDefaultTypeRef().type -> 0L
                StringDefaultTypeRef().type -> ""
                BooleanDefaultTypeRef().type -> false
                else -> null // Keep as null if we can't determine a default
            }
            apiResponse.data = defaultValue
        }

        // 数据仍为空时按类型从原始字符串转换
        val finalData = apiResponse.data ?: run {
            // This is reached only while data is still null, meaning the raw data was not JSON or
            // no default was chosen.
            val paramType: Type = BooleanFallbackSelectorTypeRef().type
            when (paramType) {
                IntegerFallbackTypeRef().type -> (responseData?.toIntOrNull() ?: 0) as Boolean
                LongFallbackTypeRef().type -> (responseData?.toLongOrNull() ?: 0L) as Boolean
                StringFallbackTypeRef().type -> (responseData ?: "") as Boolean
                BooleanFallbackTypeRef().type -> (responseData?.toBoolean() ?: false) as Boolean
                else -> {
                    // Missing, blank or literal "null" text throws the same message that a failed
                    // Kotlin non-null cast produces.
                    if (responseData == null || responseData.isBlank() || responseData == "null") {
                        // 无可解析的数据
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    } else {
                        // Other text is parsed as paramType, and a null parse result also throws
                        // rather than yielding null.
                        JSON.parseObject(responseData, paramType) as Boolean? ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.Boolean"
                        )
                    }
                }
            }
        }

        finalData
    }

    // The block runs before any UI work, so a failed response or parse throws here and leaves
    // tvAttention and coachFollowStatus unchanged.
    val bean = block(null)

    // 在主线程上下文中执行
    withContext(Dispatchers.Main) {
        // The loading dialog is dismissed only when the dialog flag is set and the view model is a
        // BaseViewModel; other view models are ignored.
        if (dialog) {
            when (mViewModel) {
                is BaseViewModel -> {
                    mViewModel.loadingChange.dismissDialog.postValue(false)
                }
            }
        }

        // 更新数据
        resultState?.postValue(bean)

        //1为已关注
        mDataBinding.tvAttention.text = if (operation == 1) "已关注" else "关注"
        //创建一个简单的边框Drawable
        val drawable = DrawableCreator.Builder()
            .setStrokeColor(Color.parseColor(if (operation == 1) "#B3B5B9" else "#17D2E3"))  // 边框颜色
            .setStrokeWidth(DisplayUtil.dp2px(1f).toFloat())          // 边框宽度
            .setCornersRadius(DisplayUtil.dp2px(14f).toFloat()) // 圆角半径
            .build()
        // The text color matches the stroke color chosen for the same operation value, so the
        // label and the border stay in step.
        mDataBinding.tvAttention.setTextColor(
            Color.parseColor(
                if (operation == 1) {
                    "#B3B5B9"
                } else {
                    "#17D2E3"
                }
            )
        )
        mDataBinding.tvAttention.background = drawable
        // The stored status is the operation passed in, not the parsed Boolean, so later reads
        // reflect the requested action.
        coachFollowStatus = operation
    }
}
