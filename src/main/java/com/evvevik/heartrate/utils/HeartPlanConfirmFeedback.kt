/*
 * Shows one success-status toast when a plan has been confirmed.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.bean.ToastStatus
import com.evvevik.common.utils.toast

/**
 * 计划确认成功后的提示。
 */
object HeartPlanConfirmFeedback {

    fun showConfirmSuccessToast(host: Any) {
        toast("计划使用成功", ToastStatus.SUCCESS)
    }
}
