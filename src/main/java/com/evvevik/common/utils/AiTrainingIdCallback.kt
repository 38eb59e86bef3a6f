/*
 * Records whether the device accepted the AI training ID in a Ref.BooleanRef that the caller
 * passes in and later reads, and logs the result with the training ID.
 */
package com.evvevik.common.utils

import com.cc.control.bean.TrainingInfoBean
import com.cc.control.functions.TrainingInfoListener
import com.evvevik.common.bean.SportPrepareBean
import com.v.log.util.logD
import kotlin.jvm.internal.Ref

internal class AiTrainingIdCallback(val isSuccess: Ref.BooleanRef,val prepare: SportPrepareBean) : TrainingInfoListener {
    override fun onSetTrainingStatus(status: Int) {
        // Only status 1 counts as success, and any other value stores false.
        isSuccess.element = status == 1
        "AI写入训练ID回调: ${prepare.trainingId}，状态：${if (isSuccess.element)"成功" else "失败"}".logD("BluetoothManagerUtils")
    }
}
