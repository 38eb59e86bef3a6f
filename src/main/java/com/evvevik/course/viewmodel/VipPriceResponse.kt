/*
 * Turns the raw JSON response string into an ApiResponse. On success it parses data into a
 * CheapestBean, stops the caller's retry loop, hides the loading dialog, posts the bean to
 * resultState and calls success. On a failed response it throws VBAppException with the code, the
 * message and a caller frame name, so the caller's catch decides whether to retry.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal suspend fun vipPriceResponse(
    limitLiveData: String,
    model:BaseViewModel,
    retryNum:Ref.IntRef,
    retry:Int,
    showDialog: Boolean,
    viewModel:BaseViewModel,
    resultState: MutableLiveData<Any>,
    success:() -> Unit,
)
{
    // The envelope is parsed with data kept as raw text, which is why response.data is cast to
    // String below.
    val response = JSON.parseObject<ApiResponse<String>>(
        limitLiveData,object : TypeReference<ApiResponse<String>>() {}.type)
    val cType:Type = object : TypeReference<CheapestBean>() {}.type
    if(response.isSuccess)
    {
        var limitBean2:Any? = null
        val limitBean = ApiResponse<CheapestBean>()
        limitBean.status = response.responseCode
        limitBean.message = response.responseMsg
        if(response.data != null)
        {
            // Only data that isJson accepts is parsed; otherwise data stays null, and the raw text
            // is still kept in limitBean2.
            if(model.isJson(response.data as String))
                limitBean.data = JSON.parseObject<Any>("${response.data}",cType) as CheapestBean
            limitBean2 = "${response.data}"
        }
        // This is set before posting and calling success, so the while loop in requestVipPrice
        // exits once this call returns.
        retryNum.element = retry + 1
        if(showDialog)
            viewModel.loadingChange.dismissDialog.postValue(false)
        // This posts before the fallback below, so resultState receives null whenever data was not
        // parsed here.
        resultState.postValue(limitBean.data)
        // data 为空时按目标类型从原始字符串转换
        if(limitBean.data == null)
        {
            val classType = object : TypeReference<CheapestBean>() {}.type
            // classType is always CheapestBean, so no primitive branch matches. The else branch
            // reparses the raw text, and a parse error gives null.
            limitBean.data = (when
            {
                classType == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                classType == object : TypeReference<Int>() {}.type ->
                                limitBean2?.toString()?.toInt() ?: 0
                classType == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                classType == object : TypeReference<Long>() {}.type ->
                                limitBean2?.toString()?.toLong() ?: 0L
                classType == object : TypeReference<MutableLiveData<String>>() {}.type ||
                classType == object : TypeReference<String>() {}.type ->
                                limitBean2?.toString() ?: ""
                classType == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                classType == object : TypeReference<Boolean>() {}.type ->
                                limitBean2?.toString()?.toBoolean() ?: false
                else -> runCatching { JSON.parseObject<Any>("$limitBean2",classType) }.getOrNull()
            }) as? CheapestBean
        }
        success()
    }
    else
    {
        // Takes the first stack frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault and formats it as Class.method(). If there is none, it uses Unknown.
        val clazz = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") &&
            !it.className.contains("requestDefault")
        }?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        throw VBAppException(response.responseCode,response.responseMsg,clazz)
    }
}
