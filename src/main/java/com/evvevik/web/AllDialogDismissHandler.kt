/*
 * Restarts the fragment's medal countdown each time all dialogs are dismissed. Any running job is
 * cancelled first, and when the countdown finishes the web page's modal is shown.
 */
package com.evvevik.web

import com.evvevik.common.utils.DialogManager
import com.v.base.utils.vbCountDownCoroutines

class AllDialogDismissHandler(private val fragment: AWebViewFragment): DialogManager.AllDialogDismissListener {
    override fun allDismiss(isDismiss: Boolean) {
        fragment.medalJob?.cancel()
        fragment.medalJob = vbCountDownCoroutines(
            total = 8L,
            timeMillis = 100,
            onFinish = ShowModalCallback(fragment),
        )
    }
}
