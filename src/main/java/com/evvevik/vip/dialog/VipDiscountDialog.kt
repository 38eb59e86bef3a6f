/*
 * Shows a discount animation whose text layer displays the coupon value from bean.actualCoupon.
 * When the Lottie animation ends, it waits one second, closes itself and opens
 * VipDiscountSuccessDialog with the same bean and onSubmit callback. The callback is never called
 * here; only the success dialog invokes it.
 */
package com.evvevik.vip.dialog

import android.animation.Animator
import android.content.Context
import android.view.View

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evvevik.track.tagExposure
import com.evvevik.vip.bean.VipDiscountBean
import com.evvevik.vip.databinding.VDialogVipDiscountBinding
import com.v.base.dialog.VBDialog

class VipDiscountDialog(mContext: Context,val bean: VipDiscountBean, val onSubmit:()->Unit) : VBDialog<VDialogVipDiscountBinding>(mContext),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this

        tagExposure("page_vip_center")

        // Every text layer matched by this key path has its text replaced with actualCoupon, so
        // the animation shows the real discount.
        mDataBinding.lottie.addValueCallback(
            KeyPath("【】"),
            LottieProperty.TEXT,
            LottieValueCallback(bean.actualCoupon)
        )

        mDataBinding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Once the animation has played, switch to the success dialog after a short pause
                mDataBinding.lottie.postDelayed({
                    // Dismissing first leaves only one dialog on screen. Passing onSubmit on means
                    // the caller is notified from the success dialog instead.
                    dismiss()
                    VipDiscountSuccessDialog(context, bean, onSubmit).apply {
                        // Not cancelable, so it closes only through its own buttons or when its
                        // countdown finishes.
                        setDialogCancelable(false)
                    }.show()
                }, 1000)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
    /**
     * A dim amount of 0.7 darkens the screen behind the dialog.
     */
    override fun useDimAmount(): Float {
        return 0.7f
    }
}
