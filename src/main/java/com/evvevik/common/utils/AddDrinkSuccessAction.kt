/*
 * A no-argument callback object that, when invoked, tells the Flutter AI diet plan detail route
 * that a drink was added.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.FlutterEngineManager

internal object AddDrinkSuccessAction : () -> Unit {
    override fun invoke() {
        sendAddDrinkSuccess()
    }

    private fun sendAddDrinkSuccess() {
        FlutterEngineManager.sendParam(
            "/ai-plan/ai-diet-plan-detail", args = mapOf("operator" to "addDrinkSuccess")
        )
    }
}
