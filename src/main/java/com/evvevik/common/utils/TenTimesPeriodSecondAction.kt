/*
 * Second period action: opens the open-plan-or-extend view with arguments 0 and 1, passing a
 * finish callback that reports success to Flutter.
 */
package com.evvevik.common.utils

import android.app.Activity
import com.evvevik.flutter_middleware.commonui.BindEngine
import io.flutter.embedding.android.FlutterFragmentActivity

internal class TenTimesPeriodSecondAction(
    private val activity: Activity,
    private val engineBindings: BindEngine?
) : () -> Unit {

    /**
     * The activity must be a FlutterFragmentActivity, or the cast throws.
     */
    override fun invoke() {
        FlutterUtils.showOpenPlanOrExtend(
            (activity as FlutterFragmentActivity).supportFragmentManager,
            0,
            1,
            onFinish = TenTimesPeriodSecondActionSend(engineBindings)
        )
    }
}
