/*
 * Shows a prompt with a remotely loaded cover image and reports the user's choice to a listener: 0
 * for close and 1 for submit, each after the dialog has been dismissed.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.View
import com.evvevik.home.R
import com.evvevik.home.databinding.HDialogNoviceTaskBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoad

class NoviceTaskDialog(mContext: Context): VBDialog<HDialogNoviceTaskBinding>(mContext),View.OnClickListener {
    private var listener:((NoviceTaskDialog,Int)->Unit)? = null
    /**
     * Returns this so the call can be chained after construction; with no listener set, taps only
     * dismiss.
     */
    fun setClickListener(listener:(NoviceTaskDialog,Int)->Unit):NoviceTaskDialog{
        this.listener = listener

        return this
    }
    override fun initData() {
        mDataBinding.v = this
        // If the image fails to load, the bundled h_icon_novice_task_cover resource is shown
        // instead.
        mDataBinding.ivIcon.vbLoad(
            "https://static.fitness-app.example/images/" +
                    "NewbieTask/one.png",
            errorResId = R.mipmap.h_icon_novice_task_cover)
    }

    override fun onClick(v: View) {
         when(v.id){
             mDataBinding.ivClose.id ->{
                 dismiss()
                 listener?.invoke(this,0)
             }
             mDataBinding.tvSubmit.id ->{
                 dismiss()
                 listener?.invoke(this,1)
             }
         }
    }


}
