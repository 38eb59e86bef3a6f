package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class VipRecordViewModel : BaseViewModel() {

    fun getVipRecordBean(page:Int, retry: Int, dialog: Boolean, showErrorToast: Boolean, resultState: MutableLiveData<VipRecordBean?>){
        viewModelScope.launch {
            // Number of attempts made; the loop ends once it passes retry
            var attempt = 0
            // Attempts run from 0 through retry, so retry 0 makes one request and retry 2 allows
            // up to three.
            while (attempt <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // A response that is not a String fails the cast and takes the same failure
                    // path as a network error.
                    val json = Network.instance.get("/user/member-product/query/member-order/record", mapOf(
                        "size" to 10,
                        "current" to page,
                        "querySubReplace" to 1
                    )) as String
                    coroutineScope {
                        resultState.postValue(Gson().fromJson(json, VipRecordBean::class.java))
                        // Moving attempt past retry ends the loop after a successful parse.
                        attempt = retry + 1
                    }
                }.onFailure { e ->
                    attempt = error(retry, attempt, showErrorToast, dialog, e) { e.printStackTrace() }
                }
            }
        }
    }
}
