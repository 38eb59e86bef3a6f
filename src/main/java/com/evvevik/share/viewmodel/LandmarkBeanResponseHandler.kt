/*
 * Parses the monthly training-detail response fetched by the CoroutineScope requestLandmarkBean
 * loop and starts the landmark step from it. handle unwraps the ApiResponse<String> envelope and
 * parses data into a TrainingDetailMonthBean. It then writes retry + 1 into the shared counter so
 * the caller's loop stops, dismisses the dialog when one was shown, and launches
 * requestTrainingLandmark on dataViewModel's scope. A failed envelope becomes a VBAppException for
 * the caller's catch.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingLandmarkBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LandmarkBeanResponseHandler(
    private val json: String,
    private val baseViewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val dataViewModel: DataViewModel,
    private val equipmentId: String,
    private val onSuccess: (TrainingLandmarkBean, String)->Unit
) {
    /**
     * This must run inside the caller's try, because every failure is thrown rather than reported,
     * including a null parse result hitting !!.
     */
    fun handle() {
        val typeResponse = ApiResponseStringType().type
        val apiResponse = JSON.parseObject<ApiResponse<String>>(json, typeResponse)
        val type = object : TypeReference<TrainingDetailMonthBean>() {}.type
        if (apiResponse.isSuccess()) {
            val t = ApiResponse<TrainingDetailMonthBean>()
            t.status = apiResponse.responseCode
            t.message = apiResponse.responseMsg
            // data keeps the raw string for the fallback, and it is null only when the envelope
            // has no data.
            val data = if (apiResponse.data != null) {
                if (baseViewModel.isJson(apiResponse.data.toString())) {
                    t.data = JSON.parseObject<TrainingDetailMonthBean>(apiResponse.data.toString(), type)!!
                }
                apiResponse.data.toString()
            } else null
            // Moving past the retry limit ends the caller's retry loop
            retryNum.element = retry + 1

            //是否关闭弹窗
            if (dialog) {
                baseViewModel.loadingChange.dismissDialog.postValue(false)
            }
            var rsp = t.data
            if (rsp == null) {
                val rspType =
                    object : TypeReference<TrainingDetailMonthBean>() {}.type
                // rspType is the TrainingDetailMonthBean type, so no primitive type matches, and a
                // null t.data reaches the else branch, which parses the raw string once more.
                rsp = (if (rspType == LiveDataIntType().type || rspType == IntType().type) {
                    data?.toString()?.toInt() ?: 0
                } else if (rspType == LiveDataLongType().type || rspType == LongType().type) {
                    data?.toString()?.toLong() ?: 0L
                } else if (rspType == LiveDataStringType().type || rspType == StringType().type) {
                    data?.toString() ?: ""
                } else if (rspType == LiveDataBooleanType().type || rspType == BooleanType().type) {
                    data?.toString()?.toBoolean() ?: false
                } else {
                    JSON.parseObject<TrainingDetailMonthBean>(data.toString(), rspType)!!
                }) as TrainingDetailMonthBean
            }
            val bean = rsp as TrainingDetailMonthBean
            // launch returns at once, so handle finishes and the caller's loop ends before the
            // landmark request runs; that request uses retry 2, no dialog and no error toast.
            dataViewModel.viewModelScope.launch(
                block = {
                    requestTrainingLandmark(2, false, dataViewModel, false, bean, equipmentId, onSuccess)
                }
            )
            return
        }
        // This is reached only when isSuccess is false, and the envelope's code and message travel
        // with the type name.
        throw VBAppException(
            apiResponse.responseCode,
            apiResponse.responseMsg,
            type.toString()
        )
    }
}
