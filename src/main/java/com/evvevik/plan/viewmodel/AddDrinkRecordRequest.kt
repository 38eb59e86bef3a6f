/*
 * Posts the given params to the add-record endpoint, retrying on failure. Each attempt shows the
 * loading dialog if asked, hands the reply to AddDrinkRecordHandler, and on any throw lets
 * model.error compute the next attempt count.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.CalendarDataBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class AddDrinkRecordRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Boolean>,
    private val showErrorToast: Boolean,
    private val params: Map<String, Any>,
    private val success: (() -> Unit)?,
    private val owner: PlanNewViewModel,
    private val bean: CalendarDataBean
) {
    suspend fun invoke() {
        // Shared with the handler, which pushes it past the limit once the request succeeds
        val retryNum = Ref.IntRef()
        // With retry = 2 attempts may run at counts 0, 1 and 2; a success sets the count to 3,
        // which ends the loop.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }

                val json: String = Network.instance.post("/user/drink/add-record", params)
                // The same view model serves as both the loading model and the parsing model.
                coroutineScope { AddDrinkRecordHandler(json, retryNum, retry, dialog, model, model, resultState, success, owner, bean).invoke() }
            } catch (e: Throwable) {
                // The next count is whatever model.error returns; the loop stops only once it
                // exceeds retry.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    AddDrinkRecordErrorCallback(e)
                )
            }
        }
    }
}
