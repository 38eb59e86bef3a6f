/*
 * Bottom-anchored, undimmed dialog that the user cannot cancel, showing background choices in a
 * horizontal list. Tapping an item passes the bean that the adapter's setSelect returns for that
 * position to the callback registered with setClickListener. The submit button is the only way to
 * close it. The dialog hands itself to the binding in initData, and onClick dismisses it when the
 * submit button is pressed.
 */
package com.evvevik.share.dialog

import android.content.Context
import android.view.View

import com.evvevik.share.adapter.BackgroundAdapter
import com.evvevik.share.bean.BackgroundBean
import com.evvevik.share.databinding.SDialogChangeBgBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class ChangeBgDialog(mContext: Context) :
    VBDialog<SDialogChangeBgBinding>(mContext), View.OnClickListener {
    private var listener: ((BackgroundBean) -> Unit)? = null
    /**
     * Built on first access, normally from setData. The click lambda reads listener at tap time,
     * so setClickListener works whether it is called before or after the data is loaded.
     */
    private val backgroundAdapter by lazy {
        mDataBinding.imageRv
            .vbDivider {
                setCludeVisible(true)
                setDivider(12)
                setMargin(4, 4, true)
            }
            .vbLinearHorizontal(
                BackgroundAdapter().apply {
                    // setSelect runs on every tap; only the hand-off of its result is skipped when
                    // no listener is set.
                    vbConfig(onItemClick = { _, _, position ->
                        listener?.invoke(setSelect(position))
                    })
                }
            )
    }

    fun setClickListener(listener: (BackgroundBean) -> Unit): ChangeBgDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        mDataBinding.setV(this)
        this.setDialogCancelable(false)
    }

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun useDim() = false

    fun setData(list: ArrayList<BackgroundBean>) {
        backgroundAdapter.vbLoad(list)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                dismiss()
            }
        }
    }
}
