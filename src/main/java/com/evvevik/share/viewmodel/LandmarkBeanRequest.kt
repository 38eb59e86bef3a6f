/*
 * Fetches landmark data for training screens through two retrying request loops built on the
 * shared Network client. The CoroutineScope extension posts a monthly training-detail query whose
 * date range comes from DataViewModel. It hands the raw JSON to LandmarkBeanResponseHandler, which
 * parses it, ends the loop through the shared counter and launches the follow-up landmark request.
 * The BaseViewModel extension instead gets the city config for one training bean and equipment,
 * unwraps the ApiResponse<String> envelope and passes the TrainingLandmarkBean with callbackBean
 * to onSuccess. In both, failures reach BaseViewModel.error, which returns the next counter value.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingLandmarkBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.requestLandmarkBean(
    retry: Int, reload: Boolean, viewModel: BaseViewModel,
    isShowErrorToast: Boolean, msg: DataViewModel, equipmentId: String, onSuccess: (TrainingLandmarkBean, String) -> Unit
) {
    // The counter lives in an IntRef rather than a local so the handler can write retry + 1 into
    // it and stop this loop from outside.
    val retryNum = Ref.IntRef()
    // After a success the handler has written retry + 1, so this check fails; after a failure the
    // counter is whatever error returned.
    while (retryNum.element <= retry) {
        try {
            if (reload) {
                // The dialog is shown on each attempt when reload is set; the handler dismisses it
                // on success.
                viewModel.loadingChange.showDialog.postValue("")
            }

            // The date range spans the month that msg reports, and timeCycle is sent as the fixed
            // value 3.
            val params = mapOf<String, Any>(
                "timeCycle" to 3,
                "beginDate" to msg.getFirstDayOfMonth(),
                "endDate" to msg.getLastDayOfMonth()
            )
            val jsonRsp = Network.getInstance().post(
                "/user/train-detail/v1/training", params
            ) as String

            // handle is not suspending; calling it here keeps any exception it throws, such as a
            // VBAppException for a failed envelope, inside this try so it goes through error.
            coroutineScope {
                LandmarkBeanResponseHandler(
                    json = jsonRsp,
                    baseViewModel = viewModel,
                    retryNum = retryNum,
                    retry = retry,
                    dialog = reload,
                    dataViewModel = msg,
                    equipmentId = equipmentId,
                    onSuccess = onSuccess
                ).handle()
            }
        } catch (e: Throwable) {
            // LandmarkBeanRetryCallback does nothing, so failure handling here rests on error
            // alone.
            retryNum.element = viewModel.error(retry, retryNum.element, isShowErrorToast, reload, e, LandmarkBeanRetryCallback())
        }
    }
}

/**
 * Requests the city landmark config for the given training distance and equipment,
 * retrying up to [retry] times and handing the parsed bean to [onSuccess].
 */
suspend inline fun BaseViewModel.requestLandmarkBean(
    retry: Int = 1,dialog: Boolean = false,
    showErrorToast: Boolean = true,trainingBean: TrainingDetailMonthBean,equipmentId: String,
    crossinline onSuccess:  (TrainingDetailMonthBean,TrainingLandmarkBean) -> Unit, noinline onError: (() -> Unit) = {},
    callbackBean: TrainingDetailMonthBean
) {
    // A plain local counter is enough here because the parsing is inline and nothing else has to
    // end the loop.
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            // Distance is divided by 1000 before sending; if distance is an integer the division
            // truncates, so 5500 becomes 5.
            val jsonData = Network.instance.get(
                "/course/coursePlanUserAssociatedController/city-config/v1",
                mapOf(
                    "distance" to trainingBean.distance/1000,
                    "equipmentId" to equipmentId)) as String
            coroutineScope {
                // The envelope is parsed first with data kept as a raw string, and the bean is
                // parsed from that string in a second step.
                val apiResponseType = object : TypeReference<ApiResponse<String>>() {}.type
                val apiResponse: ApiResponse<String> = JSON.parseObject(jsonData, apiResponseType)
                // 反序列化data参数
                val responseType = object : TypeReference<TrainingLandmarkBean>() {}.type
                if (apiResponse.isSuccess()) {
                    val tResponse: ApiResponse<TrainingLandmarkBean> = ApiResponse()
                    tResponse.status = apiResponse.responseCode
                    tResponse.message = apiResponse.responseMsg
                    // data is parsed only if isJson accepts it; either way the raw string is kept
                    // for the fallback below, and it is null when data is null.
                    val mDataRawString = apiResponse.data?.let {
                        if (isJson(it)) {
                            tResponse.data = JSON.parseObject<TrainingLandmarkBean>(it.toString(), responseType) as TrainingLandmarkBean
                        }
                        it.toString()
                    }
                    // Setting the counter past retry ends the loop after this pass.
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // mType is the TrainingLandmarkBean type, so none of the Int, Long, String or
                    // Boolean comparisons match, and a null tResponse.data falls through to the
                    // else branch, which parses the raw string again.
                    val mType = responseType
                    val authorArrayKlass = object : TypeReference<MutableLiveData<Int>>() {}
                    val intKlass = object : TypeReference<Int>() {}
                    val longArrayKlass = object : TypeReference<MutableLiveData<Long>>() {}
                    val longKlass = object : TypeReference<Long>() {}
                    val stringArrayKlass = object : TypeReference<MutableLiveData<String>>() {}
                    val stringKlass = object : TypeReference<String>() {}
                    val charSequenceArrayKlass = object : TypeReference<MutableLiveData<Boolean>>() {}
                    val booleanKlass = object : TypeReference<Boolean>() {}
                    onSuccess(callbackBean,tResponse.data
                        ?: (if (mType == authorArrayKlass.type || mType == intKlass.type) {
                            mDataRawString?.toInt()?:0
                        } else if (mType == longArrayKlass.type || mType == longKlass.type)  {
                            mDataRawString?.toLong()?:0L
                        } else if (mType == stringArrayKlass.type || mType == stringKlass.type)  {
                            mDataRawString?:""
                        } else if (mType == charSequenceArrayKlass.type || mType == booleanKlass.type)  {
                            mDataRawString?.toBoolean()?: false
                        } else {
                            JSON.parseObject(mDataRawString.toString(), mType)

                        }) as TrainingLandmarkBean
                    )
                } else {
                    // A non-success envelope becomes an exception so the catch below routes it
                    // through error and the retry loop.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, responseType.toString())
                }
            }
        } catch (e: Throwable) {
            // onError is handed to error, which returns the counter value for the next loop check.
            retryNum = error(
                retry, retryNum, showErrorToast, dialog, e, onError
            )
        }
    }
}
