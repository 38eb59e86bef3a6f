/*
 * Plain dialog inflated from c_dialog_user_guide_back whose two text views forward taps to an
 * optional DialogOnclickListener: ivClose calls Cancel and ivConfirm calls Affirm, each followed
 * by dismiss.
 */
package com.evvevik.course.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.course.R

class UserGuideBackDialog(context: Context) : Dialog(context), View.OnClickListener {
    lateinit var ivConfirm:TextView
    lateinit var  ivClose:TextView
    var listener: DialogOnclickListener? = null

    init {
        setContentView(R.layout.c_dialog_user_guide_back)
        ivClose=findViewById(R.id.ivClose)
        ivConfirm=findViewById(R.id.ivConfirm)
        ivClose.setOnClickListener(this)
        ivConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The listener is notified before dismissing; with no listener set, either tap only closes
        // the dialog.
        when(v?.id){
            R.id.ivClose ->{
                listener?.Cancel()
                dismiss()
            }
            R.id.ivConfirm->{
                listener?.Affirm()
                dismiss()
            }
        }
    }
    fun setOnDialogClickListener(listener: DialogOnclickListener) {
        this.listener = listener
    }
}
