/*
 * Uploads one file to the "/user/upload" endpoint from a view model, retrying after failures. Each
 * attempt may show the loading dialog and parses the reply as an ApiResponse of String. On success
 * it dismisses the dialog, posts to resultState and calls success. A failed response becomes a
 * VBAppException, and the catch hands it to the error helper, whose return value decides whether
 * another attempt runs.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.lang.reflect.Type

/**
 * retry counts extra attempts, so with retry = 2 the loop can run up to three times.
 */
internal suspend fun BaseViewModel.uploadFileRequest(
    retry: Int = 0,
    dialog: Boolean = true,
    showErrorToast: Boolean = true,
    file: File,
    success: (String) -> Unit,
    error: (Throwable) -> Unit,
    resultState: MutableLiveData<String>
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val result = Network.getInstance().uploadFile("/user/upload", file)

            coroutineScope {

                val newBeanType = object : TypeReference<ApiResponse<String>>() {}.type
                // The anonymous TypeReference keeps the generic String argument available to
                // fastjson at runtime.
                var newBean = JSON.parseObject<ApiResponse<String>>(result, newBeanType)

                val type: Type = object : TypeReference<String>() {}.type

                if (newBean.isSuccess) {

                    var newData = ApiResponse<String>()
                    newData.status = newBean.responseCode
                    newData.message = newBean.responseMsg

                    var mResult: String? = null
                    if (newBean.data != null) {
                        // Only data that isJson accepts is re-parsed with the String type;
                        // otherwise newData.data stays as constructed and the null branch below
                        // supplies the value.
                        if (isJson(newBean.data!!)) {
                            newData.data = JSON.parseObject<Any>(newBean.data.toString(), type) as String
                        }
                        mResult = newBean.data.toString()
                    }

                    // Pushing retryNum past retry ends the while loop after this attempt.
                    retryNum = retry + 1//成功后就不走重复执行了
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // This is posted before the fallback below runs, so resultState can receive a
                    // different value than success does.
                    resultState.postValue(newData.data)

                    var data = newData.data
                    if (data == null) {
                        var mData: Any? = "";
                        // type is the String reference here, so the String branch runs: non-JSON
                        // data "abc" gives "abc", and null data gives "".
                        if (type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type)
                            mData = mResult?.toInt() ?: 0
                        else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type)
                            mData = mResult?.toLong() ?: 0L
                        else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type)
                            mData = mResult ?: ""
                        else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type)
                            mData = mResult?.toBoolean() ?: false
                        else {
                            mData = JSON.parseObject(mResult.toString(), type)
                        }
                        data = mData as String
                    }
                    success(data)
                } else {
                    // Report the first caller outside the coroutine machinery and the request helper
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val methodName = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // Thrown inside the try, so an unsuccessful response takes the same catch and
                    // retry path as a network exception.
                    throw VBAppException(
                        newBean.responseCode,
                        newBean.responseMsg,
                        methodName
                    )
                }
            }
        } catch (e: Throwable) {
            // The count the error helper returns replaces retryNum and so controls whether the
            // loop tries again.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { error(e) }
        }
    }
}
