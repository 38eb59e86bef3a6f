package com.evvevik.heartrate.api

import android.content.Context

/**
 * 由应用侧提供的未结算训练链路接口。
 */
interface HeartRateUnsettledTrainingHost {

    /**
     * 检查课程训练是否存在未结算记录。
     *
     * @param context 上下文。
     * @param onContinue 检查通过时的回调。
     * @param onBlocked 检查被拦截时的回调。
     */
    fun checkCourseUnsettledTraining(
        context: Context,
        onContinue: () -> Unit,
        onBlocked: () -> Unit = {}
    )

    /**
     * 显示训练结果。
     *
     * @param context 上下文。
     * @param trainingRecordId 训练记录 ID。
     * @param message 结果信息。
     * @param onDismiss 关闭时的回调。
     */
    fun showTrainingResult(
        context: Context,
        trainingRecordId: String,
        message: String,
        onDismiss: () -> Unit
    )
}
