/*
 * Error callback for plan-detail loads: releases the single-flight guard, then posts a fixed
 * failure message.
 */
package com.evvevik.heartrate.viewmodel

internal class PlanDetailFailureAction(
    private val throwable: Throwable,
    private val owner: HeartPlanViewModel
) : () -> Unit {
    override fun invoke()
    {
        owner.planDetailSingleFlight.release()
        owner.planDetailFail.postValue("我的计划暂时加载失败")
    }
}
