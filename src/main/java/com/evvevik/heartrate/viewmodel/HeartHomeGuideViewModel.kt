/*
 * Loads the newcomer guide cards from the installed heart-rate host repository and publishes them
 * through LiveData. load() launches a coroutine on viewModelScope that fetches a JSON envelope and
 * decodes it as an ApiResponse with a string payload. It then decodes that payload into a list of
 * HeartGuideCard. A success response ends the attempt loop and sets the cards, while a non-success
 * response becomes a VBAppException. Every failure goes to the inherited error() handler, whose
 * return value becomes the next attempt counter.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HeartHomeGuideViewModel : BaseViewModel() {

    /**
     * The backing field is written only inside load(), and observers see it through the read-only
     * cards view.
     */
    private val mutableCards = MutableLiveData<List<HeartGuideCard>>()
    val cards: LiveData<List<HeartGuideCard>> = mutableCards

    fun load() {
        // These are fixed settings: the loop runs while the counter is at most 2, no loading
        // dialog is shown, and showErrorToast is passed on to error().
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            // Retries until a successful response pushes retryNum past retry,
            // or error() decides how many attempts remain.
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // A missing host throws inside runCatching, so it reaches error() the same way
                    // a failed request does.
                    val repository = HeartRateHostRegistry.current()?.repository
                        ?: error("HeartRateHostRegistry is not installed")
                    val json = repository.getNewComerGuide()
                    coroutineScope {
                        // Anonymous TypeReference subclasses keep the generic arguments at
                        // runtime, which type erasure would otherwise drop.
                        val type = object : TypeReference<ApiResponse<String>>() {}.type
                        val result: ApiResponse<String> = JSON.parseObject(json, type)
                        val listType = object : TypeReference<List<HeartGuideCard>>() {}.type
                        if (result.isSuccess) {
                            val realData = ApiResponse<Any?>()
                            realData.status = result.responseCode
                            realData.message = result.responseMsg
                            var realDataJ = result.data
                            if (realDataJ != null) {
                                // The payload is decoded here only when isJson accepts it;
                                // otherwise data stays null and the fallback below handles it.
                                if (isJson(realDataJ)) {
                                    realData.data = JSON.parseObject<Any>(realDataJ.toString(), listType) as List<HeartGuideCard>
                                }
                                realDataJ = realDataJ.toString()
                            }
                            // With retry at 2 the counter becomes 3, which ends the while loop
                            // after this pass unless a later exception sends control to onFailure.
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            if (realData.data == null) {
                                // listType is always List<HeartGuideCard>, so none of these scalar
                                // comparisons match and the final branch decodes the payload text
                                // into the card list.
                                if (listType == object : TypeReference<MutableLiveData<Int>>() {}.type || listType == object : TypeReference<Int>() {}.type) {
                                    realData.data = realDataJ?.toString()?.toInt() ?: 0
                                } else if (listType == object : TypeReference<MutableLiveData<Long>>() {}.type || listType == object : TypeReference<Long>() {}.type) {
                                    realData.data = realDataJ?.toString()?.toLong() ?: 0L
                                } else if (listType == object : TypeReference<MutableLiveData<String>>() {}.type || listType == object : TypeReference<String>() {}.type) {
                                    realData.data = realDataJ?.toString() ?: ""
                                } else if (listType == object : TypeReference<MutableLiveData<Boolean>>() {}.type || listType == object : TypeReference<Boolean>() {}.type) {
                                    realData.data = realDataJ?.toString()?.toBoolean() ?: false
                                } else {
                                    realData.data = JSON.parseObject(realDataJ.toString(), listType)
                                }
                            }
                            // This uses value rather than postValue, relying on viewModelScope
                            // running on the main dispatcher by default.
                            mutableCards.value = realData.data as List<HeartGuideCard>
                        } else {
                            // Tag the failure with the first caller frame outside coroutine internals.
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            // The tag is the frame's class name joined to its method name with
                            // "()", or "Unknown" when every frame was filtered out.
                            val tag = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            throw VBAppException(result.responseCode, result.responseMsg, tag)
                        }
                    }
                }.onFailure {
                    // The handler's return value replaces the counter, so it decides whether the
                    // loop makes another attempt.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
                }
            }
        }
    }
}
