/*
 * Logs every power-control result. Only a successful result notifies the page, through
 * handleDeviceControl with "1", and the reply is ignored.
 */
package com.evvevik.web

import com.cc.control.enums.PowerControlType
import com.v.log.util.log

internal class PowerControlCallback(private val fragment: AWebViewFragment) : Function2<PowerControlType,
    Boolean, Unit> {
  override fun invoke(type: PowerControlType, success: Boolean) {
    ("$type" + "    $success").log("20250213")
    if (success) {
      fragment.mDataBinding.webView.callHandler("handleDeviceControl", "1") { _ -> }
    }
  }
}
