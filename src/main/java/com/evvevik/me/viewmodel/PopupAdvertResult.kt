/*
 * Turns a raw advert API response into an AdvertBean posted to a LiveData, or throws when the
 * envelope reports failure. The envelope is parsed first with string data, and that data is parsed
 * a second time into AdvertBean only if it looks like JSON. On success it marks the shared retry
 * counter as exhausted and closes any loading dialog.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun popupAdvertResult(result:String,resultState:MutableLiveData<AdvertBean?>,model:BaseViewModel,retryNum:Ref.IntRef,retry:Int,dialog:Boolean,eventViewModel:BaseViewModel){

    var type: Type = object : TypeReference<ApiResponse<String>?>() {}.type
    val response =JSON.parseObject(result,type) as ApiResponse<String>

    type = object : TypeReference<AdvertBean?>() {}.type
    if (!response.isSuccess()){
        throw  VBAppException(response.responseCode, response.responseMsg,type.toString())
    }
    val resEntity = ApiResponse<AdvertBean>()
    resEntity?.status = response.responseCode
    resEntity?.message= response.responseMsg

    // Non-JSON data leaves resEntity.data null, so null is what gets posted to resultState.
    if (response.data != null && model.isJson(response.data)) {
        resEntity.data = JSON.parseObject<Any>(response.data.toString(), type) as AdvertBean
    }
    val valStr = (response.data)?.toString()


    // Setting the counter to retry + 1 makes a caller loop of the form retryNum.element <= retry
    // stop after this attempt.
    retryNum.element = retry + 1
    if(dialog){
        eventViewModel.loadingChange.dismissDialog.postValue(false)
    }
    resultState.postValue(resEntity?.data )

    if (resEntity.data == null) {
        // Fall back to converting the raw data according to the target type
        val t = object : TypeReference<AdvertBean>() {}.type
        // t is the AdvertBean type, so none of the primitive branches match and the else branch
        // parses valStr again; runCatching turns a parse failure into null.
        val data = when (t) {
            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type ->
                valStr?.toString()?.toInt() ?: 0
            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type ->
                valStr?.toString()?.toLong() ?: 0L
            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type ->
                valStr?.toString() ?: ""
            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type ->
                valStr?.toString()?.toBoolean() ?: false
            else -> {
                runCatching { JSON.parseObject<Any>(valStr.toString(), t) }.getOrNull()
            }
        }
        val bean = data as? AdvertBean
    }

}
