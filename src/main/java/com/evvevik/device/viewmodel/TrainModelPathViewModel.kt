/*
 * Loads one page of sport map records from "/course/sport-maps/page", ten per page, and publishes
 * them through LiveData with the first record marked selected. The request, the two-stage parse
 * (raw String envelope, then typed bean) and the server-error path all run in one retry loop in
 * viewModelScope. Any exception from an attempt goes to the base class error helper, whose return
 * value becomes the next retry count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.TrainModelPathBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TrainModelPathViewModel : BaseViewModel(){

    /**
     * Holds the latest page of records; filled with postValue because it is written from the
     * coroutine.
     */
    var bean = MutableLiveData<List<TrainModelPathBean.Record>>()

    fun getData(page:Int){
        // The loop runs while retryNum is 0, 1 or 2, so the retry count set by error decides how
        // many attempts happen.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            // Retries the request until it succeeds or the retry budget is spent
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val resp = Network.getInstance().get("/course/sport-maps/page", mapOf(Pair("size", 10), Pair("current", page)))
                    coroutineScope {
                        // The envelope is parsed with data kept as a raw String so the payload can
                        // be parsed separately into the typed bean.
                        val response = JSON.parseObject<Any>(resp, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                        val type = object : TypeReference<TrainModelPathBean>() {}.type
                        if (response.isSuccess) {
                            val resultResp = ApiResponse<TrainModelPathBean>()
                            resultResp.status = response.responseCode
                            resultResp.message = response.responseMsg
                            var dataString: String? = null
                            val responseData = response.data
                            if (responseData != null) {
                                // When isJson accepts the payload it is parsed here; otherwise
                                // data stays null and the fallback below parses dataString.
                                if (isJson(responseData)) {
                                    resultResp.data = JSON.parseObject<Any>(responseData.toString(), type) as TrainModelPathBean
                                }
                                dataString = responseData.toString()
                            }
                            // Marks the request as done so the retry loop stops
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            var data = resultResp.data
                            if (data == null) {
                                // If responseData was null, dataString is null and its toString()
                                // yields the text "null", which is what gets parsed.
                                val parsed: Any = JSON.parseObject(dataString.toString(), type)
                                data = parsed as TrainModelPathBean
                            }
                            val list = data.records.toMutableList()
                            // On an empty page, firstOrNull gives null and no record is selected.
                            list.firstOrNull()?.select = true
                            bean.postValue(list)
                        } else {
                            // Picks the first stack frame outside coroutine machinery and
                            // requestDefault to report where the failure arose, falling back to
                            // "Unknown".
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            throw VBAppException(response.responseCode, response.responseMsg, location)
                        }
                    }
                }.onFailure { e ->
                    retryNum = error(retry, retryNum, showErrorToast, dialog, e) { }
                }
            }
        }
    }
}
