/*
 * Shows a non-cancelable training-mode chooser whose three labels depend on type, and reports each
 * button tap to startClick with a fixed index. initData must run before any tap, since it fills
 * the labels and reveals the time and number options for every type except "9". onClick then maps
 * tvNum to 0, tvTime to 1, tvStart to 2 and ivReturn to 3, and only the start tap also dismisses
 * the dialog.
 */
package com.evvevik.device.dialog

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View

import com.evvevik.common.utils.visible
import com.evvevik.device.databinding.DDialogTrainModelBinding
import com.v.base.dialog.VBDialog

class TrainModelDialog(
    val mContext: Context,
    val type: String,
    private val startClick: (dialog: TrainModelDialog, index:Int)->Unit // 0-distance 1-time 2-start 3-return
) : VBDialog<DDialogTrainModelBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        // Types outside these six keep the layout's default texts, and type "9" sets only the free
        // label.
        when (type){
            "1" ->{
                mDataBinding.tvFree.text = "自由骑"
                mDataBinding.tvTime.text = "定时骑"
                mDataBinding.tvNum.text = "定距骑"
            }
            "6" ->{
                mDataBinding.tvFree.text = "自由练"
                mDataBinding.tvTime.text = "定时练"
                mDataBinding.tvNum.text = "定距练"
            }
            "2" ->{
                mDataBinding.tvFree.text = "自由跑"
                mDataBinding.tvTime.text = "定时跑"
                mDataBinding.tvNum.text = "定距跑"
            }
            "9" -> mDataBinding.tvFree.text = "自由练"
            "5" ->{
                mDataBinding.tvFree.text = "自由划"
                mDataBinding.tvTime.text = "定时划"
                mDataBinding.tvNum.text = "定距划"
            }
            "10" ->{
                mDataBinding.tvFree.text = "自由跳"
                mDataBinding.tvTime.text = "计时跳"
                mDataBinding.tvNum.text = "计数跳"
            }
        }
        // For "9" the two options keep their layout visibility, while every other type, including
        // unlisted ones, shows them.
        if (type != "9"){
            mDataBinding.tvNum.visible()
            mDataBinding.tvTime.visible()
        }
        setDialogCancelable(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the host, so mContext must be an Activity or this cast throws; returning
        // true for every key consumes all key events, not just back.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            (mContext as Activity).finish()
            dismiss()
        }
        return true
    }

    override fun useAnimations(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvNum.id->{
                startClick(this,0)
            }
            mDataBinding.tvTime.id->{
                startClick(this,1)
            }
            mDataBinding.tvStart.id->{
                startClick(this,2)
                dismiss()
            }
            mDataBinding.ivReturn.id->{
                startClick(this,3)
            }
        }
    }

    override fun useDimAmount(): Float {
        return 0.45f
    }
}
