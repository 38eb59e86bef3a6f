/*
 * Acts as a function object that takes a SportPrepareBean and sends its training ID to the device
 * on an IO coroutine tied to the owner's lifecycle. The coroutine is stored in
 * BluetoothManagerUtils.writeJob, so a newer call cancels an earlier write. The ID is sent again
 * and again until a training-info reply comes in.
 */
package com.evvevik.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.SportPrepareBean
import com.v.log.util.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class SetAiTrainingIdCallback(
    private val deviceFunction: BaseDeviceFunction?,
    private val owner: LifecycleOwner
) : (SportPrepareBean) -> Unit {

    override fun invoke(sportPrepareBean: SportPrepareBean) {
        // Nothing is written for an empty ID, a null device function, or while the continue-sport
        // dialog is shown.
        if (sportPrepareBean.trainingId.isNotEmpty() && deviceFunction != null
            && CommonApp.mCommonViewModel.continueSportDialogShow.value != true) {
            // Cancelling first means at most one write loop started from here is running.
            BluetoothManagerUtils.writeJob?.cancel()
            BluetoothManagerUtils.writeJob = owner.lifecycleScope.launch(Dispatchers.IO) {
                val trainingFunction = deviceFunction.registerTrainingFunction()
                if (trainingFunction == null) {
                    logD("写入训练ID失败：trainingFunction = null", "BluetoothManagerUtils")
                    return@launch
                }
                var isSuccess = false
                val listener = object : TrainingInfoListener {
                    override fun onData(bean: TrainingInfoBean) {
                        logD("写入训练ID成功：${sportPrepareBean.trainingId}", "BluetoothManagerUtils")
                        // Any reply counts as success, and the bean's content is not checked.
                        isSuccess = true
                    }
                }
                trainingFunction.setListener(listener)
                var count = 0
                // Resend the training ID every 2 s until the device answers or the job is cancelled
                while (this.isActive && !isSuccess) {
                    count++
                    trainingFunction.setTrainingId(sportPrepareBean.trainingId, sportPrepareBean.trainingType.value)
                    logD("AI写入训练ID：${sportPrepareBean.trainingId}，第 $count 次", "BluetoothManagerUtils")
                    // Without a reply, the ID has been sent 3 times after 6 s, each send 2 s
                    // apart.
                    delay(2000)
                }
                // Without success, this is reached only when cancellation ended the loop, so count
                // holds the number of sends made.
                if (!isSuccess) {
                    logD("最终写入训练ID失败：共重试 $count 次", "BluetoothManagerUtils")
                }
            }
        }
    }
}
