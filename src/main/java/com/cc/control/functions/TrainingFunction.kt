/*
 * Sends MrkAi training commands through the injected write function: querying training info,
 * writing a training id and pushing a heart rate. Only requests go out here; this class never
 * calls the listener itself, it only stores it for whoever handles the replies.
 */
package com.cc.control.functions

import com.cc.control.protocol.writeMrkAiINfo
import com.cc.control.protocol.writeMrkAiSetHeartRate
import com.cc.control.protocol.writeMrkAiTrainingId

/**
 * MrkAi 设备训练信息: 查询当前训练配置、写入训练ID、同步心率; 应答经 listener 回调
 * @param write 写入指令
 */
class TrainingFunction(private val write: (ByteArray) -> Unit) {
    var listener: TrainingInfoListener? = null
        private set

    fun setListener(listener: TrainingInfoListener?) {
        this.listener = listener
    }

    fun getTrainingInfo() = write(writeMrkAiINfo())

    fun setTrainingId(id: String, trainingType: Int = 0) = write(writeMrkAiTrainingId(id, trainingType))

    fun setHeartRate(rate: Int) = write(writeMrkAiSetHeartRate(rate))
}
