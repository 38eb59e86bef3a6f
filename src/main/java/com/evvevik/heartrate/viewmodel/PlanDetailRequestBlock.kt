/*
 * Runs the plan-detail fetch in a retry loop. Each pass may show the loading dialog, fetches JSON
 * from the repository and hands it to PlanDetailParseBlock, which ends the loop on success. Any
 * thrown error goes to baseModel.error.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal class PlanDetailRequestBlock(
    private val retry: Int,
    private val dialog: Boolean,
    private val baseModel: BaseViewModel,
    private val showErrorToast: Boolean,
    private val owner: HeartPlanViewModel,
    private val planId: String,
    private val phaseId: String
) {
    suspend fun run()
    {
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog) baseModel.loadingChange.showDialog.postValue("")
                val json = owner.repository().getPlanDetail(planId, phaseId)
                coroutineScope {
                    PlanDetailParseBlock(json, baseModel, baseModel, retryNum, retry, dialog, owner).parse()
                }
            } catch (e: Throwable) {
                // The count returned by error replaces the shared counter and decides whether
                // another pass runs.
                retryNum.element = baseModel.error(retry, retryNum.element, showErrorToast, dialog, e, PlanDetailFailureAction(e, owner))
            }
        }
    }
}
