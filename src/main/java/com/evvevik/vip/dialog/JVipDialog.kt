/*
 * Shows a bottom-anchored, non-cancelable dialog with a name and an animated image. The animation
 * plays an intro set and then floats the image without end. initData binds the name and starts the
 * animation chain. onClick either dismisses the dialog, or routes to the VIP screen and then
 * dismisses. Both animator sets are kept as fields so onDetachedFromWindow can cancel them.
 */
package com.evvevik.vip.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.vip.databinding.VDialogJvipLayoutBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class JVipDialog(
    mContext: Context,
    private val name:String?=null
) :VBDialog<VDialogJvipLayoutBinding>(mContext), View.OnClickListener {

    private val mSet1 = AnimatorSet()
    private val mSet2 = AnimatorSet()

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.nameTv.text = name
        setDialogCancelable(false)
        setAnima()
    }

    private fun setAnima() {
        // 旋转
        val animator = ObjectAnimator.ofFloat(
            mDataBinding.mAnmIv,
            "rotationY",
            0f,
            360f
        ).apply {
            duration=100
            repeatCount=2
        }

        val animator2 =
            ObjectAnimator.ofPropertyValuesHolder(
                mDataBinding.mAnmIv,
                PropertyValuesHolder.ofFloat("scaleX", 0.4f, 0.6f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.4f, 0.6f, 0.8f, 1.0f)
            ).apply {
                duration=500
            }


        mSet1.apply {
            // An AnimatorSet duration is pushed onto every child, so it replaces the 100 ms and
            // 500 ms set above. The spin then runs 3 × 500 = 1500 ms while the scale ends at 500
            // ms, so mSet1 ends after 1500 ms.
            duration=500
            play(animator2).with(animator)
        }

        // 上下浮动，无限循环
        val animator4 = ObjectAnimator.ofFloat(
            mDataBinding.mAnmIv,
            "translationY",
            0f,-30f,0f
        ).apply {
            repeatMode=ValueAnimator.REVERSE
            // A repeat count of -1 repeats forever, so the image rises 30 px and returns every
            // second until it is cancelled.
            repeatCount=-1
            duration=1000
        }

        // The float starts only once the whole intro set has ended.
        mSet2.play(mSet1).before(animator4)
        mSet2.start()

    }

    override fun useDirection(): VBDialogOrientation {
        return  VBDialogOrientation.BOTTOM
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.mIvCancel.id -> {
                dismiss()
            }
            mDataBinding.mCheckMoreTv.id -> {
                RouterConstant.RouterVIPActivity().go(context!!,30)
                dismiss()
            }
        }
    }

    override fun useDimAmount(): Float {
        return 0.6F
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSet1.cancel()
        mSet2.cancel()
    }
}
