/*
 * Turns a raw user-info response string into the app's stored user profile, then asks the growth
 * view model to reload. The string is first read as an ApiResponse whose data is still text. On
 * success that text is parsed into a UserInfoBean, the caller's retry counter is pushed past its
 * limit, and any loading dialog is dismissed. On failure it throws a VBAppException carrying the
 * server code, the message and the first calling frame outside coroutine and requestDefault code.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 解析用户信息响应
 */
internal suspend fun getUserDataBlock(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingModel: BaseViewModel,
    viewModel: MyGrowthViewModel
) {
    // Data is kept as a String at this stage so it can be checked with model.isJson before being
    // parsed as a UserInfoBean.
    val responseType = object : TypeReference<ApiResponse<String>>() {}.type
    val apiResponse = JSON.parseObject<ApiResponse<String>>(string, responseType)
    val dataResultType = object : TypeReference<UserInfoBean>() {}.type
    if (apiResponse.isSuccess) {
        val apiResponse1 = ApiResponse<UserInfoBean>()
        apiResponse1.status = apiResponse.responseCode
        apiResponse1.message = apiResponse.responseMsg

        var dataJson: String? = null
        val data = apiResponse.data
        if (data != null) {
            if (model.isJson(data)) {
                apiResponse1.data = JSON.parseObject<UserInfoBean?>(data.toString(), dataResultType) as UserInfoBean
            }
            dataJson = data.toString()
        }
        // Setting the counter to retry + 1 stops the caller's loop, which runs only while the
        // counter is at most retry; with retry 2 the counter becomes 3.
        retryNum.element = retry + 1
        if (dialog) {
            loadingModel.loadingChange.dismissDialog.postValue(false)
        }
        // If the first parse did not run, the saved data text is parsed again only when it is
        // JSON; otherwise result stays null and the stored profile is left unchanged.
        val result = apiResponse1.data ?: run {
            val dataType = object : TypeReference<UserInfoBean>() {}.type
            //解决int等类型无法解析问题
            if (dataType == object : TypeReference<MutableLiveData<Int>>() {}.type || dataType == object : TypeReference<Int>() {}.type) {
                dataJson?.toInt() ?: 0
            } else if (dataType == object : TypeReference<MutableLiveData<Long>>() {}.type || dataType == object : TypeReference<Long>() {}.type) {
                dataJson?.toLong() ?: 0L
            } else if (dataType == object : TypeReference<MutableLiveData<String>>() {}.type || dataType == object : TypeReference<String>() {}.type) {
                dataJson ?: ""
            } else if (dataType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || dataType == object : TypeReference<Boolean>() {}.type) {
                dataJson?.toBoolean() ?: false
            } else {
                dataJson?.takeIf { model.isJson(it) }?.let { JSON.parseObject<UserInfoBean>(it, dataType) }
            }
        } as UserInfoBean?
        result?.let { CommonApp.instance.userInfoBean = it }
        // Reached only on success, after the profile has been stored.
        viewModel.getData()
    } else {
        // A new Throwable's stack trace locates the caller, skipping frames whose class names
        // contain kotlinx.coroutines or requestDefault.
        val calleeInfo = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") &&
                    !it.className.contains("requestDefault")
        }
        // Unknown is reported when every frame was filtered out.
        val calleeClass = calleeInfo?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(
            apiResponse.responseCode,
            apiResponse.responseMsg,
            calleeClass
        )
    }

}
