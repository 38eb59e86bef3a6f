/*
 * Handles the two buttons of the connect prompt on the course detail page. Button 0 posts
 * StopAutoBean(true) under STOP_AUTO_KEY and calls goLiveActivity when course detail is loaded.
 * Button 1 opens device connection for the course's equipment, with ConnectDeviceCallback
 * reporting the result. Both buttons record a click tag before dismissing.
 */
package com.evvevik.course.course

import android.app.Activity
import com.cc.control.LiveDataBus
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.track.tagClick

class ConnectDialogAction(private val activity: CourseDetailActivity) : (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, which: Int) {
        // which values other than 0 and 1 leave the dialog open and do nothing.
        when (which) {
            0 -> {
                LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                activity.mCourseDetailBean?.let {
                    activity.goLiveActivity(it)
                }
                tagClick("btn_Coursedetails_disconnection")
                dialog.dismiss()
            }

            1 -> {
                (activity.mContext as Activity).goConnect(
                    activity.mCourseDetailBean?.equipmentId ?: "", true, true, ConnectDeviceCallback(activity)
                )
                tagClick("btn_Coursedetails_connect")
                dialog.dismiss()
            }
        }
    }
}
