/*
 * Calls onPass synchronously on the caller's thread and never calls onFailed, so a caller's
 * failure branch cannot run through this object.
 */
package com.evvevik.heartrate.utils

/**
 * Always passes, whatever snapshot and string are given.
 */
internal object ParamsStartPreGenerateDefault : (HeartTrainingStartCheckHelper.TrainingDeviceSnapshot, String, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        p1: HeartTrainingStartCheckHelper.TrainingDeviceSnapshot,
        p2: String,
        onPass: () -> Unit,
        onFailed: () -> Unit
    ) {
        onPass()
    }
}
