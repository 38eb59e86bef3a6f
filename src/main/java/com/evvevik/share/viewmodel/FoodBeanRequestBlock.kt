/*
 * Requests the food config for a training plan's kcal value and retries on failure. Each attempt
 * shows the loading dialog and fetches the reply. FoodBeanParseBlock then parses it and calls
 * onSuccess. The shared retryNum counter decides whether another attempt runs.
 */
package com.evvevik.share.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingFoodBean
import kotlinx.coroutines.coroutineScope

class FoodBeanRequestBlock(private val retry: Int, private val dialog: Boolean, private val viewModel: BaseViewModel,
    private val showErrorToast: Boolean, private val trainingBean: TrainingDetailMonthBean, private val onSuccess: (TrainingDetailMonthBean, TrainingFoodBean) -> Unit,
    private val successBean: TrainingDetailMonthBean) {

    suspend fun request() {
        // The counter starts at 0. With retry -1 the loop never runs and no request is made.
        val retryNum = kotlin.jvm.internal.Ref.IntRef()
        val retry = retry
        // On success the parse block moves retryNum past retry, which ends the loop
        while (retryNum.element <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                // kcal comes from trainingBean, while successBean is what onSuccess receives.
                val json = Network.instance.get(
                    "/course/coursePlanUserAssociatedController/food-config",
                    mapOf("kcal" to trainingBean.kcal)
                )
                // coroutineScope gives parse its receiver and rethrows its exceptions into the
                // catch below.
                coroutineScope {
                    with(
                        FoodBeanParseBlock(
                            json, viewModel,
                            retryNum, retry, dialog,
                            onSuccess,
                            successBean
                        )
                    ) {
                        parse()
                    }
                }
            } catch (e: Throwable) {
                // viewModel.error returns the next counter value, so it decides whether another
                // attempt runs.
                retryNum.element = viewModel.error(retry, retryNum.element, showErrorToast, dialog, e) {

                }
            }
        }
    }


}
