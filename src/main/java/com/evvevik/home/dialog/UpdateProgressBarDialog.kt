/*
 * Downloads the file at url as soon as the dialog initialises, mirrors progress in a progress bar,
 * and on completion hands the saved file to InstallApkUtil.Install. setDialogCancelable(false)
 * keeps the user from cancelling it, and the download callbacks dismiss it on success or failure;
 * a failure first shows a toast. Entry animations and background dimming are turned off.
 */
package com.evvevik.home.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.utils.DownloadHelper
import cn.lorlerel.utils.InstallApkUtil
import com.evvevik.common.utils.toast
import com.evvevik.home.databinding.HDialogUpdateProgressBarBinding
import com.v.base.dialog.VBDialog

class UpdateProgressBarDialog(mContext: Context, var url :String): VBDialog<HDialogUpdateProgressBarBinding>(mContext),
    View.OnClickListener {
    private var listener:((UpdateProgressBarDialog,Int)->Unit)? = null
    fun setClickListener(listener:(UpdateProgressBarDialog,Int)->Unit):UpdateProgressBarDialog{
        this.listener = listener
        return this
    }

    override fun initData() {
        this.setDialogCancelable(false)
        DownloadHelper(url,object :DownloadHelper.DownloadListener{
            override fun onStart() {

            }

            override fun onProgress(progress: Long) {
                // The Long progress is truncated to Int and written straight to the bar.
                mDataBinding.progressBar.progress = progress.toInt()
            }

            override fun onFinish(fileFullPath: String) {
                // The downloaded file's full path is handed to the installer before the dialog
                // closes.
                InstallApkUtil.Install(context,fileFullPath)
                dismiss()

            }

            override fun onFailed(message: String) {
                "更新失败，请检查手机文件存储权限是否打开".toast()
                dismiss()
            }

        }).download()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun useAnimations(): Boolean {
       return false
    }

    override fun useDim(): Boolean = false
}
