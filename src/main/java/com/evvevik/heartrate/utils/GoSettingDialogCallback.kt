/*
 * Dismisses the hint dialog for any button id; only id 1 then opens the app settings page from the
 * helper's activity.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goToAppSetting

internal class GoSettingDialogCallback(private val helper: HeartTrainingStartCheckHelper) : (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, id: Int) {
        dialog.dismiss()
        if (id == 1) {
            helper.activity.goToAppSetting()
        }
    }
}
