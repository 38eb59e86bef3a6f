/*
 * Turns a raw JSON response string into four body-metric rows and posts them to the given
 * DataCenterViewModel. On a successful envelope it parses the data text into a BodyDataBean, ends
 * the caller's retry loop and dismisses any loading dialog. If the data cannot be read as a bean,
 * an empty BodyDataBean is used and the rows show placeholders. A failed envelope throws
 * VBAppException with the response code, the message and a caller location.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.BodyDataBean
import com.evvevik.me.bean.DataCenterBodyBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun parseBodyData( getData: String,
                                 model: BaseViewModel,
                                 retryNum: Ref.IntRef,
                                 retry: Int,
                                 dialog: Boolean,
                                 dialogModel: BaseViewModel,
                                 viewModel: DataCenterViewModel){
    // The data field is kept as a string so that it can be checked and then parsed into the bean
    // type on its own.
    var dataInfo = JSON.parseObject<ApiResponse<String>>(getData,
        object : TypeReference<ApiResponse<String>>() {}.type
    )
    val sType = object : TypeReference<BodyDataBean?>() {}.type
    if (dataInfo.isSuccess) {
        val apiResponse = ApiResponse<BodyDataBean>()
        apiResponse.status = dataInfo.responseCode
        apiResponse.message = dataInfo.responseMsg
        var dataJson: String? = null
        if (dataInfo.data != null) {
            // Only text that model.isJson accepts is parsed into apiResponse.data, but the raw
            // text is still kept in dataJson for the fallback below.
            if (model.isJson(dataInfo.data as String)
            )
                apiResponse.data = JSON.parseObject<BodyDataBean>(
                    dataInfo.data.toString(),
                    sType
                ) as BodyDataBean
            dataJson = dataInfo.data.toString()
        }
        // Setting the counter to retry + 1 makes the caller's while condition false, so no further
        // attempt is made.
        retryNum.element = retry + 1
        if (dialog) dialogModel.loadingChange.dismissDialog.postValue(false)
        val data = apiResponse.data ?: run {
            // 没有可解析的 JSON 时，按目标类型转换原始数据
            val type = object : TypeReference<BodyDataBean>() {}.type
            // Chooses a conversion by target type. For BodyDataBean the else branch applies, and
            // runCatching turns a failed parse into null.
            val converted: Any? = when (type) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> dataJson?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> dataJson?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> dataJson?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> dataJson?.toString()?.toBoolean() ?: false
                else -> {
                    val parsed: Any? = runCatching { JSON.parseObject<Any>(dataJson.toString(), type) }.getOrNull()
                    parsed
                }
            }
            // A null or non-bean result becomes a default BodyDataBean, so data is never null
            // below.
            converted as? BodyDataBean ?: BodyDataBean()
        }
        val dataList = ArrayList<DataCenterBodyBean>()
        // Each row holds the value ("--" when empty, so a weight of "" shows as "--"), the trend
        // value, the trend, a label, a unit and a flag that is set only on the weight row.
        dataList.add(DataCenterBodyBean(data.weight.ifEmpty { "--" }, data.weightTrendValue, data.weightTrend, "体重","(公斤)",true))
        dataList.add(DataCenterBodyBean(data.bodyFatRate.ifEmpty { "--" }, data.bodyFatRateTrendValue, data.bodyFatRateTrend, "体脂率","(%)",false))
        dataList.add(DataCenterBodyBean(data.bmi.ifEmpty { "--" }, data.bmiTrendValue, data.bmiTrend, "BMI","",false))
        dataList.add(DataCenterBodyBean(data.height.ifEmpty { "--" }, data.heightTrendValue, data.heightTrend, "身高","(厘米)",false))
        viewModel.dataCenterBodyBean.postValue(dataList)
    } else
        throw VBAppException(
            dataInfo.responseCode,
            dataInfo.responseMsg,
            Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")}?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
}
