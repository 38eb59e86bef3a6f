/*
 * Receives a course instance id. An empty id shows a failure toast and calls onFailed; any other
 * id is stored on the helper, then onPassed runs.
 */
package com.evvevik.heartrate.utils

import com.evvevik.heartrate.api.HeartRateHostAccess

internal class CourseInstanceCallback(
    private val onFailed: () -> Unit,
    private val helper: HeartTrainingStartCheckHelper,
    private val onPassed: () -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1.isEmpty()) {
            HeartRateHostAccess.uiHost().showToast("创建课程实例失败，请稍后再试")
            onFailed()
        } else {
            helper.courseInstanceId = p1
            onPassed()
        }
    }
}
