/*
 * Decides whether a new sport may start from the device's training-info reply. A status of zero
 * runs onSuccess. Any other status runs onFailed if it is given, and first shows the
 * open-new-training dialog when the current activity is not a training one.
 */
package com.evvevik.common.utils

import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.evvevik.common.CommonApp
import com.v.log.util.logD

internal class BluetoothManagerUtilsSportsReadyListener(
    private val onSuccess: () -> Unit,
    private val onFailed: (() -> Unit)?
) : TrainingInfoListener {
    override fun onData(bean: TrainingInfoBean) {
        logD("sportsReady 得到附属信息:$bean", "BluetoothManagerUtils")
        if (bean.status == 0) {
            logD("sportsReady 可以生成训练ID", "BluetoothManagerUtils")
            onSuccess()
        } else {
            // Inside a training activity no dialog is shown here, and only the log line runs.
            if (!CommonApp.activityManger.isTrainActivity()) {
                BluetoothManagerUtils.showOpenNewTrainingDialog()
                logD("sportsReady 非训练模式下，在当前页面弹出 不可以生成训练ID 请在旋钮侧结束当前运动再开启新的运动", "BluetoothManagerUtils")
            } else {
                logD("sportsReady 在训练模式下，会进入firstConnectDispose，所有逻辑由firstConnectDispose来判断处理", "BluetoothManagerUtils")
            }
            onFailed?.invoke()
        }
    }
}
