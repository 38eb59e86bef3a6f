/*
 * Implements adjustPlan, adjustTodayTask and regenerate with empty bodies, so invoking them has no
 * effect.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.dialog.AIPlanCallBack

internal class AiPlanCallBackImpl : AIPlanCallBack {
    override fun adjustPlan() {
    }

    override fun adjustTodayTask(data: String) {
    }

    override fun regenerate() {
    }
}
