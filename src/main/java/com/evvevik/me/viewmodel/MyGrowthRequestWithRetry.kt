/*
 * Fetches the user level list over the network, retrying on failure, and posts the parsed list of
 * RankPrivilegeBean to the given LiveData. Each attempt can show a loading dialog, parses the raw
 * reply into an ApiResponse whose data is kept as a string, then parses that string into the list.
 * On success the loop counter is pushed past retry to stop. A non-success status throws
 * VBAppException, and every thrown error goes to model.error, which returns the next counter
 * value.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.RankPrivilegeBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

private suspend fun requestWithRetry(
    retry: Int,
    isShowDialog: Boolean,
    isShowErrorToast: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<ArrayList<RankPrivilegeBean>>,
) {
    // Up to retry + 1 attempts: with retry 2, i runs 0, 1, 2 unless model.error returns a larger
    // value.
    var i = 0
    while (i <= retry) {
        try {
            if (isShowDialog) model.loadingChange.showDialog.postValue("")
            val result = Network.getInstance().get("/user/level/list")

            coroutineScope {
                // The data field is read as a plain string first so it can be checked with isJson
                // before the typed parse.
                val responseData : ApiResponse<String> = JSON.parseObject(result, object : TypeReference<ApiResponse<String>>(){}.type)
                val newType : Type = object : TypeReference<ArrayList<RankPrivilegeBean>>(){}.type
                if (responseData.isSuccess){
                    val response = ApiResponse<ArrayList<RankPrivilegeBean>>().apply {
                        status = responseData.responseCode
                        message = responseData.responseMsg
                    }
                    var newData : String? = null
                    if (responseData.data != null) {
                        // Non-JSON data is not parsed here, so response.data stays null, though
                        // its text is kept in newData.
                        if (model.isJson(responseData.data.toString())) {
                            response.data = JSON.parseObject<Any>(
                                responseData.data.toString(), newType
                            ) as ArrayList<RankPrivilegeBean>
                        }
                        newData = responseData.data.toString()
                    }

                    // Setting i past retry ends the while loop once this success branch finishes.
                    i = retry+1

                    if (isShowDialog) model.loadingChange.dismissDialog.postValue(false)

                    if (response.data == null && newData != null && model.isJson(newData)) {
                        // No parsed data: fall back to converting the raw value by the target type
                        val dataType : Type = object : TypeReference<ArrayList<RankPrivilegeBean>>(){}.type
                        // dataType is the list type, so the else branch parses newData with it.
                        response.data = when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                                newData?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                                newData?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                                newData ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                                newData?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<Any>(newData.toString(), dataType)
                            }
                        } as ArrayList<RankPrivilegeBean>?
                    }
                    // Posts null when data was absent or could not be parsed.
                    resultState.postValue(response.data)

                }else {
                    val stackTrace = Throwable().stackTrace
                    // Uses the first stack frame whose class name contains neither
                    // kotlinx.coroutines nor requestDefault, or Unknown if none does.
                    val location = stackTrace.firstOrNull { frame ->
                        !frame.className.contains("kotlinx.coroutines") &&
                                !frame.className.contains("requestDefault")
                    }?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    // Thrown inside the try, so it reaches the catch below and model.error.
                    throw VBAppException(responseData.responseCode, responseData.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            //捕获异常
            i = model.error(retry, i, isShowErrorToast, isShowDialog, e) {
            }
        }
    }
}
