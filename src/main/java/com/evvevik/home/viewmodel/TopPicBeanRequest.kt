/*
 * Posts params to "/course/theme" and publishes the parsed CourseThemeListBean through
 * resultState, trying again after failures. Before each attempt run can show a loading dialog
 * through model.loadingChange. It then parses the response envelope and, on success, converts the
 * data and dismisses the dialog. A non-success response becomes a VBAppException tagged with the
 * calling frame. Every throwable is passed to model.error, whose return value decides whether the
 * loop tries again.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

class TopPicBeanRequest (private val retry:Int, private val dialog:Boolean, private val model:BaseViewModel, private val resultState:MutableLiveData<CourseThemeListBean>, private val showErrorToast:Boolean, private val params:Map<String, Any>){
    suspend fun run(){
        // The envelope is read with its data left as a raw String, so the code can check it with
        // isJson before parsing it into a type.
        val TypeRef1 = object: TypeReference<ApiResponse<String>>(){}.type
        val TypeRef2 = object: TypeReference<CourseThemeListBean>(){}.type
        val TypeRef3 = object: TypeReference<CourseThemeListBean>(){}.type
        // TypeRef4 to TypeRef11 are used only as keys for the fallback when below, which compares
        // each of them with TypeRef3.
        val TypeRef4 = object: TypeReference<MutableLiveData<Int>>(){}.type
        val TypeRef5 = object: TypeReference<Int>(){}.type
        val TypeRef6 = object: TypeReference<MutableLiveData<Long>>(){}.type
        val TypeRef7 = object: TypeReference<Long>(){}.type
        val TypeRef8 = object: TypeReference<MutableLiveData<String>>(){}.type
        val TypeRef9 = object: TypeReference<String>(){}.type
        val TypeRef10 = object: TypeReference<MutableLiveData<Boolean>>(){}.type
        val TypeRef11 = object: TypeReference<Boolean>(){}.type
        
        // Success sets this to retry + 1 so the loop condition fails; in the catch block it takes
        // whatever model.error returns.
        var currentRetry = 0
        while (currentRetry <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                
                // The returned body string is the whole input to the envelope parse, so a
                // malformed body throws there and is caught as a failed attempt.
                val result = Network.instance.post("/course/theme", params)
                coroutineScope {
                    
                            // Only a successful envelope is converted; any other response falls
                            // through to the exception built below.
                            val response = JSON.parseObject(result, TypeRef1) as ApiResponse<String>

                            if(response.isSuccess){
                                // A new envelope copies the code and message; its data stays null
                                // unless the JSON parse below fills it.
                                val apiResult = ApiResponse<CourseThemeListBean>()
                                apiResult.status = response.responseCode
                                apiResult.message = response.responseMsg
                                var r: String? = null
                                
                                    if(response.data != null){
                                        // Only JSON text is parsed; if the parse yields null, the
                                        // thrown exception is caught and counted as a failed
                                        // attempt, although the dialog stays up.
                                        if (model.isJson(response.data as String)) {
                                            apiResult.data = JSON.parseObject(response.data.toString(), TypeRef2) ?: throw NullPointerException("null cannot be cast to non-null type com.evvevik.common.bean.CourseThemeListBean")
                                        }
                                        // The raw text is kept in r even when the typed parse
                                        // succeeded, but only the fallback reads it.
                                        r = response.data.toString()
                                    }

                                    // Success ends the retry loop
                                    currentRetry = retry + 1
                                    if (dialog) {
                                        model.loadingChange.dismissDialog.postValue(false)
                                    }
                                    // When data was absent or not JSON, the fallback conversion
                                    // supplies the posted value.
                                    resultState.postValue(apiResult.data ?: run {
                                    val TypeRef12 = TypeRef3
                                    
                                    // Convert the raw data according to the expected result type
                                    val temp: Any? = when (TypeRef12) {
                                        TypeRef4, TypeRef5 -> {
                                            r?.toInt() ?: 0
                                        }
                                        TypeRef6, TypeRef7 -> {
                                            r?.toLong() ?: 0L
                                        }
                                        TypeRef8, TypeRef9 -> {
                                            r ?: ""
                                        }
                                        TypeRef10, TypeRef11 -> {
                                            r?.toBoolean() ?: false
                                        }
                                        else -> {
                                            // Non-JSON or absent data gives null here, so
                                            // resultState can receive null.
                                            r?.takeIf { model.isJson(it) }?.let { JSON.parseObject<Any>(it, TypeRef12) }
                                        }
                                    }
                                    temp as CourseThemeListBean?
                                })
                                
                                // This leaves only the coroutineScope block; the break after it
                                // then stops the loop.
                                return@coroutineScope
                                
                            }

                            
                                        // Locate the first caller frame outside the coroutine machinery
                                        val currentStackTrace = Throwable().stackTrace
                                        // The first frame whose class name contains neither
                                        // "kotlinx.coroutines" nor "requestDefault" names the
                                        // caller; if there is none, the label is "Unknown".
                                        val element = currentStackTrace.firstOrNull {
                                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                                        }
                                        val throwable =  VBAppException(
                                        response.responseCode,
                                        response.responseMsg,
                                        element?.let { "${element.className}.${element.methodName}()"  } ?: "Unknown"
                                    )
                                        throwable?.let{
                                            throw it
                                        }
                
                }
                // This is reached only when the scope returns normally, which happens only on the
                // success path.
                break
            } catch (e: Throwable) {
                // The loop runs again only while the value returned here stays at or below retry.
                currentRetry = model.error(retry, currentRetry, showErrorToast, dialog, e) {
                    
                }
            }
            
        }
        
        
        }

    }
