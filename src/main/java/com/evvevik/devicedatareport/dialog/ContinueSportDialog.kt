package com.evvevik.devicedatareport.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.devicedatareport.databinding.DrContinueSportDialogBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * A bottom-anchored dialog that asks whether to finish the sport or connect and continue, and
 * reports the choice through a single Int callback. Callers set the callback first, then fill in
 * the icon, the name and the continue text. setContinue can lock both actions while a spinner-like
 * circle shows. show and dismiss mirror the dialog's visibility into a shared view model flag.
 */
class ContinueSportDialog(context: Context): VBDialog<DrContinueSportDialogBinding>(context),View.OnClickListener {
    private var mListener : ((Int)->Unit)?= null
    /**
     * Also binds this dialog as the layout's click handler, so it must be called before any click
     * reaches onClick. Passing null leaves clicks without a response.
     */
    fun setCallBack(m:((Int)->Unit)? = null) {
        this.mDataBinding.setV(this)
        mListener = m
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }
    override fun initData() {
        // Only the close branch in onClick dismisses the dialog itself. After the finish or
        // continue choice, closing it is left to the callback owner.
        setDialogCancelable(false)
    }

    fun setDeviceIcon(icon: String) {
        mDataBinding.ivDeviceIcon.vbLoad(icon)
    }
    fun setDeviceName(name: String) {
        mDataBinding.tvDeviceName.text = name
    }

    /**
     * str sets the message text. enable switches both action buttons together.
     */
    fun setContinue(str: String, enable: Boolean) {
        mDataBinding.tvContinue.text = str
        mDataBinding.tvConnectAndContinue.isEnabled = enable
        mDataBinding.tvFinishSport.isEnabled = enable
        if(enable){
            mDataBinding.tvConnectAndContinue.alpha = 1f
            mDataBinding.tvFinishSport.alpha = 1f
            mDataBinding.ivCircle.vbGone()
        }else{
            // Disabled buttons are dimmed to half opacity so the locked state shows alongside the
            // circle.
            mDataBinding.tvConnectAndContinue.alpha = 0.5f
            mDataBinding.tvFinishSport.alpha = 0.5f
            mDataBinding.ivCircle.vbVisible()
        }
    }

    fun setIsShowClose(close: Boolean) {
        if(close){
            mDataBinding.ivClose.vbVisible()
        }else{
            mDataBinding.ivClose.vbGone()
        }
    }

    override fun onClick(v: View?) {
        // Codes passed to the listener: 0 means finish, 1 means connect and continue, and 2 means
        // close.
        when (v?.id) {
            mDataBinding.tvFinishSport.id -> {
                mListener?.invoke(0)
            }
            mDataBinding.tvConnectAndContinue.id -> {
                mListener?.invoke(1)
            }
            mDataBinding.ivClose.id -> {
                mListener?.invoke(2)
                dismiss()
            }
        }
    }


    override fun show() {
        super.show()
        // The flag is raised only after super.show() has run.
        CommonApp.mCommonViewModel.continueSportDialogShow.postValue(true)
    }

    override fun dismiss() {
        super.dismiss()
        CommonApp.mCommonViewModel.continueSportDialogShow.postValue(false)
    }
}
