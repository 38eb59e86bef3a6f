/*
 * Shows a bottom-anchored, dimmed dialog with an animated image and a name text. Setup starts a
 * chained animation: the image scales up while spinning, then bobs up and down without end. The
 * cancel view only closes the dialog. The check-more view first routes to the VIP screen with 30
 * and then closes it. Both animator sets are cancelled when the window detaches, so the endless
 * part stops with the dialog.
 */
package com.evvevik.common.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.databinding.MDialogJvipLayoutBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class JVipDialog(mContext: Context, private val name: String? = null) :
    VBDialog<MDialogJvipLayoutBinding>(mContext), View.OnClickListener {
    private val mSet1 = AnimatorSet()
    private val mSet2 = AnimatorSet()

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.nameTv.text = name
        setDialogCancelable(false)
        setAnima()
    }

    private fun setAnima() {
        val containerAnim = ObjectAnimator.ofFloat(
            mDataBinding.mAnmIv, "rotationY", *floatArrayOf(
                0F, 360F
            )
        ).also {
            it.duration = 100
            it.repeatCount = 2
        }
        val animator2 = ObjectAnimator.ofPropertyValuesHolder(
            mDataBinding.mAnmIv,
            PropertyValuesHolder.ofFloat("scaleX", 0.4f, 0.6f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.4f, 0.6f, 0.8f, 1f)
        ).also { it.duration = 500 }
        // The set's 500 ms replaces each child's own duration. Each spin therefore lasts 500 ms,
        // and with two repeats the rotation runs about 1500 ms while the scale runs 500 ms.
        mSet1.duration = 500
        mSet1.play(animator2).with(containerAnim)
        val animator4 = ObjectAnimator.ofFloat(
            mDataBinding.mAnmIv, "translationY", *floatArrayOf(0f, -30f, 0f)
        ).also {
            it.repeatMode = ValueAnimator.REVERSE
            // REVERSE with infinite repeats moves 0 to -30 to 0 back and forth forever, which is
            // why onDetachedFromWindow cancels the sets.
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 1000
        }
        // The bob starts only after both parts of mSet1 have finished.
        mSet2.play(mSet1).before(animator4)
        mSet2.start()
    }

    override fun useDimAmount() = 0.6f

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun onClick(v: View?) {

        when (v?.id) {
            mDataBinding.mIvCancel.id -> {
                dismiss()
            }
            mDataBinding.mCheckMoreTv.id -> {
                RouterConstant.RouterVIPActivity().go(context,30)
                dismiss()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSet1.cancel()
        mSet2.cancel()
    }

}
