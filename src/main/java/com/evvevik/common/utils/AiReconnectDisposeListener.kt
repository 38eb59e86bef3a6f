/*
 * Decides, from a training status report received after reconnecting, whether the device's workout
 * continues or ends. A status of 0 settles the session without a clear command and later shows a
 * one-time hint. Any other status either readies the function again or settles it, depending on
 * trainingMode.
 */
package com.evvevik.common.utils

import androidx.lifecycle.viewModelScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.evvevik.common.CommonApp
import com.v.log.util.logD
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 重连后根据设备的训练状态决定继续运动或直接结算。
 */
internal class AiReconnectDisposeListener(val function: BaseDeviceFunction) : TrainingInfoListener {
    override fun onData(bean: TrainingInfoBean) {
        if (bean.status == 0) {
            "aiReconnectDispose 直接结算，不发送清零指令 $bean  $function".logD("BluetoothManagerUtils")
            // Turning off the clear write before onFinish makes the settlement skip the clear
            // command.
            function.setWriteClear(false)
            function.mStatusListener?.onFinish(true)
            "旋钮侧已经退出运动，APP也将结束本次运动".logD("BluetoothManagerUtils")
            // The hint waits 3000 ms in the common view model's scope rather than showing at once.
            CommonApp.mCommonViewModel.viewModelScope.launch {
                delay(3000)
                BluetoothManagerUtils.showHintDialogOnce("旋钮侧已经退出运动，APP也将结束本次运动")
            }
        } else {
            if (bean.trainingMode == 1){//设备正在运行中，并且设备是app发起的。继续运动
                function.ready()
                "aiReconnectDispose 设置正在运行中，并且设备是app发起的。继续运动".logD("BluetoothManagerUtils")
            }else{
                // Any trainingMode other than 1 settles the same way as status 0, but shows no
                // hint.
                function.setWriteClear(false)
                function.mStatusListener?.onFinish(true)
                "aiReconnectDispose 设置正在运行中，并且设备是不app发起的。直接结束不发送清零".logD("BluetoothManagerUtils")
            }
        }
    }
}
