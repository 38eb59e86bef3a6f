/*
 * Shows a top-aligned dialog with a remote background image and the current user's circular avatar
 * and nickname, all set once at construction from CommonApp's user info. Taps on the cancel or
 * confirm image forward to one optional listener, then close the dialog. setListener and
 * setOnDialogClickListener both replace that same listener field.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.bumptech.glide.Glide
import com.evvevik.common.CommonApp
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.home.R
import com.evvevik.home.databinding.HDialogNoviceTaskCompleteBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoadCircle

class DialogNoviceTaskComplete(context: Context) : VBDialog<HDialogNoviceTaskCompleteBinding>(context), View.OnClickListener {
    private var listener: DialogOnclickListener? = null

    init {
        // The window may be null, and in that case the gravity is not set.
        window?.setGravity(Gravity.TOP)
        mDataBinding.ivNoviceCancel.setOnClickListener(this)
        mDataBinding.ivConfirm.setOnClickListener(this)
        // The mipmap placeholder is shown until Glide has loaded the remote image into the
        // background view.
        Glide.with(getContext())
            .load("https://cdn.example/images/NewbieTask/end.png")
            .placeholder(R.mipmap.h_pic_novice_task_complete_bg)
            .centerCrop()
            .into(mDataBinding.ivNoviceCenterBg)
        // Avatar and nickname are read only here, so later changes to the user info are not shown
        // in an open dialog.
        mDataBinding.ivNoviceHeadIcon.vbLoadCircle(
            CommonApp.instance.userInfoBean.userBasicDataDTO.avatar
        )

        mDataBinding.tvUserName.text =
            CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
    }

    fun getListener(): DialogOnclickListener? {
        return listener
    }

    fun setListener(listener: DialogOnclickListener?) {
        this.listener = listener
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            mDataBinding.ivNoviceCancel.id -> {
                // The listener is told first and the dialog dismisses even when no listener is
                // set.
                listener?.Cancel()
                dismiss()
            }
            mDataBinding.ivConfirm.id -> {
                listener?.Affirm()
                dismiss()
            }
        }
    }

    fun setOnDialogClickListener(listener: DialogOnclickListener) {
        this.listener = listener
    }


}
