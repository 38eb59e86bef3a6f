/*
 * Callbacks for MrkAi training info replies, each with an empty default body.
 */
package com.cc.control.functions

import com.cc.control.bean.TrainingInfoBean

/**
 * MrkAi 训练信息回调
 */
interface TrainingInfoListener {
    fun onData(bean: TrainingInfoBean) {}

    /** 写入训练ID结果, 1 成功 */
    fun onSetTrainingStatus(status: Int) {}
}
