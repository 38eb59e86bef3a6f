/*
 * Shows the granted discount, the price and a live countdown to bean.expireTime, with the discount
 * and title drawn in a gold gradient. initData starts a countdown Job that refreshes the remaining
 * time each tick and dismisses the dialog when it reaches zero. The close and submit buttons both
 * call onSubmit and dismiss. The overridden dismiss cancels the Job, so the countdown stops
 * however the dialog closes.
 */
package com.evvevik.vip.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView

import com.evvevik.common.utils.DateUtil
import com.evvevik.vip.bean.VipDiscountBean
import com.evvevik.vip.databinding.VDialogVipDiscountSuccessBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbCountDownCoroutines

import kotlinx.coroutines.Job

class VipDiscountSuccessDialog(
    mContext: Context,
    val bean: VipDiscountBean,
    val onSubmit: () -> Unit
) :
    VBDialog<VDialogVipDiscountSuccessBinding>(mContext),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        // The gradient width comes from the text already in the view when this runs. For
        // tvDiscount, that is before the discount string is assigned below.
        setTextColor(mDataBinding.tvDiscount)
        setTextColor(mDataBinding.tvTitle)
        // For example, an actualCoupon of "8.5" displays as "8.5折".
        mDataBinding.tvDiscount.text = "${bean.actualCoupon}折"
        mDataBinding.tvPrice.text = bean.amount
        // Gets the remaining seconds from now until expireTime. This is the starting value for the
        // countdown.
        val second = DateUtil.getSecondsDiff(bean.expireTime)
        // onTick receives the seconds left and shows them as hours, minutes and seconds followed
        // by the expiry suffix. The Job is stored so that dismiss can stop it.
        job = vbCountDownCoroutines(second, onTick = {
            mDataBinding.tvTime.text = DateUtil.secondToHMS(it) + " 后失效"
        }, onFinish = {
            dismiss()
        })

        // Any packageType other than "year", including null, gets the monthly label.
        if (bean.packageType == "year") {
            mDataBinding.tvLabel.text = "包年立减"
        } else {
            mDataBinding.tvLabel.text = "包月立减"
        }
    }


    /**
     * Null until initData starts the countdown, and cleared again by dismiss.
     */
    private var job: Job? = null

    // Paints the text with a horizontal gold gradient spanning its measured width
    private fun setTextColor(textView: TextView) {
        // The first and last colours match, so both edges look the same. Null positions spread the
        // three colours evenly, and CLAMP extends the edge colour past the measured width.
        val shader = LinearGradient(
            0f,
            0f,
            textView.paint.measureText(textView.text.toString()),
            0f,
            intArrayOf(Color.parseColor("#F8C294"), Color.parseColor("#FDE7C7"), Color.parseColor("#F8C294")),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = shader
        // Redraws the view so the new shader takes effect.
        textView.invalidate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Closing is handled the same as submitting: onSubmit runs first, then the dialog is
            // dismissed.
            mDataBinding.ivClose.id,mDataBinding.tvSubmit.id -> {
                onSubmit.invoke()
                dismiss()
            }

            else -> {}
        }
    }

    override fun useDimAmount(): Float {
        return 0.7f
    }

    override fun dismiss() {
        super.dismiss()
        // Also runs when the countdown's onFinish calls dismiss. Nulling the Job makes any later
        // dismiss skip the cancel.
        job?.cancel()
        job = null
    }
}
