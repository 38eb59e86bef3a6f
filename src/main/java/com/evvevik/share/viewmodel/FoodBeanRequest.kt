/*
 * Loads a month of training details with retries, then starts a follow-up food request for that
 * month. invoke makes one attempt per loop pass. Each attempt can show a loading dialog, posts the
 * date range taken from dataViewModel, parses the response envelope with fastjson and turns its
 * data into a TrainingDetailMonthBean. A successful attempt ends the loop. Any thrown error goes
 * to receiver.error, which returns the next attempt counter. onSuccess is never called here; it is
 * handed on to TrainingFoodRequest together with the month bean.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingFoodBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FoodBeanRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val receiver: BaseViewModel,
    private val showErrorToast: Boolean,
    private val dataViewModel: DataViewModel,
    private val onSuccess: (TrainingFoodBean?, Long) -> Unit
) {
    suspend operator fun invoke() {
        val t = retry
        var retryNum = 0
        // The loop runs while the counter is at most retry, so retry = 2 allows counters 0, 1 and
        // 2. How far each failure advances the counter is up to receiver.error.
        while (retryNum <= t) {
            try {
                if (dialog)
                    // postValue is used rather than setValue, so this can run off the main thread.
                    receiver.loadingChange.showDialog.postValue("")
                val params = mapOf(
                    "timeCycle" to 3,
                    "beginDate" to dataViewModel.getFirstDayOfMonth(),
                    "endDate" to dataViewModel.getLastDayOfMonth()
                )
                // The body comes back as a raw string and is parsed in the steps below.
                val responseBody = Network.getInstance().post<String>("/user/train-detail/v1/training", params)
                coroutineScope {

                    // The envelope's data is kept as a string here so that it can be parsed a
                    // second time into the month bean.
                    val apiResponse: ApiResponse<String> = JSON.parseObject(
                        responseBody as String,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    )
                    val typeT = object : TypeReference<TrainingDetailMonthBean>() {}.type
                    if (apiResponse.isSuccess) {
                        val t: ApiResponse<TrainingDetailMonthBean> = ApiResponse()
                        t.status = apiResponse.responseCode
                        t.message = apiResponse.responseMsg

                        val d: String? = if (apiResponse.data == null) {
                            null
                        } else {
                            // The data is parsed into the bean only when it is JSON. Otherwise
                            // t.data stays null and the fallback below handles it, while d keeps
                            // the raw text.
                            if (receiver.isJson(apiResponse.data!!)) {
                                t.data = (JSON.parseObject<Any>(apiResponse.data.toString(), typeT) as TrainingDetailMonthBean)
                            }
                            apiResponse.data.toString()
                        }
                        // Parsed successfully, so no further attempts
                        retryNum = retry + 1
                        if (dialog)
                            receiver.loadingChange.dismissDialog.postValue(false)
                        var bean = t.data

                        if (bean == null) {
                            // typeT is the TrainingDetailMonthBean type, so the comparisons with
                            // the Int, Long, String, Boolean and LiveData types are false and the
                            // else branch parses d with typeT.
                            bean = (if (typeT == object : TypeReference<MutableLiveData<Int>>() {}.type
                                || typeT == object : TypeReference<Int>() {}.type
                            ) {
                                if (d == null) 0 else Integer.parseInt(d)
                            } else if (typeT == object : TypeReference<MutableLiveData<Long>>() {}.type
                                || typeT == object : TypeReference<Long>() {}.type
                            ) {
                                if (d == null) 0 else java.lang.Long.parseLong(d)
                            } else if (typeT == object : TypeReference<MutableLiveData<String>>() {}.type
                                || typeT == object : TypeReference<String>() {}.type
                            ) {
                                d ?: ""
                            } else if (typeT == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                                || typeT == object : TypeReference<Boolean>() {}.type
                            ) {
                                if (d == null) false else java.lang.Boolean.parseBoolean(d)
                            } else {
                                JSON.parseObject<Any>(d.toString(), typeT)
                            }
                        ) as TrainingDetailMonthBean
                        }
                        val monthBean: TrainingDetailMonthBean = bean
                        // Follow-up request for the food data of this month, without dialog or error toast
                        dataViewModel.viewModelScope.launch {
                            TrainingFoodRequest(2, false, dataViewModel, false, dataViewModel, monthBean, onSuccess)()
                        }

                    } else {
                        // A non-success status is thrown so that the catch block passes it to
                        // receiver.error, with the type name as the extra argument.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, typeT.toString())
                    }
                }
                // Leaves the loop after a successful attempt.
                break

            } catch (e: Throwable) {
                // The error handler returns the next attempt counter
                retryNum = receiver.error(retry, retryNum, showErrorToast, dialog, e, {})
            }
        }
    }
}
