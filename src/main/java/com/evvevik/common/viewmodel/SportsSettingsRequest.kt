/*
 * Fetches user settings from /user/user-setting and retries on failure. The handler ends the loop
 * on success by raising the counter past retry.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.bean.SportsSettingsBean
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun BaseViewModel.sportsSettingsRequest(
    retry : Int , dialog : Boolean ,
    showErrorToast : Boolean ,
    onSuccess : ( (data : ArrayList<SportsSettingsBean>) -> (Unit) )? = null
) {
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val response = Network.instance.get("/user/user-setting")
            coroutineScope {
                sportsSettingsHandler( response , retryNum , retry , dialog , onSuccess )
            }
            break
        } catch (e : Throwable){
            // Any throwable goes to error, whose return value becomes the new attempt count.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e){
            }
        }
    }
}
