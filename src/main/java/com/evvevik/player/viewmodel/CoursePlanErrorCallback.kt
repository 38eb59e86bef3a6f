/*
 * This callback handles a failed course plan request: it clears the posted plan and republishes
 * the saved device detail, but only for stair requests whose generation still matches the view
 * model's current one.
 */
package com.evvevik.player.viewmodel

import com.evvevik.common.bean.DeviceDetailBean

internal class CoursePlanErrorCallback(
    private val error: Throwable,
    private val isStair: Boolean,
    private val generation: Long,
    private val viewModel: VideoPlayViewModel,
    private val deviceDetail: DeviceDetailBean
) : () -> Unit {
    override fun invoke() {
        if (isStair && generation == viewModel.resistanceMappingGeneration) {
            viewModel.coursePlanBean.postValue(null)
            viewModel.deviceDetailBean.postValue(deviceDetail)
        }
    }
}
