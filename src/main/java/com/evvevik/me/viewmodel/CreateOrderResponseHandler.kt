/*
 * Turns the raw JSON reply of an order-creation call into an order id and starts payment with it.
 * The string is parsed into an ApiResponse, and a failed status becomes a thrown VBAppException.
 * On success the retry counter shared through the IntRef is advanced and the loading dialog may be
 * dismissed. The resulting id is then posted to vipViewModel.orderId and passed with payType to
 * vipViewModel.createPayInfo.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal class CreateOrderResponseHandler(
    private val responseJson: String,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val loadingViewModel: BaseViewModel,
    private val vipViewModel: VipViewModel,
    private val payType: Int,
    private val jsonViewModel: BaseViewModel
) {
    operator fun invoke() {
        val type = object : TypeReference<ApiResponse<String>>() {}.type
        val r = JSON.parseObject<ApiResponse<String>>(responseJson, type) as ApiResponse<String>
        val responseType = object : TypeReference<String>() {}.type
        // On a non-success status nothing below runs, so the counter, dialog and orderId are left
        // untouched; the exception carries the code, message and target type name.
        if (!r.isSuccess) throw VBAppException(r.responseCode, r.responseMsg, responseType.toString())

        val response = ApiResponse<String>()
        response.status = r.responseCode
        response.message = r.responseMsg
        // data keeps the raw payload text, while response.data is filled only when jsonViewModel
        // judges that text to be JSON; otherwise it stays null and the chain below falls back to
        // data.
        val data = r.data?.toString()?.also {
            if (jsonViewModel.isJson(r.data as String))
                response.data = JSON.parseObject<String>(r.data.toString(), responseType) as String
        }
        // Writes through the shared IntRef, so any holder of the same ref sees retry + 1 once a
        // reply has parsed successfully.
        retryNum.element = retry + 1
        if (dialog) loadingViewModel.loadingChange.dismissDialog.postValue(false)
        // 无数据时按目标类型取默认值
        (response.data
            ?: (if (responseType == object : TypeReference<MutableLiveData<Int>>() {}.type || responseType == object :
                    TypeReference<Int>() {}.type
            )
                (data?.toInt() ?: 0)
            else
                if (responseType == object : TypeReference<MutableLiveData<Long>>() {}.type || responseType == object :
                        TypeReference<Long>() {}.type
                )
                    (data?.toLong() ?: 0L)
                else
                    if (responseType == object : TypeReference<MutableLiveData<String>>() {}.type || responseType == object :
                            TypeReference<String>() {}.type
                    )
                        (data ?: "")
                    else
                        if (responseType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || responseType == object :
                                TypeReference<Boolean>() {}.type
                        )
                            (data != null && data.toBoolean())
                        else
                            JSON.parseObject<Any>(data.toString(), responseType)
                    ) as String).let {
            // responseType is the String type, so the chain picks response.data, else data, else
            // an empty string. A reply with null data therefore posts "" here and passes it to
            // createPayInfo.
            vipViewModel.orderId.postValue(it)
            vipViewModel.createPayInfo(it, payType)
        }

    }
}
