/*
 * Handles the two buttons of a connect prompt. Button 0 stops auto mode and opens the live course.
 * Button 1 starts a device connection and stores the name it reports.
 */
package com.evvevik.web

import android.app.Activity
import com.cc.control.LiveDataBus
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect

internal class ConnectDialogAction(private val fragment: AWebViewFragment) : Function2<HintDialog, Int, Unit> {
  override fun invoke(dialog: HintDialog, which: Int) {
    // Choice 0 dismisses first, then broadcasts the stop and navigates. Choice 1 starts
    // connecting, then dismisses. Any other value does nothing.
    when (which) {
      0 -> {
        dialog.dismiss()
        LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(close = true))
        // Navigation is skipped when no course detail is loaded. An empty string is passed as the
        // second argument.
        fragment.courseDetailBean?.let { fragment.goLiveActivity(it, "") }
      }
      1 -> {
        (fragment.mContext as Activity).goConnect(fragment.courseDetailBean?.equipmentId ?: "") { msg: String, suc: Boolean ->
          fragment.deviceName = msg
          // The success flag is ignored, so the name is stored and the loading dialog is shown on
          // failure too.
          fragment.loadingDialog?.show()
        }
        dialog.dismiss()
      }
    }
  }
}
