/*
 * Turns a raw JSON response string into a list of MedalTabBean and posts it to LiveData, as a
 * suspending block run with a coroutine scope. The string is first parsed as an ApiResponse whose
 * data is a String. On success that data is parsed again into the list, retryNum is set past
 * retry, any loading dialog is dismissed through model1, and the list is posted even when it is
 * null. On failure it throws VBAppException carrying the response code, the message and a caller
 * name taken from the stack trace.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalTabBean
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class MedalTabResponseBlock(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val model1: BaseViewModel,
    private val resultState: MutableLiveData<ArrayList<MedalTabBean>>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Data is read as a raw String first so it can be checked with isJson before the second
        // parse.
        val listType = object : TypeReference<ApiResponse<String>>() {}.type
        val parseObject = JSON.parseObject(string, listType) as ApiResponse<String>
        val type = object : TypeReference<ArrayList<MedalTabBean>>() {}.type
        if (parseObject.isSuccess()
        ) {
            val parseObject1 = ApiResponse<ArrayList<MedalTabBean>>()
            parseObject1.status = parseObject.responseCode
            parseObject1.message = parseObject.responseMsg
            if (parseObject.data != null) {
                // Data that isJson rejects leaves parseObject1.data null, and that null is what
                // gets posted below.
                if (model.isJson(parseObject.data as String)) {
                    parseObject1.data = JSON.parseObject<Any>(parseObject.data.toString(), type) as ArrayList<MedalTabBean>
                }
            }


            // retry + 1 is above retry, so a loop that runs while the count is at most retry stops
            // after this success.
            retryNum.element = retry + 1
            if (dialog) {
                model1.loadingChange.dismissDialog.postValue(false)
            }
            // The post happens before the null check below, so observers can receive null.
            resultState.postValue(parseObject1.data)
            if (parseObject1.data == null) {
                val arrayListType = object : TypeReference<ArrayList<MedalTabBean>>() {}.type
                // arrayListType is always the ArrayList<MedalTabBean> type, so none of the Int,
                // Long, String or Boolean cases can equal it; only the else branch matches, and it
                // parses data only when isJson accepts it.
                val data =
                    when (arrayListType) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type -> {
                            parseObject.data?.let { it.toString().toInt() } ?: 0
                        }

                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type -> {
                            parseObject.data?.let { it.toString().toLong() } ?: 0L
                        }


                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type -> {
                            parseObject.data?.let { it.toString() } ?: ""
                        }


                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type -> {
                            parseObject.data?.let { it.toString().toBoolean() } ?: false
                        }

                        else -> {
                            parseObject.data?.takeIf { model.isJson(it) }?.let { JSON.parseObject<Any>(it, arrayListType) }
                        }
                    }
                data as? ArrayList<MedalTabBean>
            }



        } else {
            // Name the first caller outside coroutine and request internals
            val err = Throwable()
            // Stack frames run from innermost outward, so this finds the nearest frame that
            // matches; a frame in a ViewModel class would give ClassName.methodName(), and with no
            // match the name is Unknown.
            val methodName = err.stackTrace.find {
                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
            }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
            throw VBAppException(
                parseObject.responseCode,
                parseObject.responseMsg,
                methodName
            )
        }
    }
}
