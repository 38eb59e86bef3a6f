/*
 * Stores the reported device name on the fragment and shows its loading dialog, whatever the
 * success flag says.
 */
package com.evvevik.web

internal class ConnectDialogNameCallback(private val fragment: AWebViewFragment) : Function2<String, Boolean, Unit> {
  override fun invoke(name: String, success: Boolean) {
    fragment.deviceName = name
    fragment.loadingDialog?.show()
  }
}
