/*
 * Weight-check success callback that shows the over-ten-times dialog and binds its two buttons to
 * the period-variant actions, sharing one activity and engine bindings.
 */
package com.evvevik.common.utils

import android.app.Activity
import com.evvevik.flutter_middleware.commonui.BindEngine

/**
 * 体重校验通过后弹出超过十次的提示框（开通下一期）
 */
internal class TenTimesPeriodDialog(
    private val activity: Activity,
    private val engineBindings: BindEngine?
) : () -> Unit {
    override fun invoke() {
        AiManger.showOverTenTimeDialog(
            activity,
            TenTimesPeriodFirstAction(activity, engineBindings),
            TenTimesPeriodSecondAction(activity, engineBindings)
        )
    }
}
