/*
 * Handles a tap in the user-choice dialog: index 0 closes the activity, and any other index makes
 * the tapped user current and reloads the scale data.
 */
package com.evvevik.device.healthviews

import android.view.View
import com.cc.control.MrkScaleManager
import com.cc.control.bean.ScaleUserBean

//选择用户弹窗点击事件
internal class ScaleChooseItemClickHandler (private val activity: ScaleUserDataActivity):
    Function3<View, ScaleUserBean, Int, Unit> {
    override fun invoke(view: View, scaleUserBean: ScaleUserBean, index: Int) {
        if (index == 0) {
            activity.finish()
        } else {
            MrkScaleManager.scaleUserBean = scaleUserBean
            // The user is set before resetScale runs; the callback stores the returned data on the
            // activity and then calls addScaleData.
            MrkScaleManager.resetScale { scaleDataBean ->
                activity.scaleDataBean = scaleDataBean
                activity.addScaleData()
            }
        }
    }
}
