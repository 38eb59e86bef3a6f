/*
 * Turns a training-data response into five summary rows for the data center screen. parseTrainData
 * reads the response with a String payload and parses it into a TrainBean. It then marks the
 * shared retry counter as finished and, when asked, dismisses the loading dialog. Next it formats
 * calories, time, distance, training days and training count into DataCenterSportBean rows, each
 * paired with an icon, label and unit. The list is posted to the view model's dataCenterSportBean
 * LiveData, while a failed response throws VBAppException instead.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.R
import com.evvevik.me.bean.DataCenterSportBean
import com.evvevik.me.bean.TrainBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Expects it to be the raw response String, since the cast below fails for any other type.
 */
fun BaseViewModel.parseTrainData(
    it: Any?, retryNum: Ref.IntRef, retry: Int, dialog: Boolean,
    resultState: DataCenterViewModel
) {
    val apiResponseType: Type = object : TypeReference<ApiResponse<String?>?>() {}.type

    val parseObject =
        JSON.parseObject<ApiResponse<String>>(it as String, apiResponseType) as ApiResponse<String>
    val beanType: Type = object : TypeReference<TrainBean?>() {}.type
    if (parseObject.isSuccess) {
        val result = ApiResponse<TrainBean>()

        result.status = parseObject.responseCode
        result.message = parseObject.responseMsg

        var dataStr: String? = null
        if (parseObject.data != null) {
            if (isJson(parseObject.data)) {

                result.data = JSON.parseObject<TrainBean>(
                    parseObject.data.toString(),
                    beanType
                ) as TrainBean
            }
            dataStr = parseObject.data.toString() // 保存原始值

        }
        // Setting the counter to retry + 1 stops a caller's loop that repeats while the counter is
        // at most retry.
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }

        val dataType = object : TypeReference<TrainBean?>() {}.type

        var bean = result.data
        if (bean == null) {
            // dataType is the TrainBean type, so the else branch runs; it has no runCatching, so a
            // payload that fails to parse throws from here.
            val obj = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                    dataStr?.toInt() ?: 0
                }

                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                    dataStr?.toLong() ?: 0L
                }

                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                    dataStr ?: ""
                }

                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                    dataStr?.toBoolean() ?: false
                }

                else -> JSON.parseObject<Any?>(dataStr.toString(), dataType)
            }

            // A null result becomes an empty TrainBean, so the summary below always has a bean to
            // read.
            bean = (obj ?: TrainBean()) as TrainBean
        }

        val sportDataCenterBeans: ArrayList<DataCenterSportBean> = ArrayList<DataCenterSportBean>()
        // Order matters, because values, icons, keys and suffixs are matched by index; takeTime is
        // divided by 60 and rounded, so 150 becomes 2.5 and then 3.
        val values = listOf(
            bean.kcal.formatKcal(),
            ((bean.takeTime / 60f)).roundToInt().toString(),
            bean.distance.formatDistance(),
            bean.trainingDays.toString(),
            bean.trainingNum.toString()
        )
        val icons = listOf(
            R.mipmap.m_icon_consume,
            R.mipmap.m_icon_time,
            R.mipmap.m_icon_distance,
            R.mipmap.m_icon_days,
            R.mipmap.m_icon_frequency
        )

        val keys = listOf("运动消耗", "运动时长", "运动距离", "运动天数", "运动次数")
        val suffixs = listOf("千卡", "分钟", "公里", "天", "次")


        // Iterates over icons.indices; all four lists hold five entries, giving five rows.
        for (i in icons.indices) {
            sportDataCenterBeans.add(
                DataCenterSportBean(
                    icons[i],
                    keys[i],
                    values[i].toString(),
                    suffixs[i]
                )
            )
        }
        // postValue lets this run off the main thread, and observers receive the list on the main
        // thread.
        resultState.dataCenterSportBean.postValue(sportDataCenterBeans)
    } else {
        // Locate the first caller outside the coroutine machinery and the request helper
        val caller = Throwable().stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")
        }
        // Builds "Class.method()" from the first frame outside kotlinx.coroutines and
        // requestDefault classes, or "Unknown" when no frame matches.
        val location = caller?.let { element -> element.className + "." + element.methodName + "()" } ?: "Unknown"
        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, location)
    }
}
