/*
 * Handles the microphone dialog. On choice 1 it requests the audio permissions and passes the
 * outcome, together with the pending web request, to PermissionRequestAction. Any other choice
 * leaves the request as it is.
 */
package com.evvevik.web

import android.content.Context
import android.webkit.PermissionRequest
import com.evvevik.common.utils.PermissionUtils

internal class PermissionCheckAction(private val fragment: AWebViewFragment, private val request: PermissionRequest) : Function1<Int, Unit> {
  override fun invoke(which: Int) {
    if (which == 1) {
      PermissionUtils.requestPermissions(fragment.mContext as Context, PermissionUtils.getPermissionsAudio(), false) { granted, grantedList, deniedList ->
        PermissionRequestAction(request, fragment)(granted, grantedList, deniedList)
      }
    }
  }
}
