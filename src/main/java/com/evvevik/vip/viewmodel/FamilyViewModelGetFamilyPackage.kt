/*
 * Two BaseViewModel extensions turn JSON replies into ApiResponse beans and report the outcome
 * through LiveData or callbacks. getFamilyPackageRequest fetches the family package in a retry
 * loop and posts the raw data string to resultState. handleUserInfoResponse decodes a user info
 * reply and stores the bean in CommonApp.instance. Both share loadingChange to show and dismiss
 * the loading dialog. Both end a retry loop by producing retry + 1, directly in the first case and
 * through setRetryNum in the second.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

// Loads the family VIP package. Each failure goes through BaseViewModel.error, which returns the next retry count;
// a successful response pushes the count past [retry] and ends the loop.
suspend fun BaseViewModel.getFamilyPackageRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<String?>,
    showErrorToast: Boolean
) {
    // With retry = 2 the loop admits counts 0, 1 and 2; how far the count moves after a failure is
    // decided by error.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                // The dialog is posted again on every attempt, and postValue can be called from
                // any thread.
                loadingChange.showDialog.postValue("")
            }
            val json = Network.getInstance()
                .get("/user/member-product/family-vip")

            coroutineScope {
                val bean = JSON.parseObject(
                    json,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                if (bean.isSuccess) {
                    // Setting the count to retry + 1 makes the while condition false, so no
                    // further request is made after this pass.
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // The data string is posted as it is and may be null.
                    resultState.postValue(bean.data)
                } else throw VBAppException(bean.responseCode, bean.responseMsg, "Unknown")
            }
        }.onFailure {
            // Network errors, parse errors and the VBAppException thrown above all land here
            // through runCatching.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
        }
    }
}

// Parses the user info response, stores the bean in CommonApp and reports success.
// A failed response throws VBAppException naming the first caller outside coroutine and request code.
suspend fun BaseViewModel.handleUserInfoResponse(
    json: String,
    retry: Int,
    dialog: Boolean,
    onSuccess: (() -> Unit)?,
    setRetryNum: (Int) -> Unit
) {
    coroutineScope {
        // The envelope is read with String data, so the payload is kept as text here and decoded
        // into UserInfoBean in a second step.
        val typeReference = object : TypeReference<ApiResponse<String>>() {}.type
        val bean = JSON.parseObject(json, typeReference) as ApiResponse<String>
        val typeReference1 = object : TypeReference<UserInfoBean>() {}.type

        if (bean.isSuccess) {
            val data = ApiResponse<UserInfoBean>()
            data.status = bean.responseCode
            data.message = bean.responseMsg
            var task: String? = null
            if (bean.data != null) {
                // Only text that isJson accepts is parsed into UserInfoBean; otherwise data.data
                // stays null and the raw text is kept in task for the fallback below.
                if (isJson(bean.data as String)) data.data =
                    JSON.parseObject(
                        bean.data.toString(),
                        typeReference1
                    ) as UserInfoBean
                task = bean.data.toString()
            }
            // This tells the caller's loop to stop before the dialog is dismissed and the bean is
            // stored.
            setRetryNum(retry + 1)
            if (dialog) {
                loadingChange.dismissDialog.postValue(false)
            }
            if (data.data == null) {
                // No JSON payload: convert the raw value according to the expected type
                val it = object : TypeReference<UserInfoBean>() {}.type
                // Because it is the UserInfoBean type, none of the Int, Long, String or Boolean
                // checks match, so the value comes from JSON.parseObject on task.toString(); a
                // null task gives the text "null".
                val typeReference = if (it == object : TypeReference<MutableLiveData<Int?>?>() {}.type || it == object :
                        TypeReference<Int?>() {}.type
                ) {
                    val date: Any = task?.toInt() ?: 0
                    date
                } else {
                    if (it == object : TypeReference<MutableLiveData<Long?>?>() {}.type || it == object :
                            TypeReference<Long?>() {}.type
                    ) {
                        val date: Any = task?.toLong() ?: 0L
                        date
                    } else {
                        if (it == object : TypeReference<MutableLiveData<String?>?>() {}.type || it == object :
                                TypeReference<String?>() {}.type
                        ) {
                            val date: Any = task ?: ""
                            date
                        } else {
                            if (it == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type || it == object :
                                    TypeReference<Boolean?>() {}.type
                            ) {
                                val date: Any = task?.toBoolean() ?: false
                                date
                            } else {
                                JSON.parseObject<Any>(
                                    task.toString(),
                                    it
                                )
                            }
                        }
                    }
                }
                // The value chosen above is cast to UserInfoBean before it replaces the empty
                // data.
                data.data = typeReference as UserInfoBean
            }
            val userInfoBean: UserInfoBean = data.data as UserInfoBean
            // The bean is stored on the shared application instance before onSuccess runs.
            CommonApp.instance.userInfoBean = userInfoBean

            if (onSuccess != null) {
                onSuccess()
            }
        } else {
            // The location is written as "Class.method()" from the first stack frame that passes
            // the filter, and as "Unknown" when every frame is filtered out.
            val element = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            throw VBAppException(
                bean.responseCode,
                bean.responseMsg,
                element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
            )
        }
    }
}
