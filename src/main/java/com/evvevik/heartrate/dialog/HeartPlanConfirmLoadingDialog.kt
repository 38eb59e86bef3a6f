/*
 * Full-screen, non-cancellable dialog whose window has a transparent background and no dimming, so
 * only the loading layout itself appears over the screen.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.evvevik.heartrate.databinding.HrDialogHeartPlanConfirmLoadingBinding
import com.v.base.dialog.VBDialog

class HeartPlanConfirmLoadingDialog(context: Context) :
    VBDialog<HrDialogHeartPlanConfirmLoadingBinding>(context) {

    override fun useFullScreen(): Boolean = true

    override fun initData() {
        setDialogCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }
}
