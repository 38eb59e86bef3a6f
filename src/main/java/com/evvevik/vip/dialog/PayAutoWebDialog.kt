/*
 * Shows a bottom confirmation dialog for turning on auto-renewal. Its title names WeChat when
 * payType is 0 and Alipay for any other value, and the product name and ¥ amount appear below.
 * Callers attach the result handler through setClickListener, which returns the dialog for
 * chaining. Each button dismisses the dialog and then reports 0 for confirm or 1 for cancel.
 */
package com.evvevik.vip.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.evvevik.common.utils.SpanUtils
import com.evvevik.vip.databinding.VDialogPayAutoBinding
import com.evvevik.vip.utils.VipUtils
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 * 开通自动续费
 */
class PayAutoWebDialog(
    mContext: Context,
    private val name:String,
    private val actualAmount:String,
    /**
     * 0：微信
     */
    private val payType:Int
):VBDialog<VDialogPayAutoBinding>(mContext),View.OnClickListener {
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    /**
     * Stays null until setClickListener runs; the buttons still dismiss the dialog without it.
     */
    private var listener:((Int)->Unit)?=null //0 确定 1取消

    fun setClickListener (listener:((Int)->Unit)):PayAutoWebDialog{
        this.listener = listener
        return  this@PayAutoWebDialog
    }

    override fun initData() {
        mDataBinding.v=this
        mDataBinding.tvTitle.text = "${if (payType==0) "微信" else "支付宝"}开通自动续费"
        SpanUtils.with(mDataBinding.tvContent)
            .append(name).setForegroundColor(Color.parseColor("#000000"))
            .append("\u00A5$actualAmount").setForegroundColor(Color.parseColor("#FF5363"))
            .create();
        VipUtils.setVipHint(mDataBinding.tvAutoPayDesc, "#333333")
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvConfirm.id->{
                dismiss()
                listener?.invoke(0)
            }
            mDataBinding.tvCancel.id->{
                dismiss()
                listener?.invoke(1)
            }
        }
    }


}
