/*
 * Handles a tap in the weighing dialog: index 1 adds the scale data, and any other index opens the
 * user-choice dialog instead.
 */
package com.evvevik.device.healthviews

import android.view.View

//称重弹窗点击事件
internal class ScaleDialogItemClickHandler(
    private val activity: ScaleUserDataActivity,
) : Function2<View, Int, Unit> {
    override fun invoke(view: View, index: Int) {
        if (index == 1) {
            activity.addScaleData()
        } else {
            activity.scaleChooseDialog.show()
        }
    }
}
