package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

class MyGrowthViewModel : BaseViewModel() {

    suspend fun getUserData(retry: Int, showDialog: Boolean, showErrorToast: Boolean){
        var retryCount = 0
        // Allows retry + 1 attempts in total: with retry = 2, counts 0, 1 and 2 each get one
        // request.
        while (retryCount <= retry) {
            try {
                if (showDialog) loadingChange.showDialog.postValue("")
                val pair = Network.getInstance().get("/user/user-info/v1/info")
                coroutineScope {
                    // A successful response ends the retry loop
                    retryCount = retry + 1
                }
            } catch (e: Throwable) {
                // The returned count decides whether another attempt follows; any value above
                // retry ends the loop.
                retryCount = error(
                    retry,
                    retryCount,
                    showErrorToast,
                    showDialog,
                    e
                ) { e.message }
            }
        }
    }


}
