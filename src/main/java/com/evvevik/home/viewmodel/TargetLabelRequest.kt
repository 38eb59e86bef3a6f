/*
 * Fetches the user's fitness target from the network, decodes the response envelope and posts the
 * decoded bean to a LiveData, with an optional loading dialog and retries. Each pass of the loop
 * shows the dialog if asked, issues the GET, and on a success status dismisses the dialog and
 * posts the data. A failure status becomes a VBAppException; it and any other throwable go to the
 * view model's error(), whose return value becomes the attempt counter.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.HomeSportTargetBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestTargetLabel(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<HomeSportTargetBean?>,
    showErrorToast: Boolean
) {
    // The counter only moves forward through error() or a successful response
    var used = 0
    // Allows up to retry + 1 passes; with retry = 0 the request runs once.
    while (used <= retry) try {
        if (dialog) {
            loadingChange.showDialog.postValue("")
        }
        val ret = Network.instance.get("/user/sport_target/fitness_target")
        coroutineScope {
            val resp: ApiResponse<String> =
                JSON.parseObject(ret, object : TypeReference<ApiResponse<String>>() {}.type)
            val beanType: Type = object : TypeReference<HomeSportTargetBean>() {}.type

            if (resp.isSuccess()) {
                val r: ApiResponse<HomeSportTargetBean> = ApiResponse()
                r.status = resp.getResponseCode()
                r.message = resp.getResponseMsg()
                var str: String? = null
                resp.data?.let {
                    if (isJson(it)) {
                        // The bean is only parsed when isJson accepts the data; otherwise r.data
                        // stays null and the raw text is kept in str.
                        r.data = JSON.parseObject<Any?>(it, beanType) as HomeSportTargetBean
                    }
                    str = it
                }
                // Pushing the counter past retry ends the loop after this pass, so a success is
                // never requested again.
                used = retry + 1
                if (dialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
                // Posts null when data was absent or not JSON.
                resultState.postValue(r.data)
                if (r.data == null && isJson(str.toString())) {
                    // Convert the raw data string according to the expected result type
                    val tclz = object : TypeReference<HomeSportTargetBean>() {}.type
                    // tclz is the bean type, so no primitive branch matches and the else branch
                    // parses str with it.
                    val cz = when (tclz) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type -> {
                            str?.toInt() ?: 0
                        }

                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type -> {
                            str?.toLong() ?: 0L
                        }

                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type -> str
                            ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type -> {
                            str?.toBoolean() ?: false
                        }

                        else -> {
                            JSON.parseObject<Any>(str.toString(), tclz)
                        }
                    } as HomeSportTargetBean?
                }
            } else {
                //给出出错的方法名
                val ste = Throwable().stackTrace.find {
                    val pth = it.className
                    // Takes the first stack frame whose class name contains neither
                    // "kotlinx.coroutines" nor "requestDefault", so the exception names the
                    // calling method.
                    !(pth.contains("kotlinx.coroutines")
                            || pth.contains("requestDefault"))
                }
                //获取方法名
                val mn = ste?.run {
                    this.className + "." + this.methodName + "()"
                } ?: "Unknown"
                // Thrown inside the try, so the catch below hands it to error() like any network
                // failure.
                throw VBAppException(resp.getResponseCode(), resp.getResponseMsg(), mn)
            }
        }
    } catch (e: Throwable) {
        used = error(retry, used, showErrorToast, dialog, e) {}
    }
}
