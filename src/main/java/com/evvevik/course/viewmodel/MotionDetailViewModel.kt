package com.evvevik.course.viewmodel

import androidx.lifecycle.viewModelScope
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MotionDetailViewModel : BaseViewModel() {

    fun setCollected(
        retryCount: Int,
        isShowDialog: Boolean,
        success: (String) -> Unit,
        showErrorToast: Boolean,
        id: String,
        operation: Int
    ) {
        viewModelScope.launch {
            var currentRetry = 0
            // Stops once error() has pushed the attempt count past retryCount
            while (currentRetry <= retryCount) {
                try {
                    // Posted again on every retry.
                    if (isShowDialog) loadingChange.showDialog.postValue("")
                    val map = mutableMapOf<String, Any>()
                    map["resourceId"] = id
                    map["operation"] = operation
                    map["type"] = 3
                    val json = Network.getInstance().post("/user/user-favorite/collect", map)
                    // A throw from success is caught below too, so it counts as a failed attempt
                    // and the collect request is sent again.
                    coroutineScope { success.invoke(json) }
                    break
                } catch (e: Throwable) {
                    // The loop depends on the count returned here; if it never exceeds retryCount,
                    // failures repeat forever.
                    currentRetry = error(
                        retryCount,
                        currentRetry,
                        showErrorToast,
                        isShowDialog,
                        e
                    ) {
                        toast(e.message.toString())
                    }
                }
            }
        }
    }
}
