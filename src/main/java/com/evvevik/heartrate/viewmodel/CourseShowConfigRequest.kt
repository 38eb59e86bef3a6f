/*
 * Fetches the training show configuration through HeartTrainViewModel's repository and stores it
 * as a DeviceSportsDataBean, repeating the attempt while retryCount stays at or below retry. Each
 * attempt may post a loading dialog, then parses the raw string response with fastjson into
 * ApiResponse<String> and decodes its data field into the bean. On success it ends the loop, adds
 * a placeholder config for equipment type "1", stores a copy on viewModel and publishes it. A
 * non-success code becomes a VBAppException; it and any other throwable go to model.error, whose
 * return value becomes the next retry count.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.DeviceSportsDataBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class CourseShowConfigRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: HeartTrainViewModel,
    private val showErrorToast: Boolean,
    private val equipTypeId: String,
    private val params: MutableMap<String, String>,
    private val model: BaseViewModel
) {

    suspend operator fun invoke() {
        var retryCount = 0;
        // With retry 0 there is still one attempt, since retryCount starts at 0 and the test is
        // inclusive.
        while (retryCount <= retry) {
            try {
                if (dialog) {
                    // Posted at the start of each attempt, so a retry shows the dialog again.
                    model.loadingChange.showDialog.postValue("")
                }
                val response = viewModel.repository().getTrainingShowConfig(params)
                coroutineScope {
                    // The anonymous subclass keeps the generic type at runtime for fastjson.
                    val dataType = object : TypeReference<DeviceSportsDataBean>() {}.type
                    val apiResponse = JSON.parseObject<ApiResponse<String>>(
                        response, object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    if (apiResponse.isSuccess) {
                        // Carries the code and message over into a response typed for the bean;
                        // data is filled in below.
                        val result = ApiResponse<DeviceSportsDataBean>().apply {
                            this.status = apiResponse.responseCode
                            this.message = apiResponse.responseMsg
                        }
                        val data = apiResponse.data
                        if (data != null) {
                            // Data that is not JSON is left unparsed, so result.data stays unset
                            // and the fallback below decides the value.
                            if (model.isJson(data)) {
                                result.data = JSON.parseObject<DeviceSportsDataBean>(
                                    data,
                                    dataType
                                ) as DeviceSportsDataBean
                            }
                        }
                        // a successful response ends the retry loop
                        retryCount = retry + 1;
                        if (dialog) {
                            // Dismissed only on this success path; on failure the dialog flag is
                            // handed to model.error.
                            model.loadingChange.dismissDialog.postValue(false)
                        }
                        val sportsData = result.data
                            ?: (when (dataType) {
                                object : TypeReference<MutableLiveData<Int?>>() {}.type,
                                object : TypeReference<Int>() {}.type -> data?.toInt() ?: 0
                                object : TypeReference<MutableLiveData<Long?>>() {}.type,
                                object : TypeReference<Long?>() {}.type -> data?.toLong() ?: 0L
                                object : TypeReference<MutableLiveData<String?>>() {}.type,
                                object : TypeReference<String?>() {}.type -> data ?: ""
                                object : TypeReference<MutableLiveData<Boolean?>>() {}.type,
                                object : TypeReference<Boolean?>() {}.type -> data?.toBoolean() ?: false
                                else -> {
                                    JSON.parseObject<DeviceSportsDataBean>(data.toString(), dataType)
                                }
                            } as DeviceSportsDataBean)

                        // Only equipment type "1" gets this entry, with value "--" and id "12".
                        if (equipTypeId == "1") {
                            sportsData.let {
                                val config = it.configs
                                // The check keeps a second call or a server-sent entry from
                                // producing a duplicate id "12".
                                if (config.none { i -> i.id == "12" }) {
                                    it.configs.add(
                                        DeviceSportsDataBean.Config(
                                            "--",
                                            "速度km/h",
                                            "12"
                                        )
                                    )
                                }
                            }
                        }
                        // A fresh list stops later changes to the stored configs from touching
                        // sportsData's list. The Config objects are still shared.
                        viewModel.rawSportsDataBean = sportsData.copy(
                            configs = ArrayList(sportsData.configs)
                        )
                        // Runs only after rawSportsDataBean holds the new copy.
                        viewModel.publishSportsDataBean()
                    } else {
                        // report the first caller frame outside the coroutine machinery
                        val stackTrace = Throwable().stackTrace
                        val cls = stackTrace.find {
                            it.className.let { className ->
                                !className.contains("kotlinx.coroutines") &&
                                        !className.contains("requestDefault")
                            }
                        }?.run { "$className.$methodName()" } ?: "Unknown"
                        // Thrown inside the try, so it reaches the catch below like any network or
                        // parse failure.
                        throw VBAppException(
                            apiResponse.responseCode,
                            apiResponse.responseMsg,
                            cls
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // The loop stops only once the value returned here is greater than retry.
                retryCount = model.error(
                    retry,
                    retryCount,
                    showErrorToast,
                    dialog,
                    throwable,
                ) {
                }
            }
        }
    }
}
