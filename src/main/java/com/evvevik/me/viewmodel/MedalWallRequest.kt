/*
 * Fetches the medal list from "/user/medal/user-list" and passes the response to medalWallData,
 * trying again after any thrown error until the attempt counter passes retry.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.medalWallRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<Any>,
    showErrorToast:Boolean
) {

    var i = 0
    // With retry = 2, i runs from 0 through 2, so there are at most three attempts.
    while (i <= retry) {

            try {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                val getResponse = Network.getInstance().get(
                    "/user/medal/user-list"
                )
                coroutineScope {
                    medalWallData(getResponse,resultState,dialog)
                    // handled response ends the retry loop
                    i = retry + 1
                }

            } catch (e: Throwable) {
                // The value returned by error becomes the next counter, so it decides whether
                // another attempt follows.
                i = error(retry, i, showErrorToast, dialog, e) {
                    e.message
                }
            }


    }

}
