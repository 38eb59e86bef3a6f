/*
 * Fetches the user's sport target from /user/sport_target, retrying while the shared counter stays
 * within retry. Each reply goes to TodayGoalResult together with the counter and resultState. When
 * dialog is set, the loading dialog is requested before every attempt, and any thrown error goes
 * to model.error.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class TodayGoalRequest(private val retry: Int, private val dialog: Boolean, private val model: BaseViewModel, private val resultState: MutableLiveData<*>, private val showErrorToast: Boolean) {
    suspend fun run(){
        // TodayGoalResult sets retryNum past retry on success, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog)
                    model.loadingChange.showDialog.postValue("")
                val string: String = Network.instance.get("/user/sport_target")
                coroutineScope {
                    TodayGoalResult(string,model,retryNum,retry,dialog,model, resultState).run()
                }
            } catch (e: Throwable) {
                // model.error returns the next counter value, and the loop runs again only while
                // that value is still at most retry.
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e){}
            }
        }
    }

}
