/*
 * Handles the training status the device reports when an AI training is started. An idle device,
 * or one in trainingMode 1, gets a ready command. A busy device in trainingMode 0 has its session
 * settled without a clear command, and the new-training dialog is shown.
 */
package com.evvevik.common.utils

import com.cc.control.BaseDeviceFunction
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.v.log.util.logD

internal class AiTrainingIngListener(val function: BaseDeviceFunction) : TrainingInfoListener {
    override fun onData(bean: TrainingInfoBean) {
        // A non-zero status with a trainingMode other than 0 or 1 takes neither branch, so nothing
        // is sent.
        if (bean.status == 0 || bean.trainingMode == 1) {
            function.ready()
            "aiTrainingIng 设备为空闲状态，发送开始:$bean".logD("BluetoothManagerUtils")
        } else {
            if (bean.trainingMode == 0){//飞梭已开启新的运动，结算，不发送清零指令
                function.setWriteClear(false)
                function.mStatusListener?.onFinish(true)
                "aiTrainingIng 飞梭已开启新的运动，结算，不发送清零指令".logD("BluetoothManagerUtils")
                BluetoothManagerUtils.showOpenNewTrainingDialog(true)
            }
        }
    }
}
