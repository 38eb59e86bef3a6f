/*
 * Shows a centred, non-cancelable dialog that fills a progress view over about ten seconds, then
 * swaps its texts and reveals tvRight. Tapping tvRight dismisses it and reports code 1 to the
 * listener from setClickListener. The countdown subscription is kept so it can be disposed when
 * the window detaches.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View

import com.evvevik.course.databinding.CDialogRateQuestionFinishBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RateQuestionFinishDialog(mContext: Context) : VBDialog<CDialogRateQuestionFinishBinding>(mContext) , View.OnClickListener{

    private var listener: ((RateQuestionFinishDialog, Int) -> Unit)? = null

    private var countdown: Disposable? = null

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.CENTRE
    }

    fun setClickListener(listener: (RateQuestionFinishDialog, Int) -> Unit): RateQuestionFinishDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        // Emits 1 to 100, the first at once and then every 100 ms, so completion comes after about
        // 9.9 seconds.
        countdown = Flowable
            .intervalRange(1,100,0, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Maps each tick to a 0–1 fraction, e.g. 50 becomes 0.5.
                mDataBinding.superview.setProgress(it / 100.0f)
            }
            .doOnComplete {
                mDataBinding.tvTitle.text = "已生成"
                mDataBinding.tvContent.text = "MIA为您生成专属心率智控模式"
                mDataBinding.tvRight.visibility = View.VISIBLE

            }.subscribe()
    }

    override fun onDetachedFromWindow() {
        // Stops pending ticks so they never update views of a detached dialog.
        countdown?.dispose()
        super.onDetachedFromWindow()
    }



    override fun onClick(v: View) {
        when(v.id) {
            mDataBinding.tvRight.id -> {
                dismiss()
                listener?.invoke(this,1)

            }
        }
    }
}
