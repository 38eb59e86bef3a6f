/*
 * Forwards each received scale reading to the view model for saving.
 */
package com.evvevik.device.healthviews

import com.cc.control.bean.ScaleDataBean
import com.evvevik.common.ActivityConstant
import com.v.base.utils.goActivity

class ScaleDataObserver(private val activity: AddScaleUserActivity) : (ScaleDataBean) -> Unit {
    override fun invoke(it: ScaleDataBean) {
        // Its completion lambda sets the finish result, opens the bind-success screen and closes
        // this activity.
        activity.mViewModel.addScaleData(bean = it) {
            activity.setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)
            activity.goActivity(ScaleBindSuccessActivity::class.java)
            activity.finish()
        }
    }
}
