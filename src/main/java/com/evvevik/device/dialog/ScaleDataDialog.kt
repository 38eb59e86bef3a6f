/*
 * Shows a confirmation dialog with two layouts chosen by `type`. Type 1 shows an explanation built
 * from `scaleNikeName` and `scaleLastWeight`, with a "choose other" button and a divider. Any
 * other type shows a title and a service-contact line instead. `setNameWeight` stores new values
 * and redraws through `setStyle`. Taps on the affirm and "choose other" views close the dialog,
 * then report to `onClick` with 1 or 0.
 */
package com.evvevik.device.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.utils.keywordDispose
import com.evvevik.device.R
import com.evvevik.device.databinding.DDialogScaleDataBinding
import com.v.base.dialog.VBDialog

class ScaleDataDialog(
    mContext: Context,
    private var type: Int = 1,
    private var scaleNikeName: String = "",
    private var scaleLastWeight: String = "",
    private val onClick: (View, Int) -> Unit
) :
    VBDialog<DDialogScaleDataBinding>(mContext), View.OnClickListener {


    override fun initData() {
        // Hands the dialog to the layout as its `v` variable, so the layout can reach it.
        mDataBinding.v = this
        setStyle(type)
    }

    fun setNameWeight(scaleNikeName: String, scaleLastWeight: String) {
        this.scaleNikeName = scaleNikeName
        this.scaleLastWeight = scaleLastWeight
        setStyle(type)
    }

    fun setStyle(style: Int) {
        // Stores the style so that a later `setNameWeight` call redraws in the same mode.
        type = style
        // Back press and outside taps cannot close the dialog.
        setDialogCancelable(false)
        mDataBinding.tvTitle.visibility = if (type == 1) View.GONE else View.VISIBLE
        mDataBinding.tvCallService.visibility = if (type == 1) View.GONE else View.VISIBLE
        mDataBinding.tvChooseOther.visibility = if (type == 1) View.VISIBLE else View.GONE
        mDataBinding.viewLine.visibility = if (type == 1) View.VISIBLE else View.GONE

        if (type == 1){
            mDataBinding.tvExplain.text =
                "本次体重与「${scaleNikeName}」上次体重 ${scaleLastWeight}相差较大，请确认体重是否正确"
            // The keyword is the same string placed in the text just above, so `keywordDispose`
            // receives a value that appears in `tvExplain`.
            mDataBinding.tvExplain.keywordDispose(arrayOf(scaleLastWeight))
        }else{
            // In this branch `tvExplain` is not rewritten. The keyword is a fixed prefix joined to
            // the `wx_account` string resource.
            mDataBinding.tvCallService.keywordDispose(arrayOf("添加小助手微信："+context.getString(R.string.wx_account)))
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvAffirm.id -> {
                // The dialog is dismissed before the callback runs. The callback gets the tapped
                // view with 1 for affirm or 0 for "choose other". Any other view id does nothing.
                dismiss()
                onClick.invoke(mDataBinding.tvAffirm, 1)
            }

            mDataBinding.tvChooseOther.id -> {
                dismiss()
                onClick.invoke(mDataBinding.tvChooseOther, 0)
            }
        }


    }
}
