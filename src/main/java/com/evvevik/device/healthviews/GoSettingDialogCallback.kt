/*
 * Handles HintDialog clicks: every click dismisses the dialog, and only result 1 opens the app
 * settings page through the held activity.
 */
package com.evvevik.device.healthviews

import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goToAppSetting

/**
 * 弹窗回调：关闭弹窗，选择 1 时跳转到应用设置页
 */
internal class GoSettingDialogCallback(private val activity:AddScaleUserActivity) : Function2<HintDialog, Int, Unit> {
    override fun invoke(hintDialog: HintDialog, result: Int) {
        hintDialog.dismiss()
        if (result == 1) {
            activity.goToAppSetting()
        }
    }

}
