package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 协调层返回结果。
 *
 * 除了完整的算法输出，还额外暴露一份响应码列表。
 */
data class BicycleAssessmentCoordinatorResult(
    val output: BicycleAssessmentOutput,
    val noticeCodes: List<Int> = emptyList()
)
