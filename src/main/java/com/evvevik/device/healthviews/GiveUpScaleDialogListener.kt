/*
 * Handles presses on a two-button dialog for ScaleUserDataActivity. Index 0 only logs a cancel
 * tag, index 1 logs a confirm tag and finishes the activity, and any other index does nothing.
 */
package com.evvevik.device.healthviews

import android.view.View

import com.evvevik.track.tagClick

internal class GiveUpScaleDialogListener (private val activity: ScaleUserDataActivity): (View, Int) -> Unit {
    override fun invoke(view: View, which: Int) {
        if (which == 0) {
            tagClick("btn_equipment_health_scale_unfound_popup_foriden_cancel")
        } else if (which == 1) {
            tagClick("btn_equipment_health_scale_unfound_popup_foriden_confirm")
            activity.finish()
        }
    }
}
