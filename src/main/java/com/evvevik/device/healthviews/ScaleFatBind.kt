/*
 * Binds a Bluetooth scale, identified by its name and MAC, to the current user through one server
 * call, retrying on failure. The reply is parsed into ApiResponse. On success, its data is posted
 * as a string to resultState, the shared CommonApp view model fetches upgrade and medal data, and
 * the last device and device list are refreshed. A rejected reply is turned into a VBAppException,
 * so server rejections and network errors reach the same catch block, where model.error sets the
 * next retry count.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.upgradeAndMedalDialog
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun bindScaleFat(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    oneLevelTypeId: String,
    modelId: String,
    name: String,
    code: String,
    activity: ScaleUserDataActivity
) {
    // Starts at 0, so with retry 0 or more the first attempt runs. Success pushes it past retry,
    // and after a failure only model.error's return value decides whether another pass happens.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val params = mapOf(
                "productId" to oneLevelTypeId,
                "modelId" to modelId,
                "deviceUserRelId" to "",
                "bluetoothName" to name,
                "mac" to code,
                "autoReward" to 0,
                "characteristic" to listOf<String>(),
                "uniqueModelIdentify" to listOf<String>(),
            )
            val string = Network.getInstance()
                .post("/app/device-user-rel/connectionDevice", params)

            // An exception thrown inside this scope, including the VBAppException below,
            // propagates out to this attempt's catch block.
            coroutineScope {
                // If the parse yields null, the cast throws, and that counts as a failed attempt.
                val responseObj = JSON.parseObject<ApiResponse<String>?>(
                    string,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>

                val resultData = object : TypeReference<String>() {}.type
                if (responseObj.isSuccess()) {
                    val md = ApiResponse<String?>()
                    md.status = responseObj.responseCode
                    md.message = responseObj.responseMsg
                    // dataString keeps the raw data text for the fallback used when md.data stays
                    // null. For example, data "abc" that isJson rejects is posted as "abc".
                    val dataString = if (responseObj.data == null) {
                        null
                    } else {
                        /** 服务端端返回的是集合或者实体 */
                        if (model.isJson(responseObj.data as String)) {
                            // md.data is filled only here; other data is posted through the
                            // fallback conversion below.
                            md.data = JSON.parseObject<String?>(responseObj.data.toString(), resultData) as String
                        }
                        responseObj.data.toString()
                    }

                    // This ends the loop after the current pass. With retry 2, retryNum becomes 3,
                    // which fails the retryNum <= retry check.
                    retryNum = retry + 1
                    if (dialog) model.loadingChange.dismissDialog.postValue(false)

                    // Posts md.data, or the fallback conversion when the data is absent or not JSON.
                    resultState.postValue(md.data ?: kotlin.run {
                        val type = object : TypeReference<String>() {}.type
                        // type is String's, so the first branch is taken: absent data posts an
                        // empty string, and any other data posts its raw text.
                        val value: Any? = when (type) {
                            object : TypeReference<String>() {}.type, object : TypeReference<java.lang.String>() {}.type -> {
                                dataString?.toString() ?: ""
                            }

                            object : TypeReference<Int>() {}.type, object : TypeReference<java.lang.Integer>() {}.type -> {
                                val md = dataString?.toString()?.toInt()
                                md ?: 0
                            }

                            object : TypeReference<Long>() {}.type, object : TypeReference<java.lang.Long>() {}.type -> {
                                val md = dataString?.toString()?.toLong()
                                md ?: 0L
                            }

                            object : TypeReference<Boolean>() {}.type, object : TypeReference<java.lang.Boolean>() {}.type -> {
                                val md = dataString?.toString()?.toBoolean()
                                md ?: false
                            }

                            else -> {
                                JSON.parseObject<Any>(dataString.toString(), type)
                            }
                        }

                        value as String
                    })

                    // 弹出升级和勋章弹窗
                    CommonApp.mCommonViewModel.getUpgradeAndMedalData {
                        activity.upgradeAndMedalDialog(it)
                    }
                    CommonApp.mCommonViewModel.getLastDevice()
                    // The bound scale joins the cached device list, from which the weighing after
                    // the user info step takes the scale's protocol (CommonViewModel.getDevice).
                    CommonApp.mCommonViewModel.getDeviceList()
                } else {
                    // The third argument names the first stack frame whose class is outside
                    // kotlinx.coroutines and requestDefault, as "Class.method()", or "Unknown" if
                    // there is none.
                    throw (VBAppException(
                        responseObj.responseCode, responseObj.responseMsg, run {
                            val stackTrace = Throwable().stackTrace
                            val desc =
                                stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                            desc?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        }
                    ))
                }
            }
        } catch (e: Throwable) {
            // The count returned by model.error becomes retryNum, so it alone decides whether the
            // loop runs again. The toast-and-finish lambda is handed to model.error rather than
            // run here.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                toast("绑定失败，请重新测量")
                activity.finish()
            }
        }
    }
}
