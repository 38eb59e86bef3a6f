/*
 * Home-screen view model that exposes version info, the novice-task flag, a popup advert and a
 * debug build check as LiveData. Most methods start a coroutine in viewModelScope and hand this
 * view model and its LiveData to a request helper. Some methods instead pass the caller's success
 * and error callbacks through to the helper. The Pgyer check is the exception: it builds its own
 * OkHttp call and posts the parsed result to pgyerApkBean.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import androidx.lifecycle.viewModelScope
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.utils.isTablet
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.PgyerApkBean
import com.evvevik.home.bean.VersionBean
import com.evvevik.vip.bean.CommonDialogBeanItem
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.VipDiscountTextBean
import com.v.base.utils.vbGetAppVersionName
import com.v.base.utils.vbToBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class MainViewModel : BaseViewModel() {
    var versionBean = MutableLiveData<VersionBean>()

    var noviceTask = MutableLiveData<Boolean>()
    var popupAdvertBean = MutableLiveData<AdvertBean>()
    var pgyerApkBean = MutableLiveData<PgyerApkBean>()
    fun getVersion() {
        // 平板为2，手机为1
        val channelId = if (CommonApp.instance.isTablet()) {
            2
        } else {
            1
        }
        val appVersion = CommonApp.instance.vbGetAppVersionName()

        viewModelScope.launch {
            getVersionRequest(
                2, false, this@MainViewModel, true,
                terminal = channelId, platforms = 1, currentAppVersion = appVersion,
                mainViewModel = this@MainViewModel
            )
        }
    }

    fun getNoviceTask() {
        viewModelScope.launch {
            // The Boolean LiveData is cast to MutableLiveData<Any?> so it matches the helper's
            // parameter type; the cast is unchecked at runtime.
            @Suppress("UNCHECKED_CAST")
            noviceTaskRequest(2, false, this@MainViewModel, noviceTask as MutableLiveData<Any?>, true, this@MainViewModel)
        }
    }

    fun getPopupAdvertBean() {
        viewModelScope.launch {
            PopupAdvertRequest(2, false, this@MainViewModel, popupAdvertBean, true)
        }
    }


    fun getDebugPgyerApk() {
        // Returns early unless the app is a debug build, so release builds never make this
        // request.
        if (!CommonApp.isDebug(CommonApp.instance)) return
        // The IO dispatcher is used because execute() blocks the thread until the response
        // arrives.
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching absorbs network and parsing exceptions, so a failed check simply leaves
            // pgyerApkBean unchanged.
            runCatching {
                val client = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()
                val formBody = FormBody.Builder()
                    .add("_api_key", "YOUR_PGYER_API_KEY")
                    .add("appKey", "YOUR_PGYER_APP_KEY")
                    .build()
                val request: Request = Request.Builder()
                    .url("https://www.pgyer.com/apiv2/app/check")
                    .post(formBody)
                    .build()
                val body = client.newCall(request).execute().body()
                val result = body?.string()
                if (!result.isNullOrEmpty()) {
                    val bean = result.vbToBean(PgyerApkBean::class.java)

                    // Only a response with code 0 and non-null data is published; any other result
                    // is dropped.
                    if (bean.code == 0 && bean.data != null) {
                        // postValue is required here because this block runs on an IO thread, not
                        // the main thread.
                        pgyerApkBean.postValue(bean)
                    }
                }
            }
        }
    }

    internal fun closeNoviceTask() {
        viewModelScope.launch {
            closeNoviceTaskRequest(2, false, this@MainViewModel, true)
        }
    }

    fun getVipDiscountTextBean(
        onSuccess: (VipDiscountTextBean) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            // The helper's result is invoked with this coroutine scope, and onError is passed in
            // two argument positions.
            VipDiscountTextBeanRequest(2, false, this@MainViewModel, true, onSuccess, onError, onError)(this)
        }
    }

    fun dialogConfirm(id: String) {
        viewModelScope.launch {
            dialogConfirmRequest(this@MainViewModel, id, 2, false, true)
        }
    }

    fun getCommonDialogData(
        onSuccess: (ArrayList<CommonDialogBeanItem>?) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            commonDialogDataRequest(2, false, true, {
                // The raw JSON string is parsed into a list of CommonDialogBeanItem before it
                // reaches onSuccess.
                onSuccess(JSON.parseObject(it, object : TypeReference<ArrayList<CommonDialogBeanItem>>() {}))
            }, onError)
        }
    }
    fun getVipProduct(
        sceneCode: Int,
        onSuccess: (MemberProductBean) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            // The result is cast to MemberProductBean inside the lambda, so a value of any other
            // type throws ClassCastException there.
            getVipProductRequest(2, false, this@MainViewModel, true, sceneCode, { onSuccess(it as MemberProductBean) }, onError)
        }
    }
}
