package com.evvevik.player.viewmodel

import com.evvevik.common.bean.DeviceDetailBean
import kotlinx.coroutines.delay

/** Posts the device details after a short delay unless a newer resistance mapping has started. */
class DeviceDetailDelay(
    private val generation: Long,
    private val viewModel: VideoPlayViewModel,
    private val bean: DeviceDetailBean,
) {
    suspend operator fun invoke() {
        delay(500L)
        // If the generation changed during the 500 ms wait, this bean is stale and is dropped.
        if (generation == viewModel.resistanceMappingGeneration) {
            viewModel.deviceDetailBean.postValue(bean)
        }
    }
}
