/*
 * Turns one device training sample into a kilocalorie-per-second figure.
 */
package com.evvevik.player

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.calorie.CourseCalorieCalculator

class CalorieCalculation(
    private val activity: VideoPlayerActivity,
) : Function1<DeviceTrainBO, Double> {
    override fun invoke(it: DeviceTrainBO): Double {
        // Max slope is passed as null when no device detail is held, and a null calculator result
        // becomes 0.0.
        return CourseCalorieCalculator.kcalPerSecond(it.speed.toDouble(), it.gradient, activity.mViewModel.deviceDetailBean.value?.maxSlope, activity.playbackReportHeartRate(), CommonApp.instance.userInfoBean) ?: 0.0

    }
}
