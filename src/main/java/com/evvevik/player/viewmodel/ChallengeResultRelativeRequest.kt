/*
 * Requests the clause endpoint with type 2 and retries when an attempt throws. Each attempt may
 * post a loading dialog, parses the body as an ApiResponse of String, and on success copies
 * status, message and data into an ApiResponse of Boolean. A failed response becomes a
 * VBAppException tagged with the calling frame. The catch block hands that exception to vm.error
 * together with the retry counters.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * retry counts extra attempts: with retry 2, the loop can run for retryIndex 0, 1 and 2.
 */
suspend fun `challengeResultRelativeRequest`(retry: Int, dialog: Boolean, vm: BaseViewModel, showErrorToast: Boolean) {
            var retryIndex = 0
            while (retryIndex  <= retry) {
                try {

        if (dialog) vm.loadingChange.showDialog.postValue("")
        val localString = Network.getInstance().post<String>("/user/clause", mapOf("type" to 2))
        coroutineScope<Unit> {
        // Anonymous TypeReference subclasses keep the generic argument, so fastjson parses into
        // ApiResponse of String rather than a raw ApiResponse.
        val localApiResponse = JSON.parseObject<Any>(localString, object : TypeReference<ApiResponse<String>>(){}.type) as ApiResponse<String>
        val localType: java.lang.reflect.Type = object : com.alibaba.fastjson.TypeReference<Boolean>(){}.type
        if (localApiResponse.isSuccess) { 
            val apiResponse: com.evvevik.common.bean.ApiResponse<Boolean> = com.evvevik.common.bean.ApiResponse<Boolean>() 
            apiResponse.status = localApiResponse.responseCode 
            apiResponse.message = localApiResponse.responseMsg 
            var localObject: Any? = null
            if (localApiResponse.data != null) { 
                // Only data that vm.isJson accepts is parsed into the Boolean field. Otherwise
                // that field stays null, and the raw text kept in localObject feeds the fallback
                // below.
                if (vm.isJson(localApiResponse.data)) 
                    apiResponse.data = com.alibaba.fastjson.JSON.parseObject<Any>(localApiResponse.data.toString(), localType) as Boolean
                localObject = localApiResponse.data.toString()
            }

            // Pushes the index past retry so the while condition cannot pass again.
            retryIndex = retry + 1 
            if (dialog) vm.loadingChange.dismissDialog.postValue(false)
            if (apiResponse.data == null) {
                
        val clz: java.lang.reflect.Type = object : com.alibaba.fastjson.TypeReference<Boolean>(){}.type
        
        val localToObject: Boolean = when {
            clz == object : TypeReference<MutableLiveData<Int>>(){}.type || clz == object : com.alibaba.fastjson.TypeReference<Int>(){}.type -> {
                localObject?.toString()?.toInt() ?: 0
            } 
            clz == object : TypeReference<MutableLiveData<Long>>(){}.type || clz == object : com.alibaba.fastjson.TypeReference<Long>(){}.type -> { 
                localObject?.toString()?.toLong() ?: 0L
            } 
            clz == object : TypeReference<MutableLiveData<String>>(){}.type || clz == object : com.alibaba.fastjson.TypeReference<String>(){}.type -> { 
                localObject?.toString() ?: ""
            } 
            // Because clz is the Boolean type here, only this branch matches. The text "true" in
            // any letter case gives true, any other text gives false, and a null localObject gives
            // false.
            clz == object : TypeReference<MutableLiveData<Boolean>>(){}.type || clz == object : com.alibaba.fastjson.TypeReference<Boolean>(){}.type -> { 
                localObject?.toString()?.toBoolean() ?: false
            } 
            else ->  com.alibaba.fastjson.JSON.parseObject<Any>(localObject.toString(), clz)
        } as Boolean
           }
        }
        else {
            // Name the first caller frame outside the coroutine machinery and the request helper
            val element = Throwable().stackTrace.firstOrNull {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }
            // Falls back to "Unknown" when every frame belongs to the coroutine machinery or the
            // request helper.
            throw VBAppException(localApiResponse.responseCode, localApiResponse.responseMsg, element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
        }
        }
                 return                   
                } catch (e: Throwable) {
                    // The next index comes from vm.error, and the loop stops once that value is
                    // above retry.
                    retryIndex = vm.error(retry, retryIndex, showErrorToast, dialog, e) {
                        return@error
                    }
                }
            }
        }
