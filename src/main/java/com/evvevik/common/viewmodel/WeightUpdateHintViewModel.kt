/*
 * Fetches one page of WeightUpdateHintBean items with a GET and publishes the converted list
 * through the bean LiveData. On failure, VBExceptionHandle turns the error into a message that is
 * shown as a toast. The flags are fixed locals, so the dialog branches never run and toasts are
 * always enabled.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.WeightUpdateHintBean
import com.v.base.VBViewModel
import com.v.base.getApiBase
import com.v.base.net.VBExceptionHandle
import com.v.base.utils.vbToBean
import kotlinx.coroutines.launch

class WeightUpdateHintViewModel: VBViewModel() {
    var bean = MutableLiveData<ArrayList<WeightUpdateHintBean>>()

    fun getData(page: Int) {
        // The page number is sent as a string under the pageNum key.
        val params = mapOf("pageNum" to page.toString())
        val resultState = bean
        val dialog = false
        val dialogMsg = ""
        val isToast = true
        viewModelScope.launch {
            runCatching {
                if (dialog) { loadingChange.showDialog.postValue(dialogMsg) }
                getApiBase().get("https://gank.io/", params)
            }.onSuccess {
                if (dialog) { loadingChange.dismissDialog.postValue(false) }
                val type = object : TypeReference<ArrayList<WeightUpdateHintBean>>() {}.type
                // The raw result's text is converted to the ArrayList type above and cast without
                // a check.
                resultState.postValue(it.toString().vbToBean(type) as ArrayList<WeightUpdateHintBean>)
            }.onFailure {
                val exception = VBExceptionHandle.handleException(it)
                // A null or empty error message produces no toast.
                if (isToast && !exception.errorMsg.isNullOrEmpty()) {
                    loadingChange.showToast.postValue(exception.errorMsg)
                }
                if (dialog) { loadingChange.dismissDialog.postValue(false) }
            }
        }
    }
}
