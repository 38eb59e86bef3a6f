/*
 * Waits two seconds, then shows the check-pay dialog only if paying is still open and the dialog
 * isn't already showing.
 */
package com.evvevik.vip

import kotlinx.coroutines.delay

internal suspend fun showCheckPayDialogAfterDelay(manger: PayManger) {
    delay(2000)
    if (manger.isOpenPay && !manger.checkPayDialog.isShowing) {
        manger.checkPayDialog.show()
    }
}
