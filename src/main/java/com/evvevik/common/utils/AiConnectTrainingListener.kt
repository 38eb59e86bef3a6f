/*
 * Completes the training deferred with the first training info the device reports.
 */
package com.evvevik.common.utils

import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.v.log.util.logD
import kotlinx.coroutines.CompletableDeferred

/**
 * 回调：附属信息（训练状态等）
 */
internal class AiConnectTrainingListener(
    private val trainingDeferred: CompletableDeferred<TrainingInfoBean>,
) : TrainingInfoListener {
    override fun onData(bean: TrainingInfoBean) {
        "aiConnectDispose 得到附属信息:$bean".logD("BluetoothManagerUtils")
        // Only the first bean is kept; later callbacks are still logged but leave the awaited
        // value unchanged.
        if (!trainingDeferred.isCompleted) trainingDeferred.complete(bean)
    }
}
