/*
 * Passes the received string map to params.updateUserBasicAndHealth through
 * checkBasicInfoFinishOnce with the shared handled flag, then refreshes user data and calls
 * onPassed on success, or calls onFailed otherwise.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.CommonApp
import kotlin.jvm.internal.Ref

internal class BasicInfoUpdateCallback(
    private val params: HeartTrainingStartCheckHelper.Params,
    private val onFailed: () -> Unit,
    private val onPassed: () -> Unit,
    private val handled: Ref.BooleanRef
) : (HashMap<String, String>) -> Unit {
    override fun invoke(p1: HashMap<String, String>) {
        HeartTrainingStartCheckHelper.checkBasicInfoFinishOnce(handled) {
            params.updateUserBasicAndHealth(
                p1,
                {
                    // Refreshes user data with an empty callback before success is reported.
                    CommonApp.mCommonViewModel.getUserData {}
                    onPassed()
                },
                onFailed
            )
        }
    }
}
