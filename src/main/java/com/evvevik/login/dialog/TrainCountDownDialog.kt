/*
 * Shows a non-cancelable countdown dialog that swaps through four images during a 3-step coroutine
 * countdown and closes itself at the end. Every dismissal, including the automatic one, then calls
 * the registered listener.
 */
package com.evvevik.login.dialog

import android.content.Context
import android.view.View
import com.evvevik.login.R
import com.evvevik.login.databinding.LDialogTrainCountDownBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbCountDownCoroutines

class TrainCountDownDialog(mContext: Context) :
    VBDialog<LDialogTrainCountDownBinding>(mContext), View.OnClickListener {

    /**
     * Image order matters: index 0 is shown first, index 3 last.
     */
    private val cds = listOf<Int>(
        R.mipmap.l_icon_train_start3,
        R.mipmap.l_icon_train_start2,
        R.mipmap.l_icon_train_start1,
        R.mipmap.l_icon_train_start
    )

    private var dismissListener: (() -> Unit)? = null
    fun setClickListener(dismissListener: () -> Unit): TrainCountDownDialog {
        this.dismissListener = dismissListener
        return this
    }

    private val countDown = 3

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)

        // The image index is countDown minus the tick value. A tick of 3 selects index 0 and a
        // tick of 0 selects index 3; a value outside 0..3 would throw.
        vbCountDownCoroutines(countDown.toLong(), onTick = {
            mDataBinding.ivCountDown.setImageResource(cds[(countDown - it).toInt()])
        }, onFinish = {
            dismiss()
        },)

    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun useAnimations():Boolean{
        return false
    }

    override fun dismiss() {
        super.dismiss()
        // Called after super.dismiss, so the listener runs once the dialog is gone.
        dismissListener?.invoke()
    }
}
