/*
 * Shows the home loading dialog and ignores the string it receives.
 */
package com.evvevik.home

class ConnectDialogGoConnectCallback(private val dispose: HomeFragmentDataDispose) : (String) -> Unit {
    override fun invoke(it: String) {
        dispose.loadingDialog.show()
    }
}
